/*
 * Click handler for the coupon-detail view: once the debouncing base class lets a click through,
 * it calls couponDetail on the wallet holder.
 */
package com.solrotor.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAdapter$HomeWallet_ViewBinding$3 extends DebouncingOnClickListener {
  public final HomeAdapter.HomeWallet wallet;

  public HomeAdapter$HomeWallet_ViewBinding$3(HomeAdapter.HomeWallet wallet) {
    this.wallet = wallet;
  }

  @Override
  public void doClick(View view) {
    wallet.couponDetail();
  }
}
