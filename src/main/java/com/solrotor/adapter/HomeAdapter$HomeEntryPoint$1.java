/*
 * Handles taps on entries in the home entry-point grid, choosing by entry type. A MORE entry
 * toggles the expanded flag of the adapter item at the holder's position and redraws that row. A
 * BUBBLE entry shows a bubble popup at the tapped view. Every other entry type goes to
 * BNEntryPoint.onEntryPointClick.
 */
package com.solrotor.adapter;

import android.text.TextUtils;
import android.view.View;

import com.solrotor.helper.BNEntryPoint;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.models.local.homeitem.HomeEntrypointItem;
import com.solrotor.views.EnteriesBubbleView;

class HomeAdapter$HomeEntryPoint$1 implements BaseRecyclerAdapter.OnItemClickListener<BNEntryPoint> {
    public final HomeAdapter.HomeEntryPoint holder;
    /**
     * Its context is used to build the bubble popup and to open normal entries, so it must stay
     * attached to a live context.
     */
    public final View anchorView;

    public HomeAdapter$HomeEntryPoint$1(HomeAdapter.HomeEntryPoint holder, View view) {
        this.holder = holder;
        this.anchorView = view;
    }

    @Override
    public void onItemClick(View view, BNEntryPoint point) {
        if (point.getType() == BNEntryPoint.TYPE.MORE) {
            // The adapter item at the holder's current layout position must be a
            // HomeEntrypointItem, or this cast throws.
            HomeEntrypointItem item = (HomeEntrypointItem) this.holder.adapter.items.get(this.holder.getLayoutPosition());
            item.setExpand(!item.isExpand());
            // Redraws only this row, so it rebinds with the flipped expand state.
            this.holder.adapter.notifyItemChanged(this.holder.getLayoutPosition());
            // The MORE tap is reported only when the entry carries a non-empty section placement.
            if (!TextUtils.isEmpty(point.getSectionPlacement())) {
                HKBNAnalytics.trackEntryPointClick(point.getSectionPlacement());
            }
        } else if (point.getType() == BNEntryPoint.TYPE.BUBBLE) {
            // The popup is anchored at the tapped view, not at the stored anchor view.
            new EnteriesBubbleView(this.anchorView.getContext(), point.getBubbleData()).show(view);
        } else {
            BNEntryPoint.onEntryPointClick(this.anchorView.getContext(), point);
        }
    }
}
