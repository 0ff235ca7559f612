/*
 * A LinearLayoutManager that reports it can never scroll horizontally. Vertical scrolling follows
 * LinearLayoutManager's usual rules.
 */
package com.solrotor.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class HomeProductLayoutManager extends LinearLayoutManager {
    public HomeProductLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
