/*
 * This activity shows the web page named by the "extra_url" intent extra inside a layout with a
 * header, a footer of back, forward, share and reload buttons, and a progress bar. onCreate
 * inflates the layout and then calls initViews before setupWebView, because setupWebView's scroll
 * and progress handlers use the footer and progress bar that initViews looks up. Checks for the
 * subclasses TNCWebActivity, WebPageActivity, HomeWebActivity and EshopWebActivity change the
 * icons, footer and header visibility, pop-up windows and back handling. The webView field and the
 * popupWindows list are shared by setup, the button handlers and destroyWebView, which onDestroy
 * runs to release them.
 */
package com.solrotor.containers.webview.acitivty;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.hkbn.myaccount.R;
import com.solrotor.containers.hybrid.WebPageActivity;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.containers.webview.BaseWebviewClient;
import com.solrotor.containers.webview.VideoChromeClient;
import com.solrotor.helper.BNCookie;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.DimenUtils;
import com.solrotor.utils.Eyes;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.RestartUtils;
import com.solrotor.utils.ShareUtils;
import com.solrotor.utils.TimeOutMonitor;
import com.solrotor.views.ErrorView;
import com.solrotor.views.LoadingView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class BaseWebActivity extends AppCompatActivity {

    public FrameLayout rootView, reloadButton;
    public BaseWebView webView;
    public ProgressBar progressBar;
    public LinearLayout footer;
    public ImageView backImage, reloadImage;
    public LoadingView loadingView;
    public ErrorView errorView;

    /**
     * progressDone stops the fade-out from starting twice for one load. footerHidden and
     * footerAnimating record where the footer sits and whether a slide is running, so only one
     * slide runs at a time and its direction follows the current state.
     */
    public boolean progressDone = false, footerHidden = false, footerAnimating = false;
    public VideoChromeClient chromeClient;
    /**
     * Holds the pop-up WebViews that onCreateWindow creates for HomeWebActivity, so that
     * destroyWebView can stop and destroy them; they are never added to the layout.
     */
    private final List<WebView> popupWindows = new ArrayList<>();

    public static final int defaultValue = 0;

    @Override
    public final void attachBaseContext(Context context) {
        // The context returned by I18Utils.configureLanguageContext is installed as the base
        // context before onCreate runs, so every resource lookup in the activity goes through it.
        super.attachBaseContext(I18Utils.configureLanguageContext(context));
    }

    /**
     * Subclasses can override this; setupWebView stops early when it returns null. Cookies are set
     * for the URL before loadUrl so the first request can carry them, and a plain WebViewClient is
     * installed here.
     */
    public BaseWebView initWebView() {
        String url = getIntent().getStringExtra("extra_url");
        BNCookie.setCookies(url);
        BaseWebView webView = BaseWebView.createWebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }

    public void initViews() {
        rootView = findViewById(R.id.web_rootview);
        reloadButton = findViewById(R.id.web_reload_btn);
        progressBar = findViewById(R.id.web_webview_progress);
        loadingView = findViewById(R.id.loadingview);
        footer = findViewById(R.id.web_footer);
        backImage = findViewById(R.id.web_back_image);
        reloadImage = findViewById(R.id.web_reload_image);

        // TNCWebActivity hides the reload button and uses a 30dp back arrow, while every other
        // subclass shows reload with a 25dp cross icon.
        if (!(this instanceof TNCWebActivity)) {
            reloadButton.setVisibility(View.VISIBLE);
            backImage.setImageDrawable(getResources().getDrawable(R.mipmap.cross_white));
            backImage.getLayoutParams().width = DimenUtils.dip2px(this, 25);
            backImage.getLayoutParams().height = DimenUtils.dip2px(this, 25);
            reloadImage.getLayoutParams().width = DimenUtils.dip2px(this, 25);
            reloadImage.getLayoutParams().height = DimenUtils.dip2px(this, 25);
        } else {
            reloadButton.setVisibility(View.GONE);
            backImage.setImageDrawable(getResources().getDrawable(R.mipmap.back_white));
            backImage.getLayoutParams().width = DimenUtils.dip2px(this, 30);
            backImage.getLayoutParams().height = DimenUtils.dip2px(this, 30);
            reloadImage.getLayoutParams().width = DimenUtils.dip2px(this, 30);
            reloadImage.getLayoutParams().height = DimenUtils.dip2px(this, 30);
        }

        if (isFooterVisible()) {
            footer.setVisibility(View.VISIBLE);
        } else {
            footer.setVisibility(View.GONE);
        }
        errorView = findViewById(R.id.errorview);
        errorView.hideErrorView();
        // Setting a listener makes the view clickable, so taps on the error overlay are consumed
        // instead of passing to views behind it; the loading view below is handled the same way.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        findViewById(R.id.web_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.web_backward_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // webView is null when setupWebView stopped early or after destroyWebView ran, so
                // each button handler checks it first.
                if (webView == null) return;
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        findViewById(R.id.web_forward_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView == null) return;
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });

        findViewById(R.id.web_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebView wv = webView;
                if (wv == null) return;
                String url = webView.getUrl();
                ShareUtils.open(BaseWebActivity.this, url);
            }
        });

        findViewById(R.id.web_reload_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebView wv = webView;
                if (wv == null) return;
                webView.reload();
            }
        });

        if (isHeaderVisible()) {
            findViewById(R.id.web_header_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.web_header_view).setVisibility(View.GONE);
        }
    }

    public void setupWebView() {
        webView = initWebView();
        if (webView == null) return;
        // Only HomeWebActivity turns on multiple-window support, and without it the WebView does
        // not call onCreateWindow for new-window requests.
        webView.getSettings().setSupportMultipleWindows(this instanceof HomeWebActivity);
        final BaseWebActivity activity = this;
        // The progress is read before any chrome client is attached; the branch below uses it to
        // decide the bar's starting state.
        int progress = webView.getProgress();
        // Slide the footer out while scrolling down and back in while scrolling up
        webView.setOnScrollChangedCallback(new BaseWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                // A downward scroll (dy > 0) slides the footer down by its own height, for example
                // 56 px gives translationY 56, and an upward scroll slides it back to 0. Scroll
                // events that arrive while footerAnimating is true are ignored until the running
                // slide ends.
                if (isFooterVisible() && !footerAnimating) {
                    if (dy > 0 && !footerHidden) {
                        footerAnimating = true;
                        int height = footer.getHeight();
                        ObjectAnimator footerAnim = ObjectAnimator.ofFloat(footer, "translationY", height);
                        footerAnim.setDuration(300);
                        footerAnim.start();
                        footerAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation, boolean isReverse) {
                                // The state flags are only updated when the slide ends, so the
                                // next slide can start from the correct position.
                                footerAnimating = false;
                                footerHidden = true;
                            }
                        });
                    }

                    if (dy < 0 && footerHidden) {
                        footerAnimating = true;
                        ObjectAnimator footerAnim = ObjectAnimator.ofFloat(footer, "translationY", 0);
                        footerAnim.setDuration(300);
                        footerAnim.start();
                        footerAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation, boolean isReverse) {
                                footerAnimating = false;
                                footerHidden = false;
                            }
                        });
                    }
                }
            }
        });

        // WebPageActivity never shows the bar, and a progress of 0 or 100 means there is no load
        // in flight to show.
        if ((this instanceof WebPageActivity) || progress == 0 || progress == 100) {
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(0);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setAlpha(1f);
            progressBar.setProgress(progress);
        }

        chromeClient = new VideoChromeClient(this) {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The dialog is built only while the activity is alive, and show() is wrapped in
                // try because it can throw once the window is gone. result.cancel() is called
                // straight away, so the page's alert() returns without waiting for the OK tap;
                // returning true tells the WebView the alert was handled.
                if (!activity.isDestroyed()) {
                    try {
                        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                result.cancel();
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Outside HomeWebActivity the default handling decides about new windows.
                if (!(activity instanceof HomeWebActivity))
                    return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);

                // The new WebView is handed back through the WebViewTransport in resultMsg, and
                // sendToTarget completes the window creation. Its link handling sends PDF links to
                // handlePdfUrl with the main webView, sends http and https links to onUrlOpened,
                // and passes any other scheme to the base client.
                WebView newWebWindow = new WebView(activity);
                popupWindows.add(newWebWindow);
                newWebWindow.setWebViewClient(new BaseWebviewClient(activity) {
                    @Override
                    public boolean handleOverrideUrl(WebView wv, final String request) {
                        if (request.contains(".pdf") || request.contains(".PDF")){
                            super.handlePdfUrl(webView, request, false);
                            return true;
                        } else if (request.startsWith("http://") || request.startsWith("https://")) {
                            BaseWebActivity.this.onUrlOpened(request);
                            return true;
                        } else {
                            return super.handleOverrideUrl(wv, request);
                        }
                    }
                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
                transport.setWebView(newWebWindow);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                // onPageLoaded runs on every report of 100 or more, which can be more than once
                // for one load, and progressDone does not limit it.
                if (newProgress >= 100) onPageLoaded();
                if (activity instanceof WebPageActivity) {
                    super.onProgressChanged(view, newProgress);
                    return;
                }
                // The first report of 100 starts a one-second fade. While the fade runs, the bar
                // value moves from the value read back toward 100: if the bar reported 80,
                // half-way through it shows (100 - 80) * 0.5 + 80 = 90. At the end the bar is
                // reset to 0, hidden, and progressDone is cleared for the next load.
                if (newProgress >= 100 && !progressDone) {
                    progressDone = true;
                    progressBar.setProgress(newProgress);
                    final int progress = progressBar.getProgress();
                    ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1, 0);
                    anim.setDuration(1000);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            float ratio = valueAnimator.getAnimatedFraction();
                            int nextValue = (int) ((100 - progress) * ratio + progress);
                            progressBar.setProgress(nextValue);
                        }
                    });
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.GONE);
                            progressDone = false;
                        }
                    });
                    anim.start();
                } else {
                    // Early values are raised to 15 so the bar shows a visible chunk at once:
                    // newProgress 5 animates to 15, and 40 animates to 40.
                    if (newProgress < 15) {
                        animateProgress(BaseWebActivity.this, 15);
                    } else {
                        animateProgress(BaseWebActivity.this, newProgress);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setAlpha(1f);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(chromeClient);

        // addView throws IllegalStateException when the child already has a parent, so the WebView
        // is first detached from any previous parent.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }

        rootView.addView(webView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down anywhere in the activity restarts TimeOutMonitor's refresh timer;
        // dispatchTouchEvent sees the event before any child view.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            TimeOutMonitor.getInstance().startRefreshTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Animates the bar from its current value to the target over 300 ms.
     */
    public static void animateProgress(BaseWebActivity activity, int progress) {
        ObjectAnimator anim = ObjectAnimator.ofInt(activity.progressBar, "progress", activity.progressBar.getProgress(), progress);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    /**
     * Empty hook that subclasses can override; the pop-up window client calls it with each http or
     * https link a pop-up tries to open.
     */
    public void onUrlOpened(String newUrl) {}

    /** Starts the app that an "intent://" link names; a link that no app can open is dropped. */
    public void openIntentUrl(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // setFlags replaces any flags that were parsed from the URI with
            // FLAG_ACTIVITY_NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook that subclasses can override; it is called from onProgressChanged whenever
     * progress reaches 100.
     */
    public void onPageLoaded() {}

    @Override
    public void finish() {
        super.finish();
        AppUtils.hideInput(this);
        // overridePendingTransition only takes effect when called right after finish(): the
        // activity underneath fades in while this one slides down.
        int enterAnim = R.anim.fade_in, exitAnim = R.anim.slide_down;
        overridePendingTransition(enterAnim, exitAnim);
        if (chromeClient != null) chromeClient.onBackPressed();
    }

    public void destroyWebView() {
        if (webView != null) {
            // Walks back through the whole history, then stops loading and detaches the view.
            // Clearing both clients means no further callbacks reach this activity after
            // destroy(). Setting webView to null makes the button handlers and onResume skip it.
            while (webView.canGoBack())
                webView.goBack();
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent != null) ((ViewGroup)parent).removeView(webView);

            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        for (WebView popup : popupWindows) {
            popup.stopLoading();
            popup.destroy();
        }
        // Clearing the list means a second call does not destroy the same pop-ups again.
        popupWindows.clear();
    }

    /**
     * The footer and the header below are hidden only for WebPageActivity; isFooterVisible also
     * gates the scroll-driven footer slide.
     */
    public boolean isFooterVisible() {
        return !(this instanceof WebPageActivity);
    }

    public boolean isHeaderVisible() {
        return !(this instanceof WebPageActivity);
    }

    /**
     * In EshopWebActivity the system back press is ignored; the header's back button still calls
     * finish.
     */
    public boolean isBackAllowed() {
        boolean allow = !(this instanceof EshopWebActivity);
        return allow;
    }

    @Override
    public void onBackPressed() {
        if (isBackAllowed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarColor(BaseWebActivity.this, getResources().getColor(R.color.colorBlue));
        setContentView(R.layout.activity_web);
        // When RestartUtils reports status -1, the app is restarted and view and WebView setup are
        // skipped. webView then stays null, which onResume and destroyWebView both allow for.
        if (RestartUtils.getInstance().getAppStatus() == -1) {
            RestartUtils.getInstance().restartApp(BaseWebActivity.this);
            return;
        }
        initViews();
        setupWebView();
    }

    @Override
    public void onDestroy() {
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume call is forwarded to the chrome client only once setup has created both the
        // WebView and the client.
        if (webView != null && chromeClient != null) chromeClient.onResume();
    }
}
