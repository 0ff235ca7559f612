/*
 * Binds the two view fields of the maintenance activity by resource ID and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so it must run after the layout
 * is set. Each lookup throws if its view is missing or has another type. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package com.solrotor.containers.maintpage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class MaintPageActivity_ViewBinding implements Unbinder {
  public MaintPageActivity target;

  @UiThread
  public MaintPageActivity_ViewBinding(MaintPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintPageActivity_ViewBinding(MaintPageActivity target, View source) {
    this.target = target;

    target.maintPage = Utils.findRequiredViewAsType(source, R.id.maint_page_img, "field 'maintPage'", ImageView.class);
    target.maintBackButton = Utils.findRequiredViewAsType(source, R.id.maint_back_btn, "field 'maintBackButton'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maintPage = null;
    target.maintBackButton = null;
  }
}
