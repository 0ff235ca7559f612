/*
 * Displays a popup for one HomePopupBannerModel, picking one of three presentations in show(). An
 * event layout is used when the effective flag is "3" and an event type is set. Otherwise the
 * normal layout shows a static image for media type "1", or a video page in a WebView for media
 * type "2". Every click path that leaves through a link, plus the cancel control, follows the same
 * steps: dismiss, send an analytics event built from the stored banner, open the URL after the
 * BNURL transforms, and notify the listener. State shared across calls is the current banner, the
 * live video WebView, and the videoPaused flag that pauseVideo() and resumeVideo() set and that
 * the page-finished callback reads. Register the listener before the popup is clicked; dismiss()
 * destroys the WebView, so each show() builds a fresh one.
 */
package com.solrotor.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.VideoChromeClient;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.models.response.HomePopupBannerModel;
import com.solrotor.utils.AppUtils;

/**
 * Starts hidden; both constructors inflate the same layout into this view, so it stays GONE until
 * show() picks a presentation.
 */
public class HomePopupView extends ConstraintLayout {

    /**
     * mNormalView is shared by the image and video presentations, and mEventView is used only by
     * the event presentation; show() makes at most one of them visible.
     */
    @BindView(R.id.homepage_popup_view1)
    LinearLayout       mNormalView;
    @BindView(R.id.homepage_popup_view2)
    LinearLayout       mEventView;
    @BindView(R.id.homepage_popup_view1_title_layout)
    LinearLayout       mView1TitleLayout;
    @BindView(R.id.homepage_popup_view1_title)
    TextView           mView1Title;
    @BindView(R.id.homepage_popup_view1_subtitle)
    TextView           mView1SubTitle;
    /**
     * Holds one child at a time, either the banner ImageView or the video WebView, because both
     * branches call removeAllViews() before adding.
     */
    @BindView(R.id.homepage_popup_view1_content)
    FrameLayout        mView1Contianer;
    @BindView(R.id.homepage_popup_view1_button)
    Button             mView1Button;
    @BindView(R.id.event_popup_img)
    ScaleImageView     mView2BannerView;
    @BindView(R.id.event_popup_title)
    TextView           mView2Title;
    @BindView(R.id.event_popup_desc)
    TextView           mView2SubTitle;
    @BindView(R.id.event_button)
    Button             mView2Button;
    /**
     * Non-null only while a video popup built in the media-type "2" branch is live. It is set back
     * to null whenever dismiss() or the image branch destroys it.
     */
    public WebView videoWebView;

    /**
     * Read in onPageFinished: if the video page finishes loading while this is true, the popup
     * stays hidden and the page is paused instead of being shown.
     */
    public boolean videoPaused = false;

    /**
     * Called after link clicks, the notification-settings click and the cancel control. A plain
     * dismiss() call does not invoke it.
     */
    public OnActionListener actionListener = null;

    /**
     * Last non-null banner passed to show(); trackPopupClick and onClickCancel read its title for
     * analytics event names.
     */
    public HomePopupBannerModel banner = null;

    public interface OnActionListener {
        void onDismiss();
    }

