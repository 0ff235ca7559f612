/*
 * Collapses the entry-point row: the click sets the item at the holder's layout position to not
 * expanded and redraws that row. The item there must be a HomeEntrypointItem.
 */
package com.solrotor.adapter;

import android.view.View;

import com.solrotor.models.local.homeitem.HomeEntrypointItem;

class HomeAdapter$HomeEntryPoint$2 implements View.OnClickListener {
    public final HomeAdapter.HomeEntryPoint holder;

    public HomeAdapter$HomeEntryPoint$2(HomeAdapter.HomeEntryPoint holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((HomeEntrypointItem) this.holder.adapter.items.get(this.holder.getLayoutPosition())).setExpand(false);
        // The redraw is what actually shows the collapsed state; setting the flag alone changes
        // nothing on screen.
        this.holder.adapter.notifyItemChanged(this.holder.getLayoutPosition());
    }
}
