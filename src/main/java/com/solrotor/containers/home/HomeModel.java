/*
 * Builds and holds the data behind a home screen. getDefaultData creates one placeholder item per
 * section in display order. httpRequest then starts a set of API calls that depends on the user's
 * role, and each listener field fills those same item objects and pushes them to the DataListener
 * through onUpdateHomeItem. Listeners that count toward loading call decrementPendingRequests,
 * which fires onFinishRequest once the counter reaches zero. Badge counts live in fields and are
 * merged into the entry point and header items by updateEntryPoint whenever one of them changes.
 * Coupon redemption and upsell follow a separate path that reports through the listener's alert
 * callbacks.
 */
package com.solrotor.containers.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.helper.BNEntryPoint;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNTopMessageHandler;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.BNUser;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.local.homeitem.HomeAIOPlanEventItem;
import com.solrotor.models.local.homeitem.HomeCarouselBannerItem;
import com.solrotor.models.local.homeitem.HomeDashboardItem;
import com.solrotor.models.local.homeitem.HomeEmallProductItem;
import com.solrotor.models.local.homeitem.HomeEntrypointItem;
import com.solrotor.models.local.homeitem.HomeFastRetentionItem;
import com.solrotor.models.local.homeitem.HomeHKBNBlogItem;
import com.solrotor.models.local.homeitem.HomeHeaderItem;
import com.solrotor.models.local.homeitem.HomeItem;
import com.solrotor.models.local.homeitem.HomeMGMItem;
import com.solrotor.models.local.homeitem.HomeMGMShareItem;
import com.solrotor.models.local.homeitem.HomeProductItem;
import com.solrotor.models.local.homeitem.HomeRetUpgradeItem;
import com.solrotor.models.local.homeitem.HomeSquareBannerItem;
import com.solrotor.models.local.homeitem.HomeTopMessageItem;
import com.solrotor.models.response.BannerModel;
import com.solrotor.models.response.FastRetentionModel;
import com.solrotor.models.response.GameActivityModel;
import com.solrotor.models.response.GiftSummaryModel;
import com.solrotor.models.response.HKBNBlogBannerModel;
import com.solrotor.models.response.HomeProductAll;
import com.solrotor.models.response.HomeProductOther;
import com.solrotor.models.response.HomeRetUpgradeModel;
import com.solrotor.models.response.MGMShareModel;
import com.solrotor.models.response.PocketWifiNumberModel;
import com.solrotor.models.response.RedeemCouponModel;
import com.solrotor.models.response.RetentionRangeModel;
import com.solrotor.models.response.SurveyBannerModel;
import com.solrotor.models.response.TopMessageModel;
import com.solrotor.models.response.UnRedeemGoodsModel;
import com.solrotor.models.response.UpSellModel;
import com.solrotor.rnmodules.coupon.CouponModule;
import com.solrotor.utils.Base64Utils;
import com.solrotor.views.CouponUpsellView;
import com.solrotor.views.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.MapFilter;

public class HomeModel {
    /**
     * Used for resources, API calls and the loading dialog; httpRequestRedeemCoupon casts it to
     * Activity, so coupon flows need an Activity here.
     */
    public final Context context;
    /**
     * Every callback checks this for null, so responses that arrive before a listener is set still
     * update the items but nothing is drawn.
     */
    public DataListener dataListener;
    /**
     * Set by httpRequest to the number of listeners that call decrementPendingRequests for the
     * current role, and counted down by each of those callbacks.
     */
    public int pendingRequestCount = 0;
    /**
     * Filled by retentionRangeListener and applied to entry id 5 in updateEntryPoint.
     */
    public boolean showRetentionRedBadge = false;
    /**
     * Sum of the two SIM counts zipped in getActivateSimNumber; roles that skip that call reset it
     * to 0.
     */
    public int activateSimNumber = 0;
    public int pocketWifiNumber = 0;         //Pocket WiFi入口的badge數量
    /**
     * Length of the array returned by the unredeemed goods call; shown as the badge count of entry
     * id 19.
     */
    public int unredeemedGoodsCount = 0;
    /**
     * The item fields below are reassigned by getDefaultData, and the listeners write into them
     * without null checks, so getDefaultData must run before any response arrives.
     */
    public HomeHeaderItem headerItem;
    public HomeEntrypointItem entryPointItem;
    public HomeCarouselBannerItem carouselBannerItem;
    public HomeSquareBannerItem squareBannerItem;
    public HomeMGMItem mgmItem;
    public HomeProductItem productItem;
    public HomeEmallProductItem emallProductItem;
    public HomeFastRetentionItem fastRetentionItem;
    public HomeDashboardItem dashboardItem;
    public HomeHKBNBlogItem blogItem;
    public HomeAIOPlanEventItem aioPlanEventItem;
    public HomeMGMShareItem mgmShareItem;
    public HomeRetUpgradeItem retUpgradeItem;
    public HomeTopMessageItem topMessageItem;
    /**
     * updateEntryPoint takes the entry list from here each time before it applies the badge flags.
     */
    public List<BNEntryPoint> getEntryPoints() {
        return BNEntryPoint.getMenuItmes();
    }

    public HomeModel(Context context) {
        this.context = context;
    }

