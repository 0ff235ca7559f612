/*
 * Sits between the home screen view and HomeModel. Calls from the view are passed on to the model,
 * and the model reports results through a DataListener that relays each callback to an IHomeView
 * method. Construction wires that listener and then puts the view into a default state: the
 * model's default items, with the survey banner and game entry hidden. redeemCoupon is the one
 * method that decides on its own, choosing a login prompt, an alert, a screen to open or a
 * redemption request from the wallet item's fields. httpRequest checks connectivity before handing
 * the load to the model.
 */
package com.solrotor.containers.home;

import android.content.Context;

import com.google.gson.Gson;
import com.hkbn.myaccount.R;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNUser;
import com.solrotor.models.local.homeitem.HomeItem;
import com.solrotor.models.local.homeitem.HomeWalletItem;
import com.solrotor.utils.NetworkUtils;
import com.solrotor.utils.ToastUtils;
import com.solrotor.views.CouponUpsellView;

import java.util.HashMap;
import java.util.List;

public class HomePresenter {
    public final Context context;
    public final IHomeView homeView;
    public final HomeModel model;

    public HomePresenter(Context context, IHomeView iHomeView) {
        this.context = context;
        this.homeView = iHomeView;
        this.model = new HomeModel(context);
        // The listener is registered before the view gets its default data. onUpdateHomeItem maps
        // to updateHomeData and onFinishRequest maps to refreshFinish; the other four callbacks
        // keep their names.
        this.model.setUpdateDataListener(new HomeModel.DataListener() {
            @Override
            public void onUpdateHomeItem(HomeItem homeItem) {
                HomePresenter.this.homeView.updateHomeData(homeItem);
            }

            @Override
            public void setSurveyBanner(boolean show, String title, String message, String link) {
                HomePresenter.this.homeView.setSurveyBanner(show, title, message, link);
            }

            @Override
            public void setCouponAlert(boolean success, String message, String detail) {
                HomePresenter.this.homeView.setCouponAlert(success, message, detail);
            }

            @Override
            public void setCouponUpsellAlert(String title, List<CouponUpsellView.UpSellBanner> banners, String message, String detail) {
                HomePresenter.this.homeView.setCouponUpsellAlert(title, banners, message, detail);
            }

            @Override
            public void setGameEntry(boolean show) {
                HomePresenter.this.homeView.setGameEntry(show);
            }

            @Override
            public void onFinishRequest() {
                HomePresenter.this.homeView.refreshFinish();
            }
        });
        // Initial state before any request: default items, the banner hidden with empty strings,
        // and the game entry off. reloadData repeats the items and game entry steps.
        this.homeView.setHomeData(this.model.getDefaultData());
        this.homeView.setSurveyBanner(false, "", "", "");
        this.homeView.setGameEntry(false);
    }

    public void updateEntryPoint() {
        this.model.updateEntryPoint();
    }

    public void updateUnRedeemBadge() {
        this.model.updateUnRedeemBadge();
    }

    public void updateMessageCount(int count) {
        this.model.updateMessageCount(count);
    }

    public void updateTopMessage(boolean show) {
        this.model.updateTopMessage(show);
    }

    public void updateAIOPlanEvent(String event, String value) {
        this.model.updateAIOPlanEvent(event, value);
    }

    public void updateLiveChatEntry(int state) {
        this.model.updateLiveChatEntry(state);
    }

    public void updateSurveyBanner(String survey) {
        this.model.httpRequestUpdateSurveyBanner(survey);
    }

    public void redeemCoupon(HomeWalletItem homeWalletItem) {
        // Logged-out users always end at the Login screen below. The branches here run only when
        // logged in, and each one returns.
        if (BNUser.isLogined()) {
            // A quota of zero or less ends with a failure alert and no request. The four listed
            // offer codes get their own message; all other codes get the common one.
            if (homeWalletItem.getEcodeQuota() <= 0) {
                String offerCode = homeWalletItem.getOfferCode();
                if (offerCode.equals("GC0414") || offerCode.equals("MNOD32") || offerCode.equals("MYNOD2") || offerCode.equals("SNOD32")) {
                    this.homeView.setCouponAlert(false, this.context.getResources().getString(R.string.homepage_coupon_noquota_nod32), "");
                    return;
                } else {
                    this.homeView.setCouponAlert(false, this.context.getResources().getString(R.string.homepage_coupon_noquota_common), "");
                    return;
                }
            } else if (homeWalletItem.getType().equals("planOffer")) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("redemptionNo", homeWalletItem.getRedemptionNo());
                BNLinking.openScreen(this.context, "PromotionDetailNew", hashMap);
                return;
            } else if (!homeWalletItem.getType().equals("myTvSuperOffer") || !homeWalletItem.isEquipmentRedeemed() || (homeWalletItem.isServiceActivated() && homeWalletItem.isAcceptPromotion())) {
                // myTvSuperOffer always uses the fixed gift path; other types use the redeem URL
                // carried on the item.
                this.model.httpRequestRedeemCoupon(homeWalletItem.getType(), homeWalletItem.isSupportUpsell(), homeWalletItem.getOfferCode(), homeWalletItem.getRedemptionNo(), homeWalletItem.getType().equals("myTvSuperOffer") ? "/redemption/gift/myTvSuperOffer" : homeWalletItem.getRedeemApiUrl());
                return;
            } else {
                HashMap<String, Object> hashMap2 = new HashMap<>();
                // The whole wallet item is serialized with Gson, so the opt-in screen receives
                // every field rather than just the redemption number.
                hashMap2.put("unUsedJsonData", new Gson().toJson(homeWalletItem));
                BNLinking.openScreen(this.context, "PromotionWalletOptInContainer", hashMap2);
                return;
            }
        }
        BNLinking.openScreen(this.context, "Login", null);
    }

    public void reloadRetention() {
        this.model.httpReloadRetention();
    }

    public void reloadData() {
        // Resets the view locally without calling the network. The survey banner is left as it is.
        this.homeView.setHomeData(this.model.getDefaultData());
        this.homeView.setGameEntry(false);
    }

    public void httpRequest() {
        // When offline, this shows the error view, hides loading and shows a toast. The model is
        // not called at all.
        if (!NetworkUtils.isNetworkOk()) {
            this.homeView.showErrorView(true);
            this.homeView.showLoadingView(false);
            ToastUtils.showShort(this.context.getResources().getString(R.string.common_error));
            return;
        }
        this.model.httpRequest();
    }
}
