/*
 * Hosts a five-page bottom-tab container. The pages are one native home fragment and four web page
 * fragments, held in a ViewPager2 that cannot be swiped. updateNavigationTabs keeps the tab states
 * in step, and openPage drives the actual page switch. init first checks global maintenance and
 * takes the deep link off the launch intent, then waits for the store config callback before it
 * runs the startup syncs, the home maintenance check and the deferred deep link or login alert.
 * Later intents go through onNewIntent, and EventBus messages go through onEvent, which updates
 * the badge and starts the navigation, login and popup flows. The public statics currentPage,
 * currentParams and modulePageName record the page on show.
 */
package com.solrotor.containers.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.hkbn.myaccount.R;
import com.solrotor.containers.home.HomeFragment;
import com.solrotor.containers.hybrid.WebPageFragment;
import com.solrotor.containers.popup.EncouragePushView;
import com.solrotor.containers.popup.LoginPopupView;
import com.solrotor.helper.BNBannerManager;
import com.solrotor.helper.BNGamificationManager;
import com.solrotor.helper.BNLaunchScreenManager;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNMaintManager;
import com.solrotor.helper.BNMessageCount;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.BNUser;
import com.solrotor.helper.BNUserTag;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.jsbridge.PostMessageHandler;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.CustomerInfoModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.sdkhelper.AzurePushHelper;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.DimenUtils;
import com.solrotor.utils.Eyes;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.GsonUtils;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.TimeOutMonitor;
import com.solrotor.utils.UpgradeUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the React Native back-button and permission interfaces, so the React Native host can
 * hand back presses and permission requests to this activity.
 */