    /**
     * Returns a single "all" tab holding three blank products, so the product rows have a fixed
     * shape before data loads. productSalesListener and productBannersListener both rely on this
     * tab being at index 0.
     */
    public final ArrayList<HomeProductItem.HomeProductModel> createPlaceholderProducts() {
        ArrayList<HomeProductItem.HomeProductModel> models = new ArrayList<>();
        HomeProductItem.HomeProductModel proModel = new HomeProductItem.HomeProductModel();
        proModel.setTab_name(context.getResources().getString(R.string.homePage_product_all));
        proModel.setProductType("all");

        ArrayList<HomeProductItem.HomeProductDetailModel> products = new ArrayList<>();
        // Three blank entries act as loading placeholders; refno 0 and empty strings mark them as
        // unfilled.
        for (int i = 0; i < 3; i++) {
            HomeProductItem.HomeProductDetailModel item = new HomeProductItem.HomeProductDetailModel();
            item.setImgUrl("");
            item.setPrice("");
            item.setSale_price("");
            item.setProduct_name("");
            item.setTag("");
            item.setRefno(0);
            products.add(item);
        }
        proModel.setProducts(products);
        models.add(proModel);
        return models;
    }

    public void setUpdateDataListener(DataListener updateDataListener) {
        this.dataListener = updateDataListener;
    }

    /**
     * Creates a fresh instance for every section, stores it in its field and returns them in
     * display order: header, top message, entry points, upgrade, MGM share, AIO plan, fast
     * retention, carousel, square banners, products, e-mall, MGM, dashboard, blog. Callers must
     * swap the old list for this one, because later updates mutate only the new instances.
     */
    public List<HomeItem> getDefaultData() {
        ArrayList<HomeItem> list = new ArrayList<>();

        headerItem = new HomeHeaderItem();
        headerItem.setMessageCount(0);
        // The login prompt shows only while no user is logged in.
        headerItem.setShowLogin(!BNUser.isLogined());
        headerItem.setHeaderEntries(BNEntryPoint.getHeaderEntries());
        headerItem.setWhatsAppLink(BNEntryPoint.getWhatsAppLink());
        headerItem.setLiveChatMsgCount(0);
        list.add(headerItem);

        topMessageItem = new HomeTopMessageItem();
        // Stays hidden until topNotificationListener or updateTopMessage sets it.
        topMessageItem.setIsShow(false);
        list.add(topMessageItem);

        entryPointItem = new HomeEntrypointItem();
        entryPointItem.setEntryPoints(getEntryPoints());
        entryPointItem.setExpand(false);
        list.add(entryPointItem);

        retUpgradeItem = new HomeRetUpgradeItem();
        list.add(retUpgradeItem);

        mgmShareItem = new HomeMGMShareItem();
        list.add(mgmShareItem);

        // Plan name and link set through updateAIOPlanEvent survive a rebuild: they are copied
        // from the previous instance before it is replaced. On the first call there is none, so
        // both start as "".
        String planName = aioPlanEventItem != null ? aioPlanEventItem.getPlanName() : "";
        String hyperLink = aioPlanEventItem != null ? aioPlanEventItem.getHyperLink() : "";
        aioPlanEventItem = new HomeAIOPlanEventItem();
        aioPlanEventItem.setPlanName(planName);
        aioPlanEventItem.setHyperLink(hyperLink);
        list.add(aioPlanEventItem);

        fastRetentionItem = new HomeFastRetentionItem();
        list.add(fastRetentionItem);

        carouselBannerItem = new HomeCarouselBannerItem();
        list.add(carouselBannerItem);

        // 广告图位 default data
        squareBannerItem = new HomeSquareBannerItem();
        ArrayList<BannerModel> bannerModels = new ArrayList<>();
        // Two empty banners act as placeholders; squareBannerListener restores the same pair when
        // its request fails.
        bannerModels.add(new BannerModel());
        bannerModels.add(new BannerModel());
        squareBannerItem.setBanners(bannerModels);
        list.add(squareBannerItem);

        productItem = new HomeProductItem();
        productItem.setTitle(context.getResources().getString(R.string.homePage_product_title));
        productItem.setProduct_list(createPlaceholderProducts());
        list.add(productItem);

        emallProductItem = new HomeEmallProductItem();
        emallProductItem.setTitle(context.getResources().getString(R.string.homePage_product_emall));
        emallProductItem.setProduct_list(createPlaceholderProducts());
        list.add(emallProductItem);

        mgmItem = new HomeMGMItem();
        list.add(mgmItem);

        dashboardItem = new HomeDashboardItem();
        list.add(dashboardItem);

        blogItem = new HomeHKBNBlogItem();
        list.add(blogItem);

        return list;
    }
    //==================================HTTP request==================================
    public void httpReloadRetention() {
        ApiInterface.getFastRetention(context, fastRetentionListener);
    }

