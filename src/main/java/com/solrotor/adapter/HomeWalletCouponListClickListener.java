/*
 * A debounced click listener that calls the wallet holder's couponList, so a rapid double tap
 * opens the list once.
 */
package com.solrotor.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeWalletCouponListClickListener extends DebouncingOnClickListener {
    private final HomeAdapter.HomeWallet wallet;

    HomeWalletCouponListClickListener(HomeAdapter.HomeWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void doClick(View view) {
        wallet.couponList();
    }
}
