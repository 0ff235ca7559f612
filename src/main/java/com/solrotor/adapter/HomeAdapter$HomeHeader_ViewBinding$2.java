/*
 * Forwards a debounced click on a header service-function view to the holder's
 * onClickServiceFunction, passing the clicked view so it can tell views apart.
 */
package com.solrotor.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAdapter$HomeHeader_ViewBinding$2 extends DebouncingOnClickListener {
    public final HomeAdapter.HomeHeader target;

    public HomeAdapter$HomeHeader_ViewBinding$2(HomeAdapter.HomeHeader homeHeader) {
        this.target = homeHeader;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickServiceFunction(view);
    }
}