    /**
     * The counter set for each role equals the number of decrementing listeners that role starts.
     * For example, "authed" gives 8 from httpRequestInit plus MGM share, survey, fast retention
     * and upgrade, so 12. A role not listed in the switch leaves the counter at 0 and sends no
     * requests.
     */
    public void httpRequest() {
        pendingRequestCount = 0;
        String role = BNUser.getCustomerRole();
        switch (role) {
            case "neverLogin":
                // The 8 decrementing requests from httpRequestInit are all this role makes, and
                // its badge fields are cleared because nothing here refreshes them.
                pendingRequestCount = 8;
                unredeemedGoodsCount = 0;
                showRetentionRedBadge = false;
                activateSimNumber = 0;
                pocketWifiNumber = 0;
                httpRequestInit();
                break;
            case "preAuthed":
                activateSimNumber = 0;
                pocketWifiNumber = 0;
                // 8 from httpRequestInit plus mgmShareListener. Game, gift, retention range and
                // unredeemed goods callbacks do not decrement.
                pendingRequestCount = 9;
                httpRequestInit();
                ApiInterface.getMGMShare(context, mgmShareListener);
                ApiInterface.getGameTaskActivity(context, gameTaskListener);
                ApiInterface.getGiftSummary(context, giftSummaryListener);
                ApiInterface.getRetentionRange(context, retentionRangeListener);
                ApiInterface.getUnredeemdGoods(context, unredeemedGoodsListener);
                break;
            case "saveLogin":
            case "authed":
                pendingRequestCount = 12;
                httpRequestInit();
                ApiInterface.getMGMShare(context, mgmShareListener);
                ApiInterface.getSurveyBanner(context, surveyBannerListener);
                ApiInterface.getFastRetention(context, fastRetentionListener);
                ApiInterface.getUpgradeBanners(context, upgradeBannersListener);
                ApiInterface.getGameTaskActivity(context, gameTaskListener);
                ApiInterface.getRetentionRange(context, retentionRangeListener);
                ApiInterface.getGiftSummary(context, giftSummaryListener);
                ApiInterface.getUnredeemdGoods(context, unredeemedGoodsListener);
                // Badge-only calls follow; their results flow into updateEntryPoint instead of the
                // pending count.
                getActivateSimNumber();
                ApiInterface.getPocketWifiNumber(context, pocketWifiListener);
                break;
            case "ncLongTermAuthed":
            case "ncAuthed":
            case "familyAuthed":
            case "familyLongTermAuthed":
                // 8 from httpRequestInit plus surveyBannerListener; the gift summary callback does
                // not decrement.
                pendingRequestCount = 9;
                unredeemedGoodsCount = 0;
                pocketWifiNumber = 0;
                showRetentionRedBadge = false;
                activateSimNumber = 0;
                httpRequestInit();
                ApiInterface.getSurveyBanner(context, surveyBannerListener);
                ApiInterface.getGiftSummary(context, giftSummaryListener);
                break;
        }
    }

    /**
     * Starts the eight requests shared by every role, all of whose listeners decrement the pending
     * count. The top notification request is optional and is never counted.
     */
    public final void httpRequestInit() {
        ApiInterface.getLoginBanners(context, loginBannerListener);
        ApiInterface.getSquareBanners(context, squareBannerListener);
        ApiInterface.getProductSales(context, productSalesListener);
        ApiInterface.getProductBanners(context, productBannersListener);
        ApiInterface.getEmallProduct(context, emallProductListener);
        ApiInterface.getMGMBanners(context, mgmBannerListener);
        ApiInterface.getDashBoardBanner(context, dashboardBannerListener);
        ApiInterface.getBlogTipsBanner(context, blogBannerListener);
        //可加载顶部浮动提醒时才请求
        if (BNTopMessageHandler.canLoadTopMessage()){
            ApiInterface.getTopNotification(context, topNotificationListener);
        }
    }

