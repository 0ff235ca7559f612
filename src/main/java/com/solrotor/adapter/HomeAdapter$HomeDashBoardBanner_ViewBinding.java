/*
 * Binds the dashboard holder's XBanner and its root FrameLayout from the item view, and nulls both
 * on unbind. Unbind may run once only: it clears the target first, so a repeated call throws
 * IllegalStateException.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;
import com.stx.xhb.androidx.XBanner;

public class HomeAdapter$HomeDashBoardBanner_ViewBinding implements Unbinder {
    public HomeAdapter.HomeDashBoardBanner target;

    @UiThread
    public HomeAdapter$HomeDashBoardBanner_ViewBinding(HomeAdapter.HomeDashBoardBanner target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type, so the layout
        // needs both ids.
        target.mBanners = Utils.findRequiredViewAsType(source, R.id.home_dashboard_xbanner, "field 'mBanners'", XBanner.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.home_dashboard_root, "field 'mRootView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.HomeDashBoardBanner target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, which makes any later unbind fail fast.
        this.target = null;

        target.mBanners = null;
        target.mRootView = null;
    }
}
