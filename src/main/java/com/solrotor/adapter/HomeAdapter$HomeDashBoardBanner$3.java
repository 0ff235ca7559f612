/*
 * Handles taps on dashboard slider pages. Each tap is logged to Application Insights under a
 * position-indexed key, with the banner fields as a map. Then, only if FastClickUtils permits a
 * click, the link is rewritten, opened in the holder's context, and reported to HKBNAnalytics
 * under the dashboard banner section.
 */
package com.solrotor.adapter;

import android.view.View;

import com.solrotor.helper.BNBannerInfo;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.GsonUtils;
import com.stx.xhb.androidx.XBanner;

import unnamed.JsonUtils;

class HomeAdapter$HomeDashBoardBanner$3 implements XBanner.OnItemClickListener {
    public final HomeAdapter.HomeDashBoardBanner holder;

    public HomeAdapter$HomeDashBoardBanner$3(HomeAdapter.HomeDashBoardBanner homeDashBoardBanner) {
        this.holder = homeDashBoardBanner;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        BNBannerInfo bannerInfo = (BNBannerInfo) model;
        // Tracking happens before the fast-click check, so quick repeat taps are logged even when
        // they open nothing.
        ApplicationInsightsEventTracker.trackClickEvent(JsonUtils.appendIndex(position, "HomeContainer.dashboardSliderBanner."), GsonUtils.convertModelToMap(bannerInfo));
        if (FastClickUtils.canClick()) {
            // The link is rewritten in a fixed order: campaign handling with the AIO flag, then
            // the login-required transform, then the external-link transform, each step receiving
            // the previous result.
            String hypeLink = BNURL.transformExtLink(BNURL.transformNeedSLoginUrl(BNURL.transformAioCampaign(bannerInfo.getBannerHypeLink(), bannerInfo.isAioCampagin())));
            BNLinking.openUrl(this.holder.itemView.getContext(), hypeLink);
            // The label prefixes "dash_slider_" to the title, so a banner titled "Promo" is
            // reported as "dash_slider_Promo".
            HKBNAnalytics.trackBannerClickEventV2("home_page", "dsbanner_section", "dash_slider_" + bannerInfo.getTitle(), bannerInfo.getRefno());
        }
    }
}