    public final BNRequestor.IRequestListener mgmShareListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            // Decrements first, so a thrown parse error further down still counts this request as
            // finished.
            decrementPendingRequests(HomeModel.this);
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                if (!TextUtils.isEmpty(jsonResult)) {
                    // Only a non-empty JSON string gets here; a successful response that
                    // serialises to an empty string updates nothing and notifies nobody.
                    MGMShareModel model = JsonUtils.fromJson(MGMShareModel.class, jsonResult);

                    mgmShareItem.setMgmCode(model.getMgmCode());
                    // Share text is "content\nlink" only when both parts exist, for example "Join
                    // us" and "L" give "Join us\nL". If either part is missing the text is
                    // cleared.
                    if (TextUtils.isEmpty(model.getShareLink()) ||
                            TextUtils.isEmpty(model.getShareContent())) {
                        mgmShareItem.setShareContent("");
                    }
                    else {
                        mgmShareItem.setShareContent(model.getShareContent()+"\n"+model.getShareLink());
                    }
                    if (TextUtils.isEmpty(model.getMainContent())) {
                        mgmShareItem.setMainContent("");
                    }
                    else {
                        // The content arrives Base64-encoded with paragraph tags; after decoding,
                        // only exact lowercase <p> and </p> are stripped, so "<p>Hi</p>" becomes
                        // "Hi".
                        String mainText = Base64Utils.decodeToString(model.getMainContent())
                                .replaceAll("<p>","").replaceAll("</p>","");
                        mgmShareItem.setMainContent(mainText);
                    }
                    if (TextUtils.isEmpty(model.getFootContent())) {
                        mgmShareItem.setFootContent("");
                    }
                    else {
                        String footText = Base64Utils.decodeToString(model.getFootContent())
                                .replaceAll("<p>","").replaceAll("</p>","");
                        mgmShareItem.setFootContent(footText);
                    }
                    mgmShareItem.setLeftSideImageUrl(model.getLeftSideImageUrl());
                    mgmShareItem.setTopRightImageUrl(model.getTopRightImageUrl());
                    if (dataListener != null) {
                        dataListener.onUpdateHomeItem(mgmShareItem);
                    }
                }
            }
            else {
                // Any failed or empty response blanks every field so the view can hide the share
                // card.
                mgmShareItem.setMgmCode("");
                mgmShareItem.setShareContent("");
                mgmShareItem.setMainContent("");
                mgmShareItem.setFootContent("");
                mgmShareItem.setLeftSideImageUrl("");
                mgmShareItem.setTopRightImageUrl("");
                if (dataListener != null) {
                    dataListener.onUpdateHomeItem(mgmShareItem);
                }
            }
        }
    };

    public final BNRequestor.IRequestListener loginBannerListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            decrementPendingRequests(HomeModel.this);
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                BannerModel[] models = JsonUtils.fromJson(BannerModel[].class, jsonResult);
                // Banners are stored even with no listener, but canLoad is only set when a
                // listener is present.
                carouselBannerItem.setBanners(Arrays.asList(models));
                if (dataListener != null) {
                    carouselBannerItem.setCanLoad(true);
                    dataListener.onUpdateHomeItem(carouselBannerItem);
                }
            }
            else {
                if (dataListener != null) {
                    // canLoad false tells the carousel that loading failed, while any banners set
                    // earlier stay on the item.
                    carouselBannerItem.setCanLoad(false);
                    dataListener.onUpdateHomeItem(carouselBannerItem);
                }
            }
        }
    };

    public final BNRequestor.IRequestListener squareBannerListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            decrementPendingRequests(HomeModel.this);
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                if (!TextUtils.isEmpty(jsonResult)) {
                    BannerModel[] models = JsonUtils.fromJson(BannerModel[].class, jsonResult);
                    // At most four square banners are kept; six returned gives the first four, and
                    // an empty array gives an empty list.
                    if (models.length > 4) {
                        squareBannerItem.setBanners(Arrays.asList(models).subList(0, 4));
                    } else {
                        squareBannerItem.setBanners(Arrays.asList(models));
                    }
                    if (dataListener != null) {
                        dataListener.onUpdateHomeItem(squareBannerItem);
                    }
                }
            }
            else {
                // Restores the two-placeholder state from getDefaultData.
                ArrayList<BannerModel> bannerModels = new ArrayList<>();
                bannerModels.add(new BannerModel());
                bannerModels.add(new BannerModel());
                squareBannerItem.setBanners(bannerModels);
                if (dataListener != null) {
                    dataListener.onUpdateHomeItem(squareBannerItem);
                }
            }
        }
    };

    public final BNRequestor.IRequestListener mgmBannerListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            decrementPendingRequests(HomeModel.this);
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                if (!TextUtils.isEmpty(jsonResult)) {
                    BannerModel[] models = JsonUtils.fromJson(BannerModel[].class, jsonResult);
                    // Only the first banner is used; an empty array leaves the MGM item unchanged
                    // and sends no update.
                    if (models.length > 0) {
                        BannerModel model = models[0];
                        mgmItem.setImgUrl(model.getImageMobileUrl());
                        // The final link is derived from the hyperlink and the banner's NC
                        // campaign flag, not used raw.
                        String mgmLink = BNURL.transformAioCampaign(
                                model.getHyperlink(), model.isNcCampaign());
                        mgmItem.setMgmLink(mgmLink);
                        if (dataListener != null) {
                            dataListener.onUpdateHomeItem(mgmItem);
                        }
                    }
                }
            }
            else {
                mgmItem.setImgUrl("");
                mgmItem.setMgmLink("");
                if (dataListener != null) {
                    dataListener.onUpdateHomeItem(mgmItem);
                }
            }
        }
    };

    public final BNRequestor.IRequestListener productSalesListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            decrementPendingRequests(HomeModel.this);
            // Unlike the other listeners, failure here changes nothing and sends no update, so the
            // placeholder products stay.
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                if (!TextUtils.isEmpty(jsonResult)) {
                    HomeProductAll[] productAlls = JsonUtils.fromJson(HomeProductAll[].class, jsonResult);
                    List<HomeProductAll> homeProductAlls = Arrays.asList(productAlls);
                    // Fills the products of the tab at index 0 in place. productBannersListener
                    // copies that same object into its new list, so the two responses can arrive
                    // in either order.
                    HomeProductItem.HomeProductModel proModel = productItem.getProduct_list().get(0);

                    ArrayList<HomeProductItem.HomeProductDetailModel> products = new ArrayList<>();
                    for (HomeProductAll all : homeProductAlls) {
                        HomeProductItem.HomeProductDetailModel item = new HomeProductItem.HomeProductDetailModel();
                        item.setImgUrl(all.getImageUrl());
                        // The server's price goes to sale_price and priceInitial to price, which
                        // is the pair the strikethrough flag refers to.
                        item.setSale_price(all.getPrice());
                        item.setPrice(all.getPriceInitial());
                        item.setProduct_name(all.getImageText());
                        item.setHyperlink(all.getHyperlink());
                        item.setRefno(all.getRefno());
                        item.setNcCampaign(all.isNcCampaign());
                        item.setStrikethrough(all.isStrikethrough());
                        products.add(item);
                    }
                    proModel.setProducts(products);
                    if (dataListener != null) {
                        dataListener.onUpdateHomeItem(productItem);
                    }
                }
            }
        }
    };

    public final BNRequestor.IRequestListener productBannersListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            decrementPendingRequests(HomeModel.this);
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                HomeProductOther[] pbs = JsonUtils.fromJson(HomeProductOther[].class, jsonResult);
                List<HomeProductOther> productOthers = Arrays.asList(pbs);

                ArrayList<HomeProductItem.HomeProductModel> models = new ArrayList<>();
                // Keeps the existing "all" tab first, then adds one tab per returned product type.
                // Two types returned give three tabs.
                models.add(productItem.getProduct_list().get(0));

                // Tabs follow server order, and each maps its banners with the same field mapping
                // as productSalesListener.
                for (HomeProductOther bl : productOthers) {
                    HomeProductItem.HomeProductModel proModel = new HomeProductItem.HomeProductModel();
                    proModel.setTab_name(bl.getProductTypeName());
                    proModel.setProductType(bl.getProductType());

                    ArrayList<HomeProductItem.HomeProductDetailModel> products = new ArrayList<>();
                    for (HomeProductOther.ProductBannerBean bean : bl.getProductBanner()) {
                        HomeProductItem.HomeProductDetailModel item = new HomeProductItem.HomeProductDetailModel();
                        item.setImgUrl(bean.getImageUrl());
                        item.setSale_price(bean.getPrice());
                        item.setPrice(bean.getPriceInitial());
                        item.setProduct_name(bean.getImageText());
                        item.setHyperlink(bean.getHyperlink());
                        item.setRefno(bean.getRefno());
                        item.setNcCampaign(bean.isNcCampaign());
                        item.setStrikethrough(bean.isStrikethrough());
                        products.add(item);
                    }
                    proModel.setProducts(products);
                    models.add(proModel);
                }
                productItem.setProduct_list(models);
                if (dataListener != null) {
                    dataListener.onUpdateHomeItem(productItem);
                }
            }
        }
    };

    public final BNRequestor.IRequestListener emallProductListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            decrementPendingRequests(HomeModel.this);
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                HomeProductOther[] pbs = JsonUtils.fromJson(HomeProductOther[].class, jsonResult);
                List<HomeProductOther> productOthers = Arrays.asList(pbs);

                // Unlike productBannersListener, no "all" tab is kept: the e-mall tabs are exactly
                // the returned product types, and tag is copied as well.
                ArrayList<HomeProductItem.HomeProductModel> models = new ArrayList<>();
                for (HomeProductOther bl : productOthers) {
                    HomeProductItem.HomeProductModel proModel = new HomeProductItem.HomeProductModel();
                    proModel.setTab_name(bl.getProductTypeName());
                    proModel.setProductType(bl.getProductType());

                    ArrayList<HomeProductItem.HomeProductDetailModel> products = new ArrayList<>();
                    for (HomeProductOther.ProductBannerBean bnBean : bl.getProductBanner()) {
                        HomeProductItem.HomeProductDetailModel item = new HomeProductItem.HomeProductDetailModel();
                        item.setImgUrl(bnBean.getImageUrl());
                        item.setSale_price(bnBean.getPrice());
                        item.setPrice(bnBean.getPriceInitial());
                        item.setProduct_name(bnBean.getImageText());
                        item.setHyperlink(bnBean.getHyperlink());
                        item.setTag(bnBean.getTag());
                        item.setRefno(bnBean.getRefno());
                        item.setNcCampaign(bnBean.isNcCampaign());
                        item.setStrikethrough(bnBean.isStrikethrough());
                        products.add(item);
                    }
                    proModel.setProducts(products);
                    models.add(proModel);
                }
                emallProductItem.setProduct_list(models);
                if (dataListener != null) {
                    // canLoad is only touched when a listener exists, so with no listener the flag
                    // keeps its old value.
                    emallProductItem.setCanLoad(true);
                    dataListener.onUpdateHomeItem(emallProductItem);
                }
            }
            else {
                if (dataListener != null) {
                    emallProductItem.setCanLoad(false);
                    dataListener.onUpdateHomeItem(emallProductItem);
                }
            }
        }
    };

    public final BNRequestor.IRequestListener fastRetentionListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            decrementPendingRequests(HomeModel.this);
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                FastRetentionModel[] models = JsonUtils.fromJson(FastRetentionModel[].class, jsonResult);
                // On success the list comes straight from the response; on failure it becomes
                // empty instead of null, and the item is pushed to the listener either way.
                fastRetentionItem.setDatas(Arrays.asList(models));
            }
            else {
                ArrayList<FastRetentionModel> retentions = new ArrayList<>();
                fastRetentionItem.setDatas(retentions);
            }

            if (dataListener != null) {
                dataListener.onUpdateHomeItem(fastRetentionItem);
            }
        }
    };

    /**
     * Does not touch the pending count. It broadcasts the unused gift count over EventBus instead
     * of updating an item, so any subscriber to UPDATE_RED_BADGES receives it.
     */
    public final BNRequestor.IRequestListener giftSummaryListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null){
                String jsonResult = new Gson().toJson(bnResponse.getData());
                GiftSummaryModel model = JsonUtils.fromJson(GiftSummaryModel.class, jsonResult);
                // Counts of zero or below, and every failure, are sent as 0, so the badge is
                // cleared rather than left stale.
                if (model.getNewUnusedGiftCount() > 0) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_RED_BADGES, model.getNewUnusedGiftCount()));
                }
                else {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_RED_BADGES, 0));
                }
            }else {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_RED_BADGES, 0));
            }
        }
    };

    /**
     * Only range 2 sets the retention red badge; any other value or a failure clears it. The
     * result is applied through updateEntryPoint.
     */
    public final BNRequestor.IRequestListener retentionRangeListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null){
                String jsonResult = new Gson().toJson(bnResponse.getData());
                RetentionRangeModel model = JsonUtils.fromJson(RetentionRangeModel.class, jsonResult);
                if (model.getRange() == 2) {            //在activeRange 2，显示红点
                    showRetentionRedBadge = true;
                }
                else {
                    showRetentionRedBadge = false;
                }
            } else {
                showRetentionRedBadge = false;
            }
            updateEntryPoint();
        }
    };

    public final BNRequestor.IRequestListener unredeemedGoodsListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                UnRedeemGoodsModel[] models = JsonUtils.fromJson(UnRedeemGoodsModel[].class, jsonResult);
                // The badge is the number of elements returned; their contents are not read.
                unredeemedGoodsCount = models.length;
            } else {
                unredeemedGoodsCount = 0;
            }
            updateEntryPoint();
        }
    };

    public final BNRequestor.IRequestListener dashboardBannerListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            decrementPendingRequests(HomeModel.this);
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                BannerModel[] models = JsonUtils.fromJson(BannerModel[].class, jsonResult);
                dashboardItem.setBanners(Arrays.asList(models));
                if (dataListener != null) {
                    dataListener.onUpdateHomeItem(dashboardItem);
                }
            }
            else {
                if (dataListener != null) {
                    // Banners are set to null only when a listener is present, so the item is left
                    // as it was if nobody is listening.
                    dashboardItem.setBanners(null);
                    dataListener.onUpdateHomeItem(dashboardItem);
                }
            }
        }
    };

    /**
     * Decrements at the end rather than the start, so setSurveyBanner runs before onFinishRequest
     * can fire.
     */
    public final BNRequestor.IRequestListener surveyBannerListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                SurveyBannerModel surveyBannerModel = JsonUtils.fromJson(SurveyBannerModel.class, jsonResult);
                // A successful response with an empty customer key sends nothing, so the survey
                // banner keeps its previous state.
                if (dataListener != null && !TextUtils.isEmpty(surveyBannerModel.getCustomerKey())) {
                    dataListener.setSurveyBanner(true, surveyBannerModel.getCustomerKey(), surveyBannerModel.getPopupMsg(), surveyBannerModel.getRedirectUrl());
                }
            } else {
                if (dataListener != null) {
                    dataListener.setSurveyBanner(false, "", "", "");
                }
            }
            decrementPendingRequests(HomeModel.this);
        }
    };

    /**
     * Sends the update for customerKey and, only if that call returns code 0, fetches the survey
     * banner again. That fetch decrements pendingRequestCount once more.
     */
    public void httpRequestUpdateSurveyBanner(String customerKey) {
        BNRequestor.IRequestListener requestListener = new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse bnResponse) {
                if (bnResponse.getCode() == 0) {
                    ApiInterface.getSurveyBanner(context, surveyBannerListener);
                }
            }
        };

        ApiInterface.updateSurveyBanner(context, customerKey ,requestListener);
    }

    public final BNRequestor.IRequestListener blogBannerListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            decrementPendingRequests(HomeModel.this);
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                HKBNBlogBannerModel[] models = JsonUtils.fromJson(HKBNBlogBannerModel[].class, jsonResult);
                // Only the first blog banner is shown; an empty array or a failure sets null, and
                // the item is pushed in all three cases.
                if (models.length>0) {
                    blogItem.setBanner(models[0]);
                }
                else {
                    blogItem.setBanner(null);
                }
            }
            else {
                blogItem.setBanner(null);
            }
            if (dataListener != null) {
                dataListener.onUpdateHomeItem(blogItem);
            }
        }
    };
    
    /**
     * The game entry is shown only when the parsed model has at least one activity; every failure
     * hides it. This listener does not decrement the pending count.
     */
    public final BNRequestor.IRequestListener gameTaskListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                GameActivityModel model = JsonUtils.fromJson(GameActivityModel.class, jsonResult);
                boolean isShow = model != null && model.getActivityList().size() > 0;
                if (dataListener != null){
                    dataListener.setGameEntry(isShow);
                }
            }
            else {
                if (dataListener != null){
                    dataListener.setGameEntry(false);
                }
            }
        }
    };

    public final BNRequestor.IRequestListener upgradeBannersListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            decrementPendingRequests(HomeModel.this);
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null) {
                String jsonResult = new Gson().toJson(bnResponse.getData());
                HomeRetUpgradeModel[] models = JsonUtils.fromJson(HomeRetUpgradeModel[].class, jsonResult);
                // Same rule as the blog: first banner or null, and the item is always pushed.
                if (models.length > 0) {
                    retUpgradeItem.setBanner(models[0]);
                }
                else {
                    retUpgradeItem.setBanner(null);
                }
            }
            else {
                retUpgradeItem.setBanner(null);
            }
            if (dataListener != null) {
                dataListener.onUpdateHomeItem(retUpgradeItem);
            }
        }
    };
    //顶部通知接口
    public final BNRequestor.IRequestListener topNotificationListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            //返回成功但数据为空则隐藏通知栏
            if(bnResponse.getCode() == 0 && bnResponse.getData() == null){
                topMessageItem.setIsShow(false);
                topMessageItem.setPopUpTitle("");
                topMessageItem.setPopUpContent("");
                topMessageItem.setNotificationTitle("");
                topMessageItem.setBannerId(0);
                //检查过期本地数据
                BNTopMessageHandler.checkTopMessage();
                return;
            }else if(bnResponse.getCode() == 0 && bnResponse.getData() != null){
                String jsonResult = new Gson().toJson(bnResponse.getData());
                TopMessageModel model = JsonUtils.fromJson(TopMessageModel.class, jsonResult);
                //判断Title是否为空
                boolean isShow = !model.getNotificationTitle().isEmpty();
                topMessageItem.setIsShow(isShow);
                topMessageItem.setPopUpTitle(model.getPopUpTitle());
                topMessageItem.setPopUpContent(model.getPopUpContent());
                topMessageItem.setNotificationTitle(model.getNotificationTitle());
                topMessageItem.setBannerId(model.getBannerId());
            } else {
                topMessageItem.setIsShow(false);
                topMessageItem.setPopUpTitle("");
                topMessageItem.setPopUpContent("");
                topMessageItem.setNotificationTitle("");
                // A failed call clears the item the same way as an empty result, except that the
                // listener is notified and no local check runs.
                topMessageItem.setBannerId(0);
            }
            if(dataListener != null){
                dataListener.onUpdateHomeItem(topMessageItem);
            }
        }
    };

    /**
     * Static and takes the model explicitly so the anonymous listeners can call it with
     * HomeModel.this. The <= 0 test lets extra callbacks, such as reloads, fire onFinishRequest
     * again after the count passes zero.
     */
    public static void decrementPendingRequests(HomeModel model) {
        model.pendingRequestCount--;

        if (model.pendingRequestCount <= 0) {
            if(model.dataListener != null) {
                model.dataListener.onFinishRequest();
            }
        }
    }

    //激活sim卡+激活global sim卡 - 待激活總數量
    @SuppressLint("CheckResult")
    public void getActivateSimNumber() {
        // Each observable wraps a callback API and emits exactly one count followed by completion,
        // which zip needs to produce its single sum.
        Observable<Integer> restObservable = Observable.<Integer>create(e -> ApiInterface.getMobileSimInfo(MainApplication.context,response -> {
            if (response.getCode() == 0 && response.getData() != null) {
                String jsonResult = new Gson().toJson(response.getData());
                // Only the array length matters, so elements are parsed as plain Objects.
                Object[] maps = JsonUtils.fromJson(Object[].class, jsonResult);
                e.onNext(maps.length);
            } else {
                e.onNext(0);
            }
            e.onComplete();
        })).subscribeOn(Schedulers.io());


        Observable<Integer> globalObservable = Observable.<Integer>create(e -> ApiInterface.getGlobalSimInfo(MainApplication.context,response -> {
            if (response.getCode() == 0 && response.getData() != null) {
                try {
                    String jsonResult = new Gson().toJson(response.getData());
                    // The nulls-preserving Gson keeps null-valued keys in each map, and MapFilter
                    // then decides which entries count. Any parse error counts as 0 instead of
                    // failing the zip.
                    Map[] maps = new GsonBuilder().serializeNulls().create().fromJson(jsonResult, Map[].class);
                    List<Map> mapList = Stream.of(maps).filter(new MapFilter()).toList();
                    e.onNext(mapList.size());
                } catch (Exception ex) {
                    e.onNext(0);
                }
            } else {
                e.onNext(0);
            }
            e.onComplete();
        })).subscribeOn(Schedulers.io());

        // Sums the two counts, for example 2 mobile and 1 global give a badge of 3, and delivers
        // the sum on the main thread because updateEntryPoint touches view items. The subscription
        // is not kept, so it cannot be cancelled.
        Observable
                .zip(restObservable, globalObservable, (i1, i2) -> i1 + i2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        activateSimNumber = integer;
                        updateEntryPoint();
                    }
                });
    }

    /**
     * Applies the four badge fields to the current entry list and refreshes the header entries.
     * Each call starts from getEntryPoints, so flags from earlier calls are set again on every
     * pass.
     */
    public void updateEntryPoint() {
        if(entryPointItem != null) {
            entryPointItem.setEntryPoints(getEntryPoints());
            for (BNEntryPoint item : entryPointItem.getEntryPoints()) {
                // Entry 5 shows only the retention red dot; the numeric badges apply to entries
                // 19, 12 and 36, each shown only when its count is above zero.
                if (item.getId() == 5) {
                    item.setShowRetentionRedBadge(showRetentionRedBadge);
                } else {
                    if (item.getId() == 19) {
                        item.setShowBadge(unredeemedGoodsCount > 0);
                        item.setBadgeCount(unredeemedGoodsCount);
                    }
                    if (item.getId() == 12) {
                        item.setShowBadge(activateSimNumber > 0);
                        item.setBadgeCount(activateSimNumber);
                    }
                    if (item.getId() == 36) {   //Pocket WiFi
                        item.setShowBadge(pocketWifiNumber > 0);
                        item.setBadgeCount(pocketWifiNumber);
                    }
                }
            }
        }

        if (headerItem != null) {
            headerItem.setHeaderEntries(BNEntryPoint.getHeaderEntries());
            headerItem.setWhatsAppLink(BNEntryPoint.getWhatsAppLink());
        }

        if(dataListener != null) {
            // Both items are pushed whenever a listener exists, even if one of them was never
            // created.
            dataListener.onUpdateHomeItem(entryPointItem);
            dataListener.onUpdateHomeItem(headerItem);
        }
    }

    public final BNRequestor.IRequestListener pocketWifiListener = new BNRequestor.IRequestListener() {
        @Override
        public void onCallBack(BNResponse bnResponse) {
            if (bnResponse.getCode() == 0 && bnResponse.getData() != null){
                String jsonResult = new Gson().toJson(bnResponse.getData());
                PocketWifiNumberModel model = JsonUtils.fromJson(PocketWifiNumberModel.class, jsonResult);
                pocketWifiNumber = model.getNumber();
            } else {
                pocketWifiNumber = 0;
            }
            updateEntryPoint();
        }
    };
    
    /**
     * Requests only the unredeemed goods count again; the result flows into updateEntryPoint like
     * the first load.
     */
    public void updateUnRedeemBadge() {
        if (unredeemedGoodsListener != null) {
            ApiInterface.getUnredeemdGoods(context, unredeemedGoodsListener);
        }
    }
    
    /**
     * isHide true hides the top message bar and false shows it; the rest of the item is unchanged.
     */
    public void updateTopMessage(boolean isHide) {
        if(topMessageItem != null){
            topMessageItem.setIsShow(!isHide);
        }
        if (dataListener != null) {
            dataListener.onUpdateHomeItem(topMessageItem);
        }
    }

    /**
     * Stores the unread message count on the header and redraws it; does nothing before
     * getDefaultData has created the header.
     */
    public void updateMessageCount(int messageCount) {
        if (headerItem != null) {
            headerItem.setMessageCount(messageCount);
            if (dataListener != null) {
                dataListener.onUpdateHomeItem(headerItem);
            }
        }
    }

    public void updateLiveChatEntry(int unreadCount) {
        if (headerItem != null) {
            headerItem.setLiveChatMsgCount(unreadCount);
            if (dataListener != null) {
                dataListener.onUpdateHomeItem(headerItem);
            }
        }
    }

    /**
     * Values set here are carried over by the next getDefaultData call, which copies them into the
     * new item.
     */
    public void updateAIOPlanEvent(String planName, String hyperLink) {
        if (aioPlanEventItem != null) {
            aioPlanEventItem.setPlanName(planName);
            aioPlanEventItem.setHyperLink(hyperLink);
        }
        if (dataListener != null) {
            dataListener.onUpdateHomeItem(aioPlanEventItem);
        }
    }

    /**
     * Shows the loading dialog first; every branch below hides it again, either right away or
     * after the coupon refresh.
     */
    public void httpRequestRedeemCoupon(String couponType, boolean showUpsell, String upsellId, String couponCode, String couponPin) {
        LoadingDialog.showLoading(context);
        ApiInterface.redeemCoupon(context, couponCode, couponPin, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse bnResponse) {
                if (bnResponse.getCode() == 0) {
                    // The two redirect coupon types need response data and a redirect URL. A
                    // missing URL counts as a failed redemption, while success with no data falls
                    // through to the normal refresh path.
                    if (bnResponse.getData()!=null && (couponType.equals("myTvSuperOffer")
                        || couponType.equals("redirectPlanOffer"))) {
                        LoadingDialog.hideLoading();
                        String jsonResult = new Gson().toJson(bnResponse.getData());
                        RedeemCouponModel couponModel = JsonUtils.fromJson(RedeemCouponModel.class, jsonResult);
                        if(!TextUtils.isEmpty(couponModel.getRedirectUrl())){
                            BNLinking.openUrl(context, couponModel.getRedirectUrl());
                        }else {
                            if (dataListener != null){
                                dataListener.setCouponAlert(false, context.getResources().getString(R.string.homepage_coupon_redeemfail), "");
                            }
                        }
                    }
                    else {
                        // After a normal redemption the coupon list is refreshed first. Its
                        // callback hops to the UI thread through the Activity cast before touching
                        // the dialog or the listener.
                        CouponModule.refreshCoupon(new CouponModule.CouponListener() {
                            @Override
                            public void onRefresh() {
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialog.hideLoading();
                                        // With upsell requested, the success alert is left to
                                        // httpRequestUpsell, which shows either the upsell offer
                                        // or the plain success alert.
                                        if (showUpsell) {
                                            httpRequestUpsell(upsellId, couponCode);
                                        } else {
                                            if (dataListener != null){
                                                dataListener.setCouponAlert(true, context.getResources().getString(R.string.homepage_coupon_redeemsuccess), couponCode);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
                else {
                    LoadingDialog.hideLoading();
                    if (dataListener != null){
                        dataListener.setCouponAlert(false, context.getResources().getString(R.string.homepage_coupon_redeemfail), "");
                    }
                }
            }
        });
    }

    /**
     * Runs after a successful redemption, so every outcome ends in success: the upsell alert when
     * there are banners, otherwise the plain success alert. The response code is not checked, only
     * whether data is present.
     */
    public void httpRequestUpsell(String upsellId, String couponCode) {
        LoadingDialog.showLoading(context);
        ApiInterface.getCouponUpsell(context, upsellId, new BNRequestor.IRequestListener() {
            @Override
            public void onCallBack(BNResponse data) {
                LoadingDialog.hideLoading();
                if (data.getData() != null) {
                    String jsonResult = new Gson().toJson(data.getData());
                    UpSellModel upsellModel = JsonUtils.fromJson(UpSellModel.class, jsonResult);
                    if (upsellModel.getBanners() != null && upsellModel.getBanners().size() > 0) {
                        ArrayList<CouponUpsellView.UpSellBanner> banners = new ArrayList<>();
                        for (UpSellModel.BannersBean bn : upsellModel.getBanners()) {
                            CouponUpsellView.UpSellBanner item = new CouponUpsellView.UpSellBanner();
                            item.setHyperLink(bn.getBannerRedirectAppUrl());
                            item.setImgUrl(bn.getBannerImage());
                            item.setTitle(bn.getBannerTitle());
                            // A remaining time above zero fills the placeholder in the localized
                            // template, for example 3 replaces {{bannerRemainingTime}} with "3".
                            // Zero or less leaves the tag unset.
                            if (bn.getBannerRemainingTime() > 0) {
                                String valueStr = context.getString(R.string.homepage_coupon_upsell_bannerRemainingTime).replace("{{bannerRemainingTime}}", String.valueOf(bn.getBannerRemainingTime()));
                                item.setTag(valueStr);
                            }
                            banners.add(item);
                        }
                        if (dataListener != null){
                            dataListener.setCouponUpsellAlert(upsellModel.getUpsellTitle(), banners, upsellModel.getUpsellButtonName(), upsellModel.getUpsellRedirectAppUrl());
                        }
                    } else {
                        if (dataListener != null){
                            dataListener.setCouponAlert(true, context.getResources().getString(R.string.homepage_coupon_redeemsuccess), couponCode);
                        }
                    }
                }
                else {
                    if (dataListener != null){
                        dataListener.setCouponAlert(true, context.getResources().getString(R.string.homepage_coupon_redeemsuccess), couponCode);
                    }
                }
            }
        });
    }

    /**
     * Callbacks through which the model reports item changes, loading completion, the game entry,
     * the survey banner and coupon results. They are called on whatever thread the API delivers
     * on, except the SIM badge and coupon refresh paths, which switch to the main thread first.
     */
    public interface DataListener {
        void onUpdateHomeItem(HomeItem item);
        void onFinishRequest();
        void setGameEntry(boolean isShow);
        void setCouponAlert(boolean hasImg, String msg, String couponCode);
        void setCouponUpsellAlert(String title, List<CouponUpsellView.UpSellBanner> banners, String buttonName, String appUrl);
        void setSurveyBanner(boolean hasImg, String customerKey,String msg1,String msg2);
    }
}
