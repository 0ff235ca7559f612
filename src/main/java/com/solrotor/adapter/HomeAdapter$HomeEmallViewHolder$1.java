/*
 * A LinearLayoutManager whose RecyclerView cannot scroll horizontally, whatever orientation it is
 * built with; vertical scrolling is left as the base class decides.
 */
package com.solrotor.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class HomeAdapter$HomeEmallViewHolder$1 extends LinearLayoutManager {
    @Override
    public boolean canScrollHorizontally() {
        // Always false, so sideways drags are never handled by this list.
        return false;
    }

    public HomeAdapter$HomeEmallViewHolder$1(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
