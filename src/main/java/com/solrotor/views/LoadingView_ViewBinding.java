/*
 * Fills LoadingView's image and root-frame fields from its own inflated children, and nulls them
 * again on unbind, which throws if repeated.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class LoadingView_ViewBinding implements Unbinder {
  public LoadingView target;

  @UiThread
  public LoadingView_ViewBinding(LoadingView target) {
    // Used when the view binds itself. The view is both the target and the root searched, so its
    // layout must be inflated first, as init does before binding.
    this(target, target);
  }

  @UiThread
  public LoadingView_ViewBinding(LoadingView target, View source) {
    this.target = target;

    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", ImageView.class);
    target.loadingRootView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'loadingRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImg = null;
    target.loadingRootView = null;
  }
}
