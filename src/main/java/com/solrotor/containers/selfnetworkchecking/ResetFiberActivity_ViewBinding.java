/*
 * Binds the web view container field and the back button to the activity and undoes both in
 * unbind. The one-argument constructor searches the window's decor view, findRequiredView throws
 * if an id is absent, and a debounced listener forwards clicks to onBackButton.
 */
package com.solrotor.containers.selfnetworkchecking;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class ResetFiberActivity_ViewBinding implements Unbinder {
  public ResetFiberActivity target;

  public View backButtonView;

  @UiThread
  public ResetFiberActivity_ViewBinding(ResetFiberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetFiberActivity_ViewBinding(final ResetFiberActivity target, View source) {
    this.target = target;

    View view;
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.self_networkchecking_webviewcontainer, "field 'mWebViewContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackButton'");
    // Kept so unbind can remove the listener.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetFiberActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewContainer = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
