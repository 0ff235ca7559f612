/*
 * Forwards a debounced click on the header's login view to the holder's onClickLogin, which
 * receives no view argument.
 */
package com.solrotor.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAdapter$HomeHeader_ViewBinding$1 extends DebouncingOnClickListener {
    public final HomeAdapter.HomeHeader target;

    public HomeAdapter$HomeHeader_ViewBinding$1(HomeAdapter.HomeHeader homeHeader) {
        this.target = homeHeader;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickLogin();
    }
}
