/*
 * Shows either a web page or inline HTML in a BaseWebView, sends on the links the page opens, and
 * can run a ten-second AIO_REDIRECT game task timer. The navigate methods store a URL, HTML data,
 * an error message or a game-task flag in the launch intent. initWebView reads these, connects two
 * bridges and an error-aware client, then loads the HTML if given, else the URL, else closes the
 * activity. onUrlOpened sends WhatsApp links to the browser, turns universal links into opening a
 * screen or a URL, and opens any other URL in a new HomeWebActivity. In game task mode,
 * onPageLoaded starts the timer at most once, and finish cancels it.
 */
package com.solrotor.containers.webview.acitivty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.containers.webview.BaseWebviewClient;
import com.solrotor.helper.BNGamificationManager;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNLogin;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.jsbridge.BNBridge;
import com.solrotor.jsbridge.BNBridgeClient;
import com.solrotor.jsbridge.JSBridgeClient;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.response.AIOModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.CountDownTimer;
import com.solrotor.views.AlertView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonUtils;
import unnamed.MapUtils;
import wendu.dsbridge.CompletionHandler;

public class HomeWebActivity extends BaseWebActivity {

    @Override
    public final void initViews(){
        super.initViews();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBlue));
    }

    @Override
    public final void onUrlOpened(String url) {
        if (BNURL.isWhatsAppUrl(url)) {
            BNLinking.openBrowser(HomeWebActivity.this, url);
        } else if (BNURL.isUniversalUrl(url)) {
            // A universal link carries its target in the query. A page key opens a native screen
            // and passes the whole map; otherwise a url key opens that decoded URL. A null or
            // empty map is ignored, and so is a map that has neither key.
            Map<String, Object> paramsMap = BNURL.getParamsMap(url);

            if (paramsMap == null || paramsMap.isEmpty()) {
                // empty url
            } else {
                // open a screen
                if (paramsMap.containsKey("page")) {
                    BNLinking.openScreen(HomeWebActivity.this, paramsMap.get("page").toString(), paramsMap);
                }
                // open a url
                else if (paramsMap.containsKey("url")) {
                    BNLinking.openUrl(HomeWebActivity.this, BNURL.getURLDecoderString(paramsMap.get("url").toString()));
                }
            }
        } else {
            // Any other URL opens a new HomeWebActivity with an empty error message, so a load
            // failure there shows no alert.
            HomeWebActivity.navigateWithUrl(HomeWebActivity.this, url);
        }
    }

    /**
     * Copied from the EXTRA_GAME_TASK extra in initWebView, and false when that extra is absent.
     */
    public boolean gameTaskMode = false;
    /**
     * Never cleared, so at most one timer starts per activity instance, even after finish nulls
     * gameTimer.
     */
    public boolean gameTimerStarted = false;

    public CountDownTimer gameTimer = null;

    @Override
    public final void onPageLoaded() {
        if (gameTaskMode) {
                if (!gameTimerStarted) {
                    gameTimerStarted = true;

                    if (gameTimer == null) {
                        // 10 seconds
                        gameTimer = new CountDownTimer(1000 * 10, 1000, new CountDownTimer.ITimerCounterListener() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division truncates, so 4200 ms left is logged as 4.
                                long seconds = millisUntilFinished / 1000;
                                trackTimerEvent("GameTimer-onTick", seconds);
                            }

                            @Override
                            public void onFinish() {
                                // complete the game task [AIO_REDIRECT]
                                BNGamificationManager.completeGameTask("AIO_REDIRECT", new BNGamificationManager.OnGainTaskStampListener() {
                                    @Override
                                    public void onGain(boolean success,
                                                       String taskId,
                                                       String stampId,
                                                       String stampName) {
                                        // Logged for every result, before the success check.
                                        trackTimerEvent("GameTimer-onGainStamp", 0);
                                        // No page script shows this stamp: MainActivity shows the native popup.
                                        if (success) {
                                            // The values are mapped as they arrive: taskId goes
                                            // under taskType, stampId under taskName, and
                                            // stampName under stampAmt.
                                            HashMap<String, String> stamp = MapUtils.hashMapOf("taskType", taskId, "taskName", stampId);
                                            stamp.put("stampAmt", stampName);
                                            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.GAME_POPUP, stamp));
                                        }
                                    }
                                });
                                // Logged right after completeGameTask returns, whether or not
                                // onGain has run yet.
                                trackTimerEvent("GameTimer-onFinish", 0);
                            }
                        }).start();
                    }
                }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The analytics name depends on the launch URL, so AIO links count as AIOWeb and every
        // other launch counts as HomeWebView.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (BNURL.isAioUrl(url)) {
            HKBNAnalytics.trackPage("AIOWeb");
        } else {
            HKBNAnalytics.trackPage("HomeWebView");
        }
    }

    public static void navigateWithUrl(Context context, String url) {
        // The empty message means onReceivedError shows no alert for this launch.
        HomeWebActivity.navigateWithUrl(context, url, "");
    }

    /**
     * data is HTML that initWebView loads with url as its base URL, in place of fetching url.
     */
    public static void navigateWithData(Context context, String url, String data) {
        Intent intent = new Intent(context, HomeWebActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_URL, url);
        ((Activity)context).startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    /**
     * context must be an Activity, because the cast throws ClassCastException for any other
     * Context.
     */
    public static void navigateWithUrl(Context context, String url, String errorMsg) {
        Intent intent = new Intent(context, HomeWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ERROR_MSG, errorMsg);
        ((Activity)context).startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    public static void navigateWithGameTask(Context context, String url) {
        Intent intent = new Intent(context, HomeWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_GAME_TASK, true);
        ((Activity)context).startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_ERROR_MSG = "extra_error_msg";
    private static final String EXTRA_GAME_TASK = "extra_game_task";

    @Override
    public final boolean isBackAllowed() {
        // Returns false for every page.
        return false;
    }

    @Override
    public final BaseWebView initWebView() {

        String currUrl = getIntent().getStringExtra(EXTRA_URL);
        String currHtml = getIntent().getStringExtra(EXTRA_DATA);
        gameTaskMode = getIntent().getBooleanExtra(EXTRA_GAME_TASK, false);

        // Begins with the base class's view, then replaces its cache mode, both bridge clients and
        // its WebViewClient.
        BaseWebView w = super.initWebView();

        // LOAD_DEFAULT lets cached responses be used according to their HTTP cache headers.
        w.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        w.setJsBridgeClient(new JSBridgeClient() {
            @Override
            public void receiveMessage(String message){
                // Each message is parsed as JSON into AIOModel and dispatched on its
                // nativeFunction; any value other than the three checked here is ignored.
                AIOModel model = (AIOModel) JsonUtils.fromJson(AIOModel.class, message);
                if(model.getNativeFunction().equals("myHKBNLogin")){
                    BNLogin.signInFromAIO(model);
                }else if(model.getNativeFunction().equals("myHKBNLogout")){
                    BNLogin.signOut(HomeWebActivity.this, true);
                }else if(model.getNativeFunction().equals("pop")){
                    // pop closes this activity, which also cancels a running game timer through
                    // finish.
                    finish();
                }
            }
        });

        w.setBNBridgeClient(new BNBridgeClient() {
            @Override
            public void receiveMessage(String s, CompletionHandler<String> cmh) {
                // Handled directly on the calling thread, without runOnUiThread.
                BNBridge.handleMessage(w, s, cmh);
            }
        });

        w.setWebViewClient(new BaseWebviewClient(this) {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // The alert appears only when the failed request is the launch URL itself,
                // compared as exact strings, and an error message was passed. Errors in
                // sub-resources, and launches without a message, get only the base client's
                // handling.
                if (request.getUrl().toString().equals(currUrl)
                        && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_ERROR_MSG))) {

                    AlertView alertView = AlertView.build(HomeWebActivity.this);
                    // With the cancel button hidden, the one remaining button closes the activity.
                    alertView.setCancelButtonVisible(false);
                    alertView.setMessage(null, getIntent().getStringExtra(EXTRA_ERROR_MSG));
                    alertView.setOnButtonListener(new AlertView.OnButtonListener() {
                        @Override
                        public void onClick() {
                            HomeWebActivity.this.finish();
                        }
                    });
                    alertView.showAtCenter();
                }
            }
        });

        // mode : html
        if (!TextUtils.isEmpty(currHtml)) {
            // HTML takes precedence. With both data and a url, the markup loads with url as its
            // base so relative links resolve against it, and url itself is not fetched.
            w.loadDataWithBaseURL(currUrl, currHtml, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(currUrl)) {
            // mode : link
            w.loadUrl(currUrl);
        } else {
            // With neither HTML nor a URL there is nothing to show, so the activity closes; the
            // view is still returned to the caller.
            finish();
        }

        return w;
    }

    @Override
    public void finish() {
        super.finish();

        if (gameTimer != null) {
            // Cancels a timer that may still be counting and drops the reference; gameTimerStarted
            // stays true, so no new timer can start.
            gameTimer.cancel();
            gameTimer = null;
        }
    }

    /**
     * Adds the AIO_REDIRECT task type and stores the value under millisUntilFinished; callers pass
     * whole seconds or 0.
     */
    private static void trackTimerEvent(String eventName, long countDownSeconds) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("millisUntilFinished", String.valueOf(countDownSeconds));
        properties.put("taskType", "AIO_REDIRECT");
        ApplicationInsightsEventTracker.trackBackgroundEvent(eventName, properties);
    }
}
