/*
 * Binds the carousel holder's XBanner from its item view and nulls it on unbind. A second unbind
 * throws IllegalStateException, because the first call clears the target.
 */
package com.solrotor.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;
import com.stx.xhb.androidx.XBanner;

public class HomeAdapter$HomeCarouselBanner_ViewBinding implements Unbinder {
    public HomeAdapter.HomeCarouselBanner target;

    @UiThread
    public HomeAdapter$HomeCarouselBanner_ViewBinding(HomeAdapter.HomeCarouselBanner target, View source) {
        this.target = target;

        // This throws at bind time if the layout lacks the id or the view is not an XBanner.
        target.mBanners = Utils.findRequiredViewAsType(source, R.id.home_carousel_xbanner, "field 'mBanners'", XBanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.HomeCarouselBanner target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanners = null;
    }
}