public class MainActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    @BindView(R.id.main_view_pager)
    ViewPager2 mViewPager;
    /**
     * The list order fixes the page index used everywhere: 0 Home, 1 UpsellPlan, 2
     * PromotionWallet, 3 Dplus, 4 Landing. It is filled once in init, and the pager adapter reads
     * from it.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set by each requestPermissions call and read in onRequestPermissionsResult. A newer request
     * replaces it, so only the latest listener gets results.
     */
    public PermissionListener permissionListener;
    /**
     * Written only by openPage. onNewIntent compares against it to decide whether a page must be
     * reopened.
     */
    public static int currentPage;
    /**
     * The params last passed to openPage. Home and PromotionWallet reset it to "" after forwarding
     * non-empty params, so the same params sent again reopen those pages. Pages 1, 3 and 4 keep
     * it, so a repeat of identical params is skipped.
     */
    public static String currentParams = "";

    @BindView(R.id.navigation_home)
    CheckedTextView navigationHome;
    @BindView(R.id.navigation_home_tab)
    View navigationHomeTab;
    @BindView(R.id.navigation_dplus)
    CheckedTextView navigationDplus;
    @BindView(R.id.navigation_dplus_tab)
    View navigationDplusTab;
    @BindView(R.id.navigation_promowallet)
    CheckedTextView navigationPromowallet;
    @BindView(R.id.navigation_promowallet_tab)
    View navigationPromowalletTab;
    @BindView(R.id.navigation_upsell)
    CheckedTextView navigationUpsell;
    @BindView(R.id.navigation_upsell_tab)
    View navigationUpsellTab;
    @BindView(R.id.navigation_landing)
    CheckedTextView navigationLanding;
    @BindView(R.id.navigation_landing_tab)
    View navigationLandingTab;
    /**
     * Badge count shown on the tab bar, driven only through setBadgeCount.
     */
    @BindView(R.id.home_message_tag)
    TextView promowalletTag;
    /**
     * Full-screen maintenance image laid over the pager by showMaintPage.
     */
    @BindView(R.id.main_maint_page_img)
    ImageView maintPage;

    /**
     * Page key of the checked tab, set by updateNavigationTabs. An index outside 0 to 4 leaves it
     * unchanged.
     */
    public static String modulePageName = "Home";

    @Override
    public int setViewResourceID() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        ErrorPageActivity.resetMessageEvent();
        // Under global maintenance init returns before any view, fragment or config setup, so the
        // activity shows nothing of its own.
        if (BNMaintManager.getInstance().isGlobalMaint()) {
            NavigationManager.goToMaintPage(this, "", false);
            return;
        }

        // The extra is read and then overwritten with "", so any later read of this intent's deep
        // link finds it empty and does not handle it twice.
        String deepLink = getIntent().getStringExtra("extra_deeplink");
        getIntent().putExtra("extra_deeplink", "");

        // A logged-in auth URL is handled at once and blanked, so the post-config step below does
        // not open it a second time.
        if (BNURL.isAioAuthenUrl(deepLink) && BNUser.isLogined()) {
            BNLinking.handelDeepLink(this, deepLink);
            deepLink = "";
        }
        // Final copy so the anonymous callback classes can capture the deep link left after the
        // auth check.
        final String token = deepLink;
        showLoading();

        // Everything in the callback waits for the store config. The loading indicator started
        // above stays up until then.
        StoreManager.getInstance().checkRNInitail(this, new StoreManager.StoreConfigListener() {
            @Override
            public void onConfig(boolean isSuccess) {

                // Moved onto the main thread because the body stops the loading view, shows the
                // maintenance image and reads or writes the activity intent.
                runOnUiThread(new Runnable() {
                    public void run() {

                        stopLoading();

                        // Posted right after loading stops, so subscribers learn the store is
                        // ready before the syncs below start.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.RNINIT_COMPLETE, null));

                        ApplicationInsightsEventTracker.checkExistingLog();
                        BNUserTag.syncUserTag();
                        BNLogin.getCustomerInfo(new BNLogin.onCustomerInfoListener() {
                            @Override
                            public void onReceive(CustomerInfoModel customerInfoModel) {
                                StoreManager.getInstance().updateCustomerInfo(customerInfoModel);
                            }
                        });

                        BNBannerManager.getHomeBanner();
                        BNLaunchScreenManager.getLaunchScreen(MainActivity.this);
                        TimeOutMonitor.getInstance().startRefreshTimer();
                        BNMessageCount.initTimer();

                        BNGamificationManager.syncUserTask();

                        // Sync PPS to analytic
                        HKBNAnalytics.syncPPSUserProperty();
                        // Sync PPS to Azure Notification Hub
                        AzurePushHelper.syncGcmWithNotificationHubs(BNUser.getPPS());

                        // Home-only maintenance shows the overlay image instead of leaving the
                        // activity as global maintenance does.
                        if (BNMaintManager.getInstance().isMaintPage("Home")) {
                            showMaintPage(true);
                        }

                        // The login-alert flag is consumed by setting it false, so it fires once.
                        // When it is set, the push-permission check and the saved deep link are
                        // both skipped.
                        if(getIntent().getBooleanExtra("extra_login_alert", false)){
                            getIntent().putExtra("extra_login_alert",false);
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.LOGIN_ALERT, null));
                        } else {
                            AppUtils.checkPushNotifcationPermission(MainActivity.this);

                            if (!TextUtils.isEmpty(token)) {
                                BNLinking.handelDeepLink(MainActivity.this, token);
                            }
                        }
                    }
                });
            }
        });

        Eyes.setStatusBarColor(this, getResources().getColor(R.color.colorBlue));

        // init navigation tabs
        Drawable homeIcon = getResources().getDrawable(R.drawable.main_bottombar_home_btn);
        // setCompoundDrawables draws with the bounds already set on the drawable, so each icon
        // gets a 20dp square here; without setBounds it would not size correctly.
        homeIcon.setBounds(0, 0, DimenUtils.dip2px(this, 20f), DimenUtils.dip2px(this, 20f));
        navigationHome.setCompoundDrawables(null, homeIcon, null, null);

        Drawable specialIcon = getResources().getDrawable(R.drawable.main_bottombar_special_btn);
        specialIcon.setBounds(0, 0, DimenUtils.dip2px(this, 20f), DimenUtils.dip2px(this, 20f));
        navigationDplus.setCompoundDrawables(null, specialIcon, null, null);

        Drawable promoIcon = getResources().getDrawable(R.drawable.main_bottombar_pw_btn);
        promoIcon.setBounds(0, 0, DimenUtils.dip2px(this, 20f), DimenUtils.dip2px(this, 20f));
        navigationPromowallet.setCompoundDrawables(null, promoIcon, null, null);

        Drawable accountIcon = getResources().getDrawable(R.drawable.main_bottombar_account_btn);
        accountIcon.setBounds(0, 0, DimenUtils.dip2px(this, 20f), DimenUtils.dip2px(this, 20f));
        navigationLanding.setCompoundDrawables(null, accountIcon, null, null);

        Drawable upsellIcon = getResources().getDrawable(R.drawable.main_bottombar_upsell_btn);
        upsellIcon.setBounds(0, 0, DimenUtils.dip2px(this, 20f), DimenUtils.dip2px(this, 20f));
        navigationUpsell.setCompoundDrawables(null, upsellIcon, null, null);

        // Create fragments
        fragments.add(new HomeFragment());
        // Positions must match the indices in updateNavigationTabs and openPage. The tab bar order
        // differs, for example UpsellPlan is index 1 while Dplus is 3.
        fragments.add(WebPageFragment.newInstance("UpsellPlan"));
        fragments.add(WebPageFragment.newInstance("PromotionWallet"));
        fragments.add(WebPageFragment.newInstance("Dplus"));
        fragments.add(WebPageFragment.newInstance("Landing"));

        // Set view Pager adapter
        mViewPager.setUserInputEnabled(false);
        // A limit equal to the page count (5) keeps every fragment alive, so switching tabs does
        // not rebuild the web pages.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The adapter returns the prebuilt instances rather than new ones, so the list is the only
        // owner of each page.
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        // Starts on Home with the tab checked, the pager on page 0 and the badge hidden.
        updateNavigationTabs(0);
        openPage(0, "");
        setBadgeCount(0);

        UpgradeUtils.checkVersionStartApp(this);
    }

    /**
     * Each branch checks exactly one tab and shows only its indicator view. Any other index, such
     * as the -1 default from onNewIntent, changes nothing.
     */
    public final void updateNavigationTabs(int index) {
        if (index == 0) {
            modulePageName = "Home";
            navigationHome.setChecked(true);
            navigationDplus.setChecked(false);
            navigationPromowallet.setChecked(false);
            navigationUpsell.setChecked(false);
            navigationLanding.setChecked(false);

            navigationHomeTab.setVisibility(View.VISIBLE);
            navigationDplusTab.setVisibility(View.INVISIBLE);
            navigationPromowalletTab.setVisibility(View.INVISIBLE);
            navigationUpsellTab.setVisibility(View.INVISIBLE);
            navigationLandingTab.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            modulePageName = "PromotionWallet";
            navigationHome.setChecked(false);
            navigationDplus.setChecked(false);
            navigationPromowallet.setChecked(true);
            navigationUpsell.setChecked(false);
            navigationLanding.setChecked(false);

            navigationHomeTab.setVisibility(View.INVISIBLE);
            navigationDplusTab.setVisibility(View.INVISIBLE);
            navigationPromowalletTab.setVisibility(View.VISIBLE);
            navigationUpsellTab.setVisibility(View.INVISIBLE);
            navigationLandingTab.setVisibility(View.INVISIBLE);

        } else if (index == 3) {
            modulePageName = "Dplus";
            navigationHome.setChecked(false);
            navigationDplus.setChecked(true);
            navigationPromowallet.setChecked(false);
            navigationUpsell.setChecked(false);
            navigationLanding.setChecked(false);

            navigationHomeTab.setVisibility(View.INVISIBLE);
            navigationDplusTab.setVisibility(View.VISIBLE);
            navigationPromowalletTab.setVisibility(View.INVISIBLE);
            navigationUpsellTab.setVisibility(View.INVISIBLE);
            navigationLandingTab.setVisibility(View.INVISIBLE);

        } else if (index == 1) {
            modulePageName = "UpsellPlan";
            navigationHome.setChecked(false);
            navigationDplus.setChecked(false);
            navigationPromowallet.setChecked(false);
            navigationUpsell.setChecked(true);
            navigationLanding.setChecked(false);

            navigationHomeTab.setVisibility(View.INVISIBLE);
            navigationDplusTab.setVisibility(View.INVISIBLE);
            navigationPromowalletTab.setVisibility(View.INVISIBLE);
            navigationUpsellTab.setVisibility(View.VISIBLE);
            navigationLandingTab.setVisibility(View.INVISIBLE);
        } else if (index == 4) {
            modulePageName = "Landing";
            navigationHome.setChecked(false);
            navigationDplus.setChecked(false);
            navigationPromowallet.setChecked(false);
            navigationUpsell.setChecked(false);
            navigationLanding.setChecked(true);

            navigationHomeTab.setVisibility(View.INVISIBLE);
            navigationDplusTab.setVisibility(View.INVISIBLE);
            navigationPromowalletTab.setVisibility(View.INVISIBLE);
            navigationUpsellTab.setVisibility(View.INVISIBLE);
            navigationLandingTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For count 5 the badge shows "5". Zero or negative hides it and resets the text to "0".
     */
    public final void setBadgeCount(int count) {
        if (count > 0) {
            promowalletTag.setVisibility(View.VISIBLE);
            promowalletTag.setText(String.valueOf(count));
        } else {
            promowalletTag.setText(String.valueOf(0));
            promowalletTag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hiding uses GONE so the overlay takes no space. Showing picks the Chinese or English image
     * from I18Utils, and Glide loads it center-cropped over a gray placeholder.
     */
    public final void showMaintPage(boolean isShow) {
        if (!isShow) {
            maintPage.setVisibility(View.GONE);
            return;
        }
        maintPage.setVisibility(View.VISIBLE);
        int imgRes = I18Utils.isChinese() ? R.mipmap.maintenance_app_zh : R.mipmap.maintenance_app_en;
        Glide.with((Context) activity).load(imgRes).centerCrop().placeholder(new ColorDrawable(activity.getResources().getColor(R.color.colorGray))).into(maintPage);
    }

    /**
     * Handles intents sent to the running activity in order of precedence: a language change, then
     * a deep link, then a maintenance or page change. Intents that arrive before the store config
     * is ready are dropped, not queued.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Wait for initial config to complete before processing
        if (!StoreManager.getInstance().isConfig()) {
            return;
        }
        // On a language change the view resets to Home before LANGUAGE is posted, so subscribers
        // reload while page 0 is showing.
        if (intent.hasExtra("extra_update_language") && !TextUtils.isEmpty(intent.getStringExtra("extra_update_language"))) {
            String language = intent.getStringExtra("extra_update_language");
            updateNavigationTabs(0);
            openPage(0, "");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.LANGUAGE, language));
        } else {
            String deeplink = intent.getStringExtra("extra_deeplink");
            if (!TextUtils.isEmpty(deeplink)) {
                BNLinking.handelDeepLink(this, deeplink);
            } else {
                // -1 means no page was given. updateNavigationTabs then leaves the tabs as they
                // are, and isNewPage stays false.
                int currentPageValue = intent.getIntExtra("extra_page", -1);
                String params = intent.getStringExtra("extra_params");

                // The maintenance case marks the tab but skips openPage, so currentPage and the
                // pager keep their old values under the overlay.
                if (intent.getBooleanExtra("extra_maint_page", false)) {
                    showMaintPage(true);
                    updateNavigationTabs(intent.getIntExtra("extra_page", -1));
                    return;
                }
                showMaintPage(false);

                // Example: currentPage 0 with an intent for page 2 and null params makes isNewPage
                // true, so openPage(2, null) runs. Page 3 with params "x", when currentParams is
                // already "x", runs neither check and nothing reopens.
                boolean isNewPage = currentPageValue >= 0 && currentPageValue != currentPage;
                boolean isNewParams = params != null && !params.equals(currentParams);

                updateNavigationTabs(currentPageValue);

                if (isNewPage || isNewParams) {
                    openPage(currentPageValue, params);
                }

                // A redirect runs 300 ms later on the main looper, after this method and the page
                // switch above have run. "Login" goes through NavigationManager and every other
                // page through BNLinking.openScreen.
                final String redirectPage = intent.getStringExtra("extra_redirect_page");
                final Map redirectParams = (Map) intent.getSerializableExtra("extra_redirect_params");

                if (redirectPage != null && !TextUtils.isEmpty(redirectPage)) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (redirectPage.equals("Login")) {
                                NavigationManager.navigate(activity, redirectPage, redirectParams);
                            } else {
                                BNLinking.openScreen(activity, redirectPage, redirectParams);
                            }
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * Records the page and params first, then tells the web bridge which page is selected and
     * switches the pager without animation. For Home, non-empty params are parsed from JSON into a
     * map and posted as HOME_PARAMS. PromotionWallet posts UPDATE_RED_BADGES 0, which onEvent
     * turns into setBadgeCount(0), refreshes coupons and passes the params on as a web deep link.
     */
    public final void openPage(int pageIndex, String params) {
        currentPage = pageIndex;
        currentParams = params;
        if (pageIndex == 0) {
            PostMessageHandler.selectPage("Home");
            // Home is selected before its params event is posted, while PromotionWallet forwards
            // params before its pager switch.
            mViewPager.setCurrentItem(0, false);
            if (!TextUtils.isEmpty(params)) {
                currentParams = "";
                Map<String, Object> paramsMap = GsonUtils.convertJsonToMap(params);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.HOME_PARAMS, paramsMap));
            }
        } else if(pageIndex == 2) {
            PostMessageHandler.selectPage("PromotionWallet");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.UPDATE_RED_BADGES, 0));
            PostMessageHandler.refreshCoupon();
            if (!TextUtils.isEmpty(params)) {
                currentParams = "";
                PostMessageHandler.handleWebDeepLink("PromotionWallet", params);
            }
            mViewPager.setCurrentItem(2, false);
        } else if(pageIndex == 3) {
            PostMessageHandler.selectPage("Dplus");
            if (!TextUtils.isEmpty(params)) {
                PostMessageHandler.handleWebDeepLink("Dplus", params);
            }
            mViewPager.setCurrentItem(3, false);

        } else if(pageIndex == 1){
            PostMessageHandler.selectPage("UpsellPlan");
            if (!TextUtils.isEmpty(params)) {
                PostMessageHandler.handleWebDeepLink("UpsellPlan", params);
            }
            mViewPager.setCurrentItem(1, false);
        } else if(pageIndex == 4){
            PostMessageHandler.selectPage("Landing");
            if (!TextUtils.isEmpty(params)) {
                PostMessageHandler.handleWebDeepLink("Landing", params);
            }
            mViewPager.setCurrentItem(4, false);

        }

    }

    /**
     * Dispatches bus messages by type after the base class handles them. UPDATE_RED_BADGES must
     * carry an Integer, and ENCOURAGEPUSH and GAME_POPUP must carry a Map.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);

        if (event.type == MessageEvent.TYPE.UPDATE_RED_BADGES) {
            setBadgeCount((Integer) event.data);
        } else if (event.type == MessageEvent.TYPE.MAINT) {
            NavigationManager.goToMaintPage(this, "", false);
        } else if (event.type == MessageEvent.TYPE.RETRY) {
            NavigationManager.goToErrorPage(this, "");
        } else if (event.type == MessageEvent.TYPE.TIME_OUT) {
            BNLogin.timeOut(activity);
        } else if (event.type == MessageEvent.TYPE.REFRESH_EXPIRE_TOKEN) {
            BNLogin.refreshExpireToken(activity);
        } else if (event.type == MessageEvent.TYPE.UPDATE_PAGE) {
            String page = (String) event.data;
            NavigationManager.navigate(activity, page, null);
        } else if (event.type == MessageEvent.TYPE.LOGIN_ALERT) {
            String message = activity.getString(R.string.common_nc_not_support);
            LoginPopupView.showAlert(activity, message);
        } else if (event.type == MessageEvent.TYPE.EVENT_RESUME) {
            // EVENT_RESUME unwraps its payload and posts it as an event of its own, so subscribers
            // to that payload type receive it.
            EventBus.getDefault().post(event.data);
        } else if (event.type == MessageEvent.TYPE.ENCOURAGEPUSH) {
            EncouragePushView.checkShowing(this, (Map) event.data);
        } else if (event.type == MessageEvent.TYPE.GAME_POPUP) {
            BNGamificationManager.handleGameTaskPopup(this, (Map) event.data);
        }
    }

    /**
     * The tabs do not call openPage directly. They go through BNLinking.openScreen with the page
     * key, which is expected to arrive back as a page intent. Each tap also logs an analytics
     * label that differs from the key, for example PromotionWallet is logged as "myrewards".
     */
    @OnClick({R.id.navigation_home, R.id.navigation_dplus, R.id.navigation_promowallet, R.id.navigation_upsell, R.id.navigation_landing})
    public void onViewClicked(View view) {
        // Taps inside the throttle window of FastClickUtils are dropped before any navigation or
        // tracking.
        if (!FastClickUtils.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.navigation_home:
                BNLinking.openScreen(activity, "Home", null);
                HKBNAnalytics.trackNavBottomBar("home");
                break;
            case R.id.navigation_promowallet:
                BNLinking.openScreen(activity, "PromotionWallet", null);
                HKBNAnalytics.trackNavBottomBar("myrewards");
                break;
            case R.id.navigation_upsell:
                BNLinking.openScreen(activity, "UpsellPlan", null);
                HKBNAnalytics.trackNavBottomBar("hotpicks");
                break;
            case R.id.navigation_dplus:
                BNLinking.openScreen(activity, "Dplus", null);
                HKBNAnalytics.trackNavBottomBar("entertainment");
                break;
            case R.id.navigation_landing:
                BNLinking.openScreen(activity, "Landing", null);
                HKBNAnalytics.trackNavBottomBar("myhkbn");
                break;

            default: break;
        }
    }

    /**
     * Stores the React Native listener, then calls the platform's two-argument requestPermissions,
     * which needs API 23. The result comes back through onRequestPermissionsResult.
     */
    @RequiresApi(api = 23)
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        this.permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    /**
     * React Native calls this when its JavaScript does not handle the back press, and it runs the
     * activity's own back handling.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.exit(0);
    }

    /**
     * After the platform handling, results go to the stored listener when one is set. The listener
     * is not cleared, so a later result reaches it as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null) {
            permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The blue status bar color is applied again on every resume, not only once in init.
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.colorBlue));
    }

}
