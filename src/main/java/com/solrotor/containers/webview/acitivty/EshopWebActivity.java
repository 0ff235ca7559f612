/*
 * Shows a web page in a BaseWebView with share, forward, reload and back buttons, and can run a
 * ten-second game task timer. The navigate methods put the URL into the launch intent, and
 * navigateWithGameTask also adds a game-task flag. initWebView reads these back, connects the
 * bridge and the page client, and loads the URL. onPageFinished sets pageLoaded, which each of the
 * four toolbar buttons checks before acting. In game task mode, onPageLoaded starts the timer
 * once; when the timer ends it completes the REDIRECT_SHOPPY task and posts a popup event on
 * success.
 */
package com.solrotor.containers.webview.acitivty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNGamificationManager;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.jsbridge.BNBridge;
import com.solrotor.jsbridge.BNBridgeClient;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.CountDownTimer;
import com.solrotor.utils.ShareUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.MapUtils;
import wendu.dsbridge.CompletionHandler;

public class EshopWebActivity extends BaseWebActivity {

    /**
     * Stays false until the first onPageFinished, and the toolbar buttons ignore clicks while it
     * is false; this class never sets it back to false.
     */
    public boolean pageLoaded = false;
    /**
     * Copied from the EXTRA_GAME_TASK intent extra in initWebView, and false when that extra is
     * absent.
     */
    public boolean gameTaskMode = false;
    /**
     * Set before the timer is built and never cleared, so onPageLoaded starts at most one timer
     * per activity instance, even after finish nulls gameTimer.
     */
    public boolean gameTimerStarted = false;

    public CountDownTimer gameTimer = null;

    @Override
    public final void initViews(){
        super.initViews();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBlue));

        findViewById(R.id.web_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null && pageLoaded) {
                    // The current page URL is URL-encoded before it becomes the url query value,
                    // so any & or ? inside it cannot split the outer query string.
                    ShareUtils.open(EshopWebActivity.this, "https://share.example/forward-app/index.html?url=" +
                            BNURL.getURLEncoderString(webView.getUrl()));
                }
            }
        });

        findViewById(R.id.web_forward_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // canGoForward keeps goForward from being called when the forward history is
                // empty; the back button below uses canGoBack the same way.
                if (webView != null && pageLoaded && webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });

        findViewById(R.id.web_reload_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null && pageLoaded) {
                    webView.reload();
                }
            }
        });

        findViewById(R.id.web_backward_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null && pageLoaded && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
    }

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
                                // Integer division truncates, so 9500 ms left is reported as 9.
                                long seconds = millisUntilFinished / 1000;
                                trackTimerEvent("GameTimer-onTick", seconds);
                            }

                            @Override
                            public void onFinish() {
                                // complete the game task [REDIRECT_SHOPPY]
                                BNGamificationManager.completeGameTask("REDIRECT_SHOPPY", new BNGamificationManager.OnGainTaskStampListener() {
                                    @Override
                                    public void onGain(boolean success,
                                                       String taskId,
                                                       String stampId,
                                                       String stampName) {
                                        // Logged for every result, whether it succeeded or not.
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
                                // Logged as soon as completeGameTask returns, without waiting for
                                // onGain to run.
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

        // Records the page view on every resume, including a return from another screen.
        HKBNAnalytics.trackPage("Shoppy");
    }

    /**
     * context must be an Activity, because the cast throws ClassCastException for any other
     * Context, such as an application context.
     */
    public static void navigate(Context context, String url) {
        Intent intent = new Intent(context, EshopWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        ((Activity)context).startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    public static void navigateWithGameTask(Context context, String url) {
        Intent intent = new Intent(context, EshopWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_GAME_TASK, true);
        ((Activity)context).startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_GAME_TASK = "extra_game_task";

    @Override
    public final BaseWebView initWebView() {
        String currUrl = getIntent().getStringExtra(EXTRA_URL);
        gameTaskMode = getIntent().getBooleanExtra(EXTRA_GAME_TASK, false);
        BaseWebView w = BaseWebView.createWebView(this);

        w.setBNBridgeClient(new BNBridgeClient() {
            @Override
            public void receiveMessage(String message, CompletionHandler<String> cmpth) {
                // Bridge messages are handled on the UI thread; runOnUiThread runs the task at
                // once if the caller is already on that thread.
                Runnable runnableUi = new Runnable() {
                    @Override
                    public void run() {
                        BNBridge.handleMessage(w, message, cmpth);
                    }
                };
                runOnUiThread(runnableUi);
            }
        });


        w.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls the page's emallInvokeApp hook only if the page defines it, and passes no
                // callback, so any result is dropped.
                view.evaluateJavascript("(function() {\n" +
                        "if (window.emallInvokeApp) {" +
                        "window.emallInvokeApp();" +
                        "};\n" +
                        "})();", null);
                if (!pageLoaded) {
                    pageLoaded = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // These payment-app schemes go to BNLinking.openBrowser, and returning true stops
                // the WebView from loading them itself; every other URL gets the default
                // WebViewClient handling.
                if (url.startsWith("octopus://")
                        || url.startsWith("alipayhk://")
                        || url.startsWith("alipays://")
                ) {
                    BNLinking.openBrowser(EshopWebActivity.this, url);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

        });

        w.loadUrl(currUrl);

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
     * Adds the REDIRECT_SHOPPY task type and stores the value under millisUntilFinished; callers
     * pass whole seconds or 0.
     */
    private static void trackTimerEvent(String eventName, long countDownSeconds) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("millisUntilFinished", String.valueOf(countDownSeconds));
        properties.put("taskType", "REDIRECT_SHOPPY");
        ApplicationInsightsEventTracker.trackBackgroundEvent(eventName, properties);
    }
}
