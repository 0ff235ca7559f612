/*
 * Binds the e-mall product section holder: its title text, title row, horizontal scroll view,
 * product RecyclerView and root layout, all looked up from the item view. Unbind nulls all five
 * fields. Only one unbind is allowed, because the target is cleared first and a second call
 * throws.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeEmallViewHolder_ViewBinding implements Unbinder {
    public HomeAdapter.HomeEmallViewHolder target;

    @UiThread
    public HomeAdapter$HomeEmallViewHolder_ViewBinding(HomeAdapter.HomeEmallViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws at bind time if the layout lacks the id or the view is not
        // of the stated class, so all five ids must exist in the layout.
        target.homeProductTitletext = Utils.findRequiredViewAsType(source, R.id.home_product_titletext, "field 'homeProductTitletext'", TextView.class);
        target.homeProductTitleview = Utils.findRequiredViewAsType(source, R.id.home_product_titleview, "field 'homeProductTitleview'", LinearLayout.class);
        target.homeProductScrollview = Utils.findRequiredViewAsType(source, R.id.home_product_scrollview, "field 'homeProductScrollview'", HorizontalScrollView.class);
        // The list is found by its own id, separate from the horizontal scroll view bound just
        // above.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_product_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.home_product_rootLayout, "field 'mRootLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.HomeEmallViewHolder target = this.target;
        // Checking and clearing the target before touching fields is what makes a repeated unbind
        // throw rather than silently redo work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeProductTitletext = null;
        target.homeProductTitleview = null;
        target.homeProductScrollview = null;
        target.mRecyclerview = null;
        target.mRootLayout = null;
    }
}
