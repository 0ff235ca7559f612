/*
 * Runs a payment screen. init starts a spinner, requests a payment form for the amount in
 * "extra_data", and logs a tracking event. PaymentResultCallback fills an HTML form and loads it
 * into the WebView. The WebView client watches for the success and fail return URLs and calls
 * finishPayment. A success waits five seconds, then ResultNavigationTask opens the Account screen
 * and backs out; a failure backs out at once. setLoading drives the shared spinner animator from
 * the callback and the WebView client.
 */
package com.solrotor.containers.paymentasia;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.api.ApiInterface;
import com.solrotor.containers.base.BaseActivity;
import com.solrotor.helper.BNLinking;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.FastClickUtils;

import java.util.HashMap;

public class PaymentAsiaActivity extends BaseActivity {

    @BindView(R.id.asiapay_webview)
    WebView mWebview;

    @BindView(R.id.asiapay_result)
    LinearLayout mPaymentResultLayout;

    @BindView(R.id.asiapay_result_icon)
    ImageView mPaymentResultIcon;

    @BindView(R.id.asiapay_result_title)
    TextView mPaymentResultTitle;

    @BindView(R.id.asiapay_result_desc)
    TextView mPaymentResultDesc;

    @BindView(R.id.asiapay_result_btn_livechat)
    TextView mPaymentResultBtnLivechat;

    @BindView(R.id.asiapay_result_btn_back)
    TextView mPaymentResultBtnBack;

    @BindView(R.id.asiapay_loading)
    ImageView loadingImg;

    public static final int NO_FLAG = 0x0;

    /**
     * One animator per activity, turning from 0 to 360 degrees; init configures it and
     * SpinnerUpdateListener applies its value to the image.
     */
    public final ValueAnimator spinAnimator = ValueAnimator.ofFloat(0.0f, 360.0f);

    @SuppressWarnings("unused")
    static public void navigate(Context context, String amount) {
        Context mActivity = context;

        // context must be an Activity, since it is cast to one to start the screen and set the
        // slide-up transition.
        Intent intent = new Intent(mActivity, PaymentAsiaActivity.class);
        // The amount travels as a string extra and is read back unchanged in init.
        intent.putExtra("extra_data", amount);

        ((Activity) mActivity).startActivity(intent);
        ((Activity) mActivity).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    public final void setLoading(boolean isLoading) {
        ValueAnimator anim = spinAnimator;

        if (isLoading) {
            // Repeated calls while loading leave an already running spinner as it is.
            if (!anim.isStarted()) {
                anim.start();
            }

            if (loadingImg != null) {
                loadingImg.setVisibility(View.VISIBLE);
            }

        } else {
            // The image is made INVISIBLE rather than GONE, so it keeps its space in the layout.
            anim.cancel();

            if (loadingImg != null) {
                loadingImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void init() {
        final String payAmountValue = this.getIntent().getStringExtra("extra_data");

        // Init loading effect
        ValueAnimator anim = spinAnimator;
        ImageView imgView = loadingImg;

        anim.setTarget(imgView);
        anim.setDuration(500);
        // With a 500 ms duration and infinite repeats, the image turns once every half second
        // until setLoading(false) cancels it.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.addUpdateListener(new SpinnerUpdateListener(this));

        // The spinner shows while the form request is pending; the callback turns it off.
        setLoading(true);

        // AsiaPay result
        ApiInterface.getInstantPaymentForm(payAmountValue, new PaymentResultCallback(this));

        // Track
        HashMap<String, Object> hashMap = new HashMap<>();
        // These tracked URLs equal those written into the form and those matched by the WebView
        // client, so a change must be made in all three places.
        hashMap.put("payAmount", payAmountValue);
        hashMap.put("successUrl", "https://www.broadband.example/app-login/loading?appsuccess");
        hashMap.put("failUrl", "https://www.broadband.example/app-login/loading?appfail");
        hashMap.put("cancelUrl", "https://www.broadband.example/app-login/loading?appfail");

        ApplicationInsightsEventTracker.trackPaymentEvent("PaymentAsiaVC.clickCreditCard", hashMap);
    }

    @Override
    public int setViewResourceID() {
        return R.layout.activity_payment_asia;
    }

    /**
     * Static, so the WebView client can call it with the activity. Nothing happens when the
     * WebView binding is null.
     */
    public static void finishPayment(PaymentAsiaActivity self, boolean isSuccess) {
        if (self.mWebview != null) {
            if (isSuccess) {
                // Delay navigating to the payment success result by 5s
                Handler handler = new Handler();
                // The Handler is made on the calling thread, here the main thread of the WebView
                // client callback. The task rechecks isDestroyed when it runs five seconds later.
                Runnable runnable = new ResultNavigationTask(self);
                handler.postDelayed(runnable, 5000);
            } else {
                // A failure goes through onBackPressed at once, with no delay and no result
                // screen.
                self.onBackPressed();
            }
        }
    }

    //<editor-fold desc="View onCLick">
    @OnClick(R.id.asiapay_result_btn_livechat)
    public void onLiveChat() {
        // A tap is dropped when FastClickUtils.canClick returns false.
        if (!FastClickUtils.canClick())
            return;
        BNLinking.openScreen(this.activity, "LiveChatContainer", null);
    }

    @OnClick(R.id.asiapay_result_btn_back)
    public void onBackButton() {
        onBackPressed();
    }

    @OnClick(R.id.asiapay_back_btn)
    public void onBack() {
        onBackPressed();
    }
    //</editor-fold>
}
