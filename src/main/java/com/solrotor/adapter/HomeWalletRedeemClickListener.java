/*
 * A debounced click listener that calls the wallet holder's redeemCoupon, so repeated fast taps
 * trigger one redeem call.
 */
package com.solrotor.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeWalletRedeemClickListener extends DebouncingOnClickListener {
    private final HomeAdapter.HomeWallet wallet;

    HomeWalletRedeemClickListener(HomeAdapter.HomeWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void doClick(View view) {
        wallet.redeemCoupon();
    }
}
