/*
 * Binds the product section holder's title text, title container, horizontal scroll view,
 * RecyclerView and root layout, in that order, from the holder's item view. Each lookup is
 * required and type-checked, so a missing or mistyped id stops the constructor with an
 * IllegalStateException. unbind clears the same five fields and can run only once.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeProductViewHolder_ViewBinding implements Unbinder {
  public HomeAdapter.HomeProductViewHolder target;

  @UiThread
  public HomeAdapter$HomeProductViewHolder_ViewBinding(HomeAdapter.HomeProductViewHolder target,
      View source) {
    this.target = target;

    target.homeProductTitletext = Utils.findRequiredViewAsType(source, R.id.home_product_titletext, "field 'homeProductTitletext'", TextView.class);
    target.homeProductTitleview = Utils.findRequiredViewAsType(source, R.id.home_product_titleview, "field 'homeProductTitleview'", LinearLayout.class);
    target.homeProductScrollview = Utils.findRequiredViewAsType(source, R.id.home_product_scrollview, "field 'homeProductScrollview'", HorizontalScrollView.class);
    // The RecyclerView is stored as it is found. Its layout manager and adapter are set elsewhere,
    // not by this binding.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_product_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.home_product_rootLayout, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeProductViewHolder target = this.target;
    // Null target means unbind already ran; throwing keeps the cleared holder from being touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeProductTitletext = null;
    target.homeProductTitleview = null;
    target.homeProductScrollview = null;
    target.mRecyclerview = null;
    target.mRootLayout = null;
  }
}
