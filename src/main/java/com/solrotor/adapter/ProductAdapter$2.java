/*
 * Banner item-click listener that ignores every click; each product card sets its own click
 * listener instead.
 */
package com.solrotor.adapter;

import android.view.View;

import com.stx.xhb.androidx.XBanner;

class ProductAdapter$2 implements XBanner.OnItemClickListener {
  @Override
  public void onItemClick(XBanner banner, Object model, View view, int position) {}

  public ProductAdapter$2() {}
}
