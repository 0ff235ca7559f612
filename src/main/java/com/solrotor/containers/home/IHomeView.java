/*
 * Callbacks the home screen implements for HomePresenter: setHomeData replaces the whole list,
 * updateHomeData changes single items, and the rest toggle banners, alerts, the error view and the
 * loading view.
 */
package com.solrotor.containers.home;

import com.solrotor.models.local.homeitem.HomeItem;
import com.solrotor.views.CouponUpsellView;

import java.util.List;

public interface IHomeView {
    /**
     * Called when the model reports that its request finished.
     */
    void refreshFinish();

    void setCouponAlert(boolean success, String message, String detail);

    void setCouponUpsellAlert(String title, List<CouponUpsellView.UpSellBanner> banners, String message, String detail);

    void setGameEntry(boolean show);

    void setHomeData(List<HomeItem> items);

    void setSurveyBanner(boolean show, String title, String message, String link);

    void showErrorView(boolean show);

    void showLoadingView(boolean show);

    void updateHomeData(HomeItem homeItem);
}
