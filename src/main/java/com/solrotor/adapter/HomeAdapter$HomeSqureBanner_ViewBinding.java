/*
 * Binds the holder's RecyclerView field to the view with id home_square_banner, and nulls it on
 * unbind. A missing id or a different view type throws during construction, and unbind may be
 * called only once.
 */
package com.solrotor.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeSqureBanner_ViewBinding implements Unbinder {
  public HomeAdapter.HomeSqureBanner target;

  @UiThread
  public HomeAdapter$HomeSqureBanner_ViewBinding(HomeAdapter.HomeSqureBanner target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_square_banner, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeSqureBanner target = this.target;
    // A null target here means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
