/*
 * Binds the banner holder's single ImageView field to the view with id home_mgm_banner, and clears
 * that field on unbind. Binding throws if the id is missing or the view is not an ImageView, and a
 * second unbind throws IllegalStateException.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeMGMBanner_ViewBinding implements Unbinder {
  public HomeAdapter.HomeMGMBanner target;

  @UiThread
  public HomeAdapter$HomeMGMBanner_ViewBinding(HomeAdapter.HomeMGMBanner target, View source) {
    this.target = target;

    target.mgmBanner = Utils.findRequiredViewAsType(source, R.id.home_mgm_banner, "field 'mgmBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeMGMBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mgmBanner = null;
  }
}