    /**
     * Inflates with attachToRoot true, so the layout root becomes a child of this view. The empty
     * click listener on that root consumes taps on the popup background so they do not reach views
     * underneath. ButterKnife.bind must run after inflation because the bound views exist only
     * then.
     */
    public HomePopupView(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_popup, this, true);
        // Consume clicks on the popup background
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ButterKnife.bind(this,view);
        setVisibility(GONE);
    }

    /**
     * XML-inflation constructor; it performs the same inflate, background tap consumption, binding
     * and initial GONE state as the code-only constructor.
     */
    public HomePopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_popup, this, true);
        // Consume clicks on the popup background
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ButterKnife.bind(this,view);
        setVisibility(GONE);
    }

    /**
     * A null argument is ignored, so passing null never clears a listener that is already set.
     */
    public void setOnActionListener(OnActionListener l) {
        if(l != null)
            actionListener = l;
    }

    /**
     * Checks are made in order: event layout first, then media type "1", then "2", and anything
     * else hides both layouts and dismisses. For example, flag "3" with event type "sale" gives
     * the event layout whatever the media type. Flag "1" with media type "2" gives the video. A
     * null banner dismisses without replacing the stored banner.
     */
    public void show(HomePopupBannerModel banner) {
        if(banner == null) {
            dismiss();
            return;
        }
        this.banner = banner;
        // getEffectiveFlag() must return non-null here because equals() is called on its result.
        if(banner.getEffectiveFlag().equals("3") && !TextUtils.isEmpty(this.banner.getEventType())) {
            setVisibility(VISIBLE);
            mNormalView.setVisibility(GONE);
            mEventView.setVisibility(VISIBLE);
            // The event layout has already been made visible, so an empty image URL ends with
            // dismiss() hiding the whole popup.
            if(TextUtils.isEmpty(banner.getImageMobileUrl())) {
                dismiss();
            } else {
                Glide.with(getContext()).load(banner.getImageMobileUrl()).centerCrop().placeholder(new ColorDrawable(getResources().getColor(R.color.colorGray))).into(mView2BannerView);
                // The listener captures the banner parameter rather than the field, so each show()
                // call binds fresh handlers with its own model. Without a hyperlink, a tap does
                // nothing and the popup stays open.
                mView2BannerView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(banner.getHyperlink())) {
                            dismiss();
                            trackPopupClick(HomePopupView.this);
                            // The transforms are chained: each step receives the previous step's
                            // output. The campaign transform, with the nc flag, runs first, then
                            // the login-required transform, then the external-link transform.
                            String appUrl = BNURL.transformAioCampaign(banner.getHyperlink(),banner.isNcCampaign());
                            appUrl = BNURL.transformNeedSLoginUrl(appUrl);
                            appUrl = BNURL.transformExtLink(appUrl);
                            BNLinking.openUrl(getContext(),appUrl);
                            if(actionListener != null) {
                                actionListener.onDismiss();
                            }
                        }
                    }
                });

                // The button appears only when a name is present. If the redirect URL is empty, a
                // tap neither dismisses nor notifies.
                if(!TextUtils.isEmpty(banner.getButtonName())) {
                    mView2Button.setVisibility(VISIBLE);
                    mView2Button.setText(banner.getButtonName());
                    mView2Button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!TextUtils.isEmpty(banner.getButtonRedirectUrl())) {
                                dismiss();
                                trackPopupClick(HomePopupView.this);
                                String appUrl = BNURL.transformAioCampaign(banner.getButtonRedirectUrl(),banner.isNcCampaign());
                                appUrl = BNURL.transformNeedSLoginUrl(appUrl);
                                appUrl = BNURL.transformExtLink(appUrl);
                                BNLinking.openUrl(getContext(),appUrl);
                                if(actionListener != null) {
                                    actionListener.onDismiss();
                                }
                            }
                        }
                    });
                } else {
                    mView2Button.setVisibility(GONE);
                }

                // The title is shown whenever it has text, but it acts on a tap only when a title
                // URL is also set.
                if(!TextUtils.isEmpty(banner.getMainTitle())) {
                    mView2Title.setVisibility(VISIBLE);
                    mView2Title.setText(banner.getMainTitle());
                    mView2Title.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!TextUtils.isEmpty(banner.getTitleUrl())) {
                                dismiss();
                                trackPopupClick(HomePopupView.this);
                                String appUrl = BNURL.transformAioCampaign(banner.getTitleUrl(),banner.isNcCampaign());
                                appUrl = BNURL.transformNeedSLoginUrl(appUrl);
                                appUrl = BNURL.transformExtLink(appUrl);
                                BNLinking.openUrl(getContext(),appUrl);
                                if(actionListener != null) {
                                    actionListener.onDismiss();
                                }
                            }
                        }
                    });
                } else {
                    mView2Title.setVisibility(GONE);
                }

                // The subtitle is display-only and gets no click handler.
                if(!TextUtils.isEmpty(banner.getSubTitle())) {
                    mView2SubTitle.setVisibility(VISIBLE);
                    mView2SubTitle.setText(banner.getSubTitle());
                } else {
                    mView2SubTitle.setVisibility(GONE);
                }
            }
        } else if(banner != null ? banner.getMediaType().equals("1") : false) {
            setVisibility(VISIBLE);
            mNormalView.setVisibility(VISIBLE);
            mEventView.setVisibility(GONE);
            if(TextUtils.isEmpty(banner.getImageMobileUrl())) {
                dismiss();
            } else {
                // A new ImageView is built on each show. It is clickable and fills the container
                // so the whole content area receives taps.
                ImageView view = new ImageView(getContext());
                view.setClickable(true);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
                // Clearing the container and destroying any earlier video WebView means switching
                // from a video banner to an image banner leaves no live page behind.
                mView1Contianer.removeAllViews();
                if(videoWebView != null) {
                    videoWebView.removeAllViews();
                    videoWebView.destroy();
                    videoWebView = null;
                }
                mView1Contianer.addView(view);
                Glide.with(getContext()).load(banner.getImageMobileUrl()).centerCrop().placeholder(new ColorDrawable(getResources().getColor(R.color.colorGray))).into(view);
                // A detectPush banner opens the system notification settings and ignores the
                // hyperlink. That path casts the context to Activity, so the view must be created
                // with an Activity context. The hyperlink path opens the URL before dismissing,
                // unlike the button and title handlers.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(banner.isDetectPush()) {
                            AppUtils.openNotificationSetting((Activity) getContext());
                            dismiss();
                            trackPopupClick(HomePopupView.this);
                            if(actionListener != null) {
                                actionListener.onDismiss();
                            }
                        } else if(!TextUtils.isEmpty(banner.getHyperlink())){
                            String appUrl = BNURL.transformAioCampaign(banner.getHyperlink(),banner.isNcCampaign());
                            appUrl = BNURL.transformNeedSLoginUrl(appUrl);
                            appUrl = BNURL.transformExtLink(appUrl);
                            BNLinking.openUrl(getContext(),appUrl);
                            dismiss();
                            trackPopupClick(HomePopupView.this);
                            if(actionListener != null) {
                                actionListener.onDismiss();
                            }
                        }
                    }
                });
                // The title bar is hidden only when button name, main title and subtitle are all
                // empty; any one of them keeps it visible.
                if(TextUtils.isEmpty(banner.getButtonName()) && TextUtils.isEmpty(banner.getMainTitle()) && TextUtils.isEmpty(banner.getSubTitle())) {
                    mView1TitleLayout.setVisibility(GONE);
                } else {
                    mView1TitleLayout.setVisibility(VISIBLE);
                }
                if(!TextUtils.isEmpty(banner.getButtonName())) {
                    mView1Button.setVisibility(VISIBLE);
                    mView1Button.setText(banner.getButtonName());
                    mView1Button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!TextUtils.isEmpty(banner.getButtonRedirectUrl())) {
                                dismiss();
                                trackPopupClick(HomePopupView.this);
                                String appUrl = BNURL.transformAioCampaign(banner.getButtonRedirectUrl(),banner.isNcCampaign());
                                appUrl = BNURL.transformNeedSLoginUrl(appUrl);
                                appUrl = BNURL.transformExtLink(appUrl);
                                BNLinking.openUrl(getContext(),appUrl);
                                if(actionListener != null) {
                                    actionListener.onDismiss();
                                }
                            }
                        }
                    });
                } else {
                    mView1Button.setVisibility(GONE);
                }

                if(!TextUtils.isEmpty(banner.getMainTitle())) {
                    mView1Title.setVisibility(VISIBLE);
                    mView1Title.setText(banner.getMainTitle());
                    mView1Title.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!TextUtils.isEmpty(banner.getTitleUrl())) {
                                dismiss();
                                trackPopupClick(HomePopupView.this);
                                String appUrl = BNURL.transformAioCampaign(banner.getTitleUrl(),banner.isNcCampaign());
                                appUrl = BNURL.transformNeedSLoginUrl(appUrl);
                                appUrl = BNURL.transformExtLink(appUrl);
                                BNLinking.openUrl(getContext(),appUrl);
                                if(actionListener != null) {
                                    actionListener.onDismiss();
                                }
                            }
                        }
                    });
                } else {
                    mView1Title.setVisibility(GONE);
                }

                if(!TextUtils.isEmpty(banner.getSubTitle())) {
                    mView1SubTitle.setVisibility(VISIBLE);
                    mView1SubTitle.setText(banner.getSubTitle());
                } else {
                    mView1SubTitle.setVisibility(GONE);
                }
            }
        } else if(banner != null ? banner.getMediaType().equals("2") : false) {
            mNormalView.setVisibility(VISIBLE);
            mEventView.setVisibility(GONE);
            if(TextUtils.isEmpty(banner.getVideoUrl())) {
                dismiss();
            } else {
                String videoUrl = banner.getVideoUrl();
                // Any earlier video WebView is torn down before a new one replaces it in the
                // container.
                if(videoWebView != null) {
                    videoWebView.reload();
                    videoWebView.removeAllViews();
                    videoWebView.destroy();
                    videoWebView = null;
                }
                // A fresh WebView is created on every show() and added as the container's only
                // child.
                videoWebView = new WebView(getContext());
                mView1Contianer.removeAllViews();
                mView1Contianer.addView(videoWebView);

                // JavaScript is enabled for the page's player. Wide viewport and overview mode
                // make the page fit the container width. Content and file access are turned on for
                // this WebView.
                WebSettings settings = videoWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setAllowContentAccess(true);
                settings.setAllowFileAccess(true);

                // The chrome client also takes the host Activity, which is another point that
                // requires an Activity context.
                videoWebView.setWebChromeClient(new VideoChromeClient((Activity)getContext()));

                // Every navigation the page starts after the initial loadUrl is sent to the
                // external browser. Returning true keeps the WebView on the video page.
                videoWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest webRequest) {
                        String url = webRequest.getUrl().toString();
                        BNLinking.openBrowser(view.getContext(),url);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if(url.equals(videoUrl) && videoPaused) {
                            setVisibility(GONE);
                            setWebViewPaused(view,true);
                            return;
                        }

                        setVisibility(VISIBLE);
                    }
                });

                // Loading starts only after both clients are set, so the first page callbacks
                // reach this WebViewClient.
                videoWebView.loadUrl(videoUrl);

                // The title bar, button, title and subtitle follow the same rules as in the image
                // branch.
                if(TextUtils.isEmpty(banner.getButtonName()) && TextUtils.isEmpty(banner.getMainTitle()) && TextUtils.isEmpty(banner.getSubTitle())) {
                    mView1TitleLayout.setVisibility(GONE);
                } else {
                    mView1TitleLayout.setVisibility(VISIBLE);
                }

                if(!TextUtils.isEmpty(banner.getButtonName())) {
                    mView1Button.setVisibility(VISIBLE);
                    mView1Button.setText(banner.getButtonName());
                    mView1Button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!TextUtils.isEmpty(banner.getButtonRedirectUrl())) {
                                dismiss();
                                trackPopupClick(HomePopupView.this);
                                String appUrl = BNURL.transformAioCampaign(banner.getButtonRedirectUrl(),banner.isNcCampaign());
                                appUrl = BNURL.transformNeedSLoginUrl(appUrl);
                                appUrl = BNURL.transformExtLink(appUrl);
                                BNLinking.openUrl(getContext(),appUrl);
                                if(actionListener != null) {
                                    actionListener.onDismiss();
                                }
                            }
                        }
                    });
                } else {
                    mView1Button.setVisibility(GONE);
                }

                if(!TextUtils.isEmpty(banner.getMainTitle())) {
                    mView1Title.setVisibility(VISIBLE);
                    mView1Title.setText(banner.getMainTitle());
                    mView1Title.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!TextUtils.isEmpty(banner.getTitleUrl())) {
                                dismiss();
                                trackPopupClick(HomePopupView.this);
                                String appUrl = BNURL.transformAioCampaign(banner.getTitleUrl(),banner.isNcCampaign());
                                appUrl = BNURL.transformNeedSLoginUrl(appUrl);
                                appUrl = BNURL.transformExtLink(appUrl);
                                BNLinking.openUrl(getContext(),appUrl);
                                if(actionListener != null) {
                                    actionListener.onDismiss();
                                }
                            }
                        }
                    });
                } else {
                    mView1Title.setVisibility(GONE);
                }

                if(!TextUtils.isEmpty(banner.getSubTitle())) {
                    mView1SubTitle.setVisibility(VISIBLE);
                    mView1SubTitle.setText(banner.getSubTitle());
                } else {
                    mView1SubTitle.setVisibility(GONE);
                }
            }
        } else {
            mNormalView.setVisibility(GONE);
            mEventView.setVisibility(GONE);
            dismiss();
            return;
        }
    }

    /**
     * Sends "pop_up_" followed by the banner title; for example, title "Promo" gives
     * "pop_up_Promo". Nothing is sent while the view has no banner.
     */
    public static void trackPopupClick(HomePopupView vw) {
        if(vw.banner != null) {
            HKBNAnalytics.trackPopupBannerClick("pop_up_"+vw.banner.getTitle());
        }
    }
    /**
     * Looks up WebView's public onPause or onResume by name and invokes it on the given view. Any
     * exception is printed and swallowed, so a failure leaves the page's state unchanged without
     * telling the caller.
     */
    public static void setWebViewPaused(WebView wv,boolean pause) {
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod(pause ? "onPause" : "onResume")
                    .invoke(wv);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the popup, then reloads, clears, destroys and drops the video WebView. A second call
     * only hides again, because the reference is already null. The destroyed view stays in
     * mView1Contianer until the next show() clears the container.
     */
    public void dismiss() {
        setVisibility(GONE);
        if(videoWebView != null) {
            videoWebView.reload();
            videoWebView.removeAllViews();
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    /**
     * Bound by ButterKnife to the close control. It sends "pop_up_close_" followed by the title,
     * and notifies the listener even when no banner is stored.
     */
    @OnClick(R.id.homepage_popup_bannerview_cancel)
    public void onClickCancel() {
        dismiss();
        if(banner != null) {
            HKBNAnalytics.trackPopupBannerClick("pop_up_close"+"_"+banner.getTitle());
        }
        if(actionListener != null) {
            actionListener.onDismiss();
        }
    }

    /**
     * Sets the flag even when no WebView exists yet, so a page that finishes loading later still
     * stays hidden.
     */
    public void pauseVideo() {
        videoPaused = true;
        if(videoWebView != null) {
            setWebViewPaused(videoWebView,true);
        }
    }

    /**
     * Clears the flag so the next page-finished callback shows the popup. It forces the popup
     * visible and resumes the page only when a video WebView exists.
     */
    public void resumeVideo() {
        videoPaused = false;
        if(videoWebView != null) {
            setVisibility(VISIBLE);
            setWebViewPaused(videoWebView,false);
        }
    }

}
