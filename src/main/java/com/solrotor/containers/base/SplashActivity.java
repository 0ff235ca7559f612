/*
 * Runs the cold-start splash screen. On first entry it sets up networking, SDKs and config
 * providers, may show a launch banner with a countdown, and resolves the user role, then opens the
 * first page through launchFirstPage. Several async sources race to launch: the countdown, the
 * skip and banner taps, an image load failure, the role callback and a 3-second fallback. The
 * launched flag lets only the first of them through. The static isInit flag outlives each
 * instance, so later entries forward to MainActivity or just finish instead of running init again.
 */
package com.solrotor.containers.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.modules.network.ReactCookieJarContainer;
import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.containers.webview.offline.HybridConfigProvider;
import com.solrotor.helper.BNAzureConfig;
import com.solrotor.helper.BNConfigProvider;
import com.solrotor.helper.BNETConfigProvider;
import com.solrotor.helper.BNLaunchScreenManager;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNMaintManager;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.BNUser;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.LaunchScreenBannerModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.sdkhelper.FirebaseHelper;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.CountDownTimer;
import com.solrotor.utils.LocalStoreUtils;
import com.solrotor.utils.NetworkUtils;
import com.solrotor.utils.RestartUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set only when the banner is tapped, after both BNURL transforms; getTargetUrl reads it only
     * while bannerClicked is true.
     */
    public String bannerLink = "";
    public CountDownTimer countDownTimer;
    /**
     * Guard that makes launchFirstPage act at most once per instance, since many callbacks call
     * it.
     */
    public boolean launched = false;
    public boolean bannerClicked = false;
    public boolean bannerShown = false;
    /**
     * Set only in roleChanged; the banner paths use it to pick NORAML over BLOCK.
     */
    public boolean roleReady = false;
    public ImageView splashImage;
    public TextView timeText;
    public LinearLayout skipButton;

    /**
     * Static, so it stays true across later SplashActivity instances once a first page has
     * launched; onCreate uses it to skip init.
     */
    public static boolean isInit = false;
    /**
     * When true, roleChanged leaves the launch to the banner paths instead of opening NORAML
     * itself.
     */
    public boolean hasLaunchBanner = false;
    /**
     * Holds the 3-second fallback; onDestroy clears it so it cannot fire on a finished activity.
     */
    private final Handler launchHandler = new Handler();

    public SplashActivity() {
        super();
    }

    public final String getTargetUrl() {
        // Intent data is used first. When it is empty, NC and family roles get the PromotionWallet
        // page.
        String strDeeplink = getIntent().getData() != null ? String.valueOf(getIntent().getData()) : "";

        if (TextUtils.isEmpty(strDeeplink) && BNUser.isNcOrFamilyRole()) {
            // NC 或 family 角色默认显示积分钱包
            strDeeplink = "myhkbn://directView?page=PromotionWallet";
        }
        // Checked last, so a tapped banner with a non-empty link overrides both earlier choices
        // with a directView url deeplink holding the encoded link.
        if (bannerClicked && !TextUtils.isEmpty(bannerLink)) {
            strDeeplink = "myhkbn://directView?url=" + BNURL.getURLEncoderString(bannerLink);
        }
        return strDeeplink;
    }

    public final void launchFirstPage(NavigationManager.TYPE type) {
        if (launched) {
            return;
        }
        launched = true;
        isInit = true;
        // Cancelling here stops a running countdown from calling onFinish or updating the text
        // after navigation has started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        NavigationManager.startFirstPage(this, type, getTargetUrl());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        RestartUtils.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);

        // On API 28 and above the window may draw into the display cutout on short edges, which
        // goes with the immersive flags below for a full-screen splash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        setContentView(R.layout.activity_splash);

        splashImage = findViewById(R.id.splash_adv_image);
        skipButton = findViewById(R.id.splash_skip_button);
        timeText = findViewById(R.id.splash_time_text);

        // Hidden until onResourceReady shows a loaded banner, so the skip button never appears
        // without an image.
        skipButton.setVisibility(View.INVISIBLE);

        String deeplink = getIntent().getData() != null ? String.valueOf(getIntent().getData()) : "";
        // Already initialised, no deeplink and brought to front: the splash just closes and leaves
        // the existing task showing.
        if (TextUtils.isEmpty(deeplink) && isInit && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
        } else if (!isInit) {
            init();
        } else {
            // Already initialised but carrying a deeplink: CLEAR_TOP with SINGLE_TOP hands the
            // deeplink to an existing MainActivity through extra_deeplink instead of running init
            // again.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extra_deeplink", deeplink);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        HKBNAnalytics.trackPage("Splash");
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, including the 3-second fallback.
        launchHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public void init() {
        // React Native's network module builds its clients from this factory. Each client pins the
        // gateway host, shares the React cookie jar and times out after 20 seconds for connect,
        // read and write.
        OkHttpClientProvider.setOkHttpClientFactory(new OkHttpClientFactory() {
            @Override
            public OkHttpClient createNewNetworkModuleClient() {

                // OkHttp accepts a connection to the host when any one of these pins matches a
                // certificate in the served chain.
                CertificatePinner certificatePinner = new CertificatePinner.Builder()
                        .add("mobile-gateway.example", "sha256/aDroLLRO3caf70akgiVmpqd7AFKI/zGQKLoFVJTNaNU=")
                        .add("mobile-gateway.example", "sha256/RQeZkB42znUfsDIIFWIRiYEcKl7nHwNFwWCrnMMJbVc=")
                        .add("mobile-gateway.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                        .add("mobile-gateway.example", "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=")
                        .add("mobile-gateway.example", "sha256/uUwZgwDOxcBXrQcntwu+kYFpkiVkOaezL0WYEZ3anJc=")
                        .add("mobile-gateway.example", "sha256/oC+voZLIy4HLE0FVT5wFtxzKKokLDRKY1oNkfJYe+98=")
                        .add("mobile-gateway.example", "sha256/ape1HIIZ6T5d7GS61YBs3rD4NVvkfnVwELcCRW4Bqv0=").build();

                OkHttpClient.Builder client = new OkHttpClient.Builder()
                        .connectTimeout(1 * 20, TimeUnit.SECONDS)
                        .readTimeout(1 * 20, TimeUnit.SECONDS)
                        .writeTimeout(1 * 20, TimeUnit.SECONDS)
                        .cookieJar(new ReactCookieJarContainer())
                        .certificatePinner(certificatePinner);

                return OkHttpClientProvider.enableTls12OnPreLollipop(client).build();
            }
        });

        Glide.with(MainApplication.context.getApplicationContext());
        FirebaseHelper.getInstance().init();
        HKBNAnalytics.trackAdId();

        // A banner is considered only for users past the tutorial and when the target is not an
        // AIO auth URL. bannerClicked is still false here, so getTargetUrl returns the intent data
        // or the role default.
        if (LocalStoreUtils.getInstance().getBoolean("check_tutorial", false) && !BNURL.isAioAuthenUrl(getTargetUrl())) {
            LaunchScreenBannerModel launchScreenData = BNLaunchScreenManager.getLaunchScreenData();
            if (launchScreenData != null && !TextUtils.isEmpty(launchScreenData.getImageMobileUrl())) {

                hasLaunchBanner = true;
                skipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HKBNAnalytics.trackBannerClickEvent("splash_page", "alsbanner_section", "als_close_" + launchScreenData.getTitle());
                        if(roleReady){
                            launchFirstPage(NavigationManager.TYPE.NORAML);
                        } else {
                            launchFirstPage(NavigationManager.TYPE.BLOCK);
                        }
                    }
                });

                splashImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bannerClicked = true;
                        // The hyperlink passes through the login transform, then the external-link
                        // transform; getTargetUrl encodes the result.
                        bannerLink = launchScreenData.getHyperlink();
                        bannerLink = BNURL.transformNeedSLoginUrl(bannerLink);
                        bannerLink = BNURL.transformExtLink(bannerLink);

                        HKBNAnalytics.trackBannerClickEvent("splash_page", "alsbanner_section", "als_" + launchScreenData.getTitle());
                        if(roleReady){
                            launchFirstPage(NavigationManager.TYPE.NORAML);
                        } else {
                            launchFirstPage(NavigationManager.TYPE.BLOCK);
                        }
                    }
                });

                String url = launchScreenData.getImageMobileUrl();
                // The splash drawable stays as placeholder while loading. On failure the code
                // launches at once, so a broken image cannot hold the screen.
                Glide.with(this).load(url).centerCrop().placeholder(R.drawable.splash).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if(roleReady){
                            launchFirstPage(NavigationManager.TYPE.NORAML);
                        } else {
                            launchFirstPage(NavigationManager.TYPE.BLOCK);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        splashImage.setImageDrawable(resource);
                        splashImage.setVisibility(View.VISIBLE);
                        skipButton.setVisibility(View.VISIBLE);
                        bannerShown = true;

                        // One second is added to the configured value. A setting of 3 shows 4 and
                        // runs 4000 ms in 1000 ms ticks; each tick shows millisUntilFinished /
                        // 1000 with integer division.
                        int localSecs = BNLaunchScreenManager.getLaunchScreenSeconds() + 1;
                        final String title = launchScreenData.getTitle();

                        // Cancels any earlier timer so two countdowns can never run against the
                        // same text view.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }

                        timeText.setText(String.valueOf(localSecs));
                        countDownTimer = new CountDownTimer(localSecs * 1000, 1000, new CountDownTimer.ITimerCounterListener() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                timeText.setText(String.valueOf(millisUntilFinished / 1000));
                            }

                            @Override
                            public void onFinish() {
                                HKBNAnalytics.trackBannerClickEvent("splash_page", "alsbanner_section", "als_stopshow_" + title);
                                if(roleReady){
                                    launchFirstPage(NavigationManager.TYPE.NORAML);
                                } else {
                                    launchFirstPage(NavigationManager.TYPE.BLOCK);
                                }
                            }
                        });
                        countDownTimer.start();
                    }
                });
            }
        }

        // Without network the app launches RETRY at once and skips role configuration, so
        // roleReady stays false.
        if (!NetworkUtils.isNetworkOk()) {
            launchFirstPage(NavigationManager.TYPE.RETRY);
        } else {
            BNLogin.configRole(new BNLogin.onRoleListener() {
                @Override
                public void roleChanged(String currentRole, String targetRole) {
                    roleReady = true;
                    // The same check_tutorial flag that gates the banner, so users who have not
                    // finished the tutorial never have a banner waiting.
                    boolean isOldUser = LocalStoreUtils.getInstance().getBoolean("check_tutorial", false);
                    if (!isOldUser) {
                        launchFirstPage(NavigationManager.TYPE.TUTORIAL);
                        // The event carries the ordinal of the chosen page type, so reordering
                        // NavigationManager.TYPE changes the value sent.
                        ErrorPageActivity.postMessageEvent(new MessageEvent(MessageEvent.TYPE.WAIT_TOKEN, NavigationManager.TYPE.TUTORIAL.ordinal()));
                    } else {
                        ErrorPageActivity.postMessageEvent(new MessageEvent(MessageEvent.TYPE.WAIT_TOKEN, NavigationManager.TYPE.NORAML.ordinal()));
                        // With a banner, the countdown, skip, tap or load failure performs the
                        // launch instead.
                        if (!hasLaunchBanner) {
                            launchFirstPage(NavigationManager.TYPE.NORAML);
                        }
                    }
                }

                @Override
                public void roleBlock(BNLogin.TYPE type, String msg) {
                    // Block types other than RETRY and LOGIN neither launch nor post an event
                    // here; the 3-second fallback still launches BLOCK.
                    if (type == BNLogin.TYPE.RETRY) {
                        launchFirstPage(NavigationManager.TYPE.BLOCK);
                        ErrorPageActivity.postMessageEvent(new MessageEvent(MessageEvent.TYPE.WAIT_TOKEN, NavigationManager.TYPE.RETRY.ordinal()));
                    } else if (type == BNLogin.TYPE.LOGIN) {
                        launchFirstPage(NavigationManager.TYPE.LOGIN);
                        ErrorPageActivity.postMessageEvent(new MessageEvent(MessageEvent.TYPE.WAIT_TOKEN, NavigationManager.TYPE.LOGIN.ordinal()));
                    }
                }
            });
        }

        // These three providers start on the main thread. The Azure config, the other config
        // provider and the tracking run on the background thread below, so that thread must not
        // touch views.
        BNConfigProvider.init();
        BNMaintManager.getInstance().init();
        HybridConfigProvider.init(this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                BNAzureConfig.initEntryPoint();
                BNAzureConfig.initRemark();
                BNAzureConfig.initWebsiteWhiteList();
                BNETConfigProvider.init();

                postTrackEvent();
            }
        }).start();

        // After 3000 ms this launches BLOCK unless a banner exists and is already shown; a visible
        // banner leaves the launch to its countdown. If a launch already happened, launched makes
        // this a no-op.
        launchHandler.postDelayed(new Runnable() {
            public void run() {
                if (!hasLaunchBanner || !bannerShown) {
                    launchFirstPage(NavigationManager.TYPE.BLOCK);
                }
            }
        }, 3000);
    }

    /**
     * Runs on the background thread started in init.
     */
    private void postTrackEvent() {
        HKBNAnalytics.trackPushEvent();

        // The opt-in or opt-out notification state is sent as the result field of a background
        // event.
        String result = AppUtils.isNotificationEnabled(MainApplication.context) ? "opt-in" : "opt-out";

        HashMap<String, Object> map = new HashMap<>();
        map.put("result", result);

        ApplicationInsightsEventTracker.trackBackgroundEvent("myhkbn_push_setting", map);

        // 首次打开APP，存入DeviceId
        String deviceId = BNUser.getDeviceId();
        // An empty device id marks a first launch. The id is stored only when the response code is
        // 0, so a failed request leaves it empty and the log is sent again on the next cold start.
        if (TextUtils.isEmpty(deviceId)) {
            ApiInterface.saveInstallDeviceLog(new BNRequestor.IRequestListener() {
                @Override
                public void onCallBack(BNResponse response) {
                    if (response.getCode() == 0) {
                        BNUser.setDeviceId(AppUtils.getUniqueIdSync());
                    }
                }
            });
        }
    }
}
