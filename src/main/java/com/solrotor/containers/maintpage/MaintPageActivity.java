/*
 * Shows a maintenance image chosen by language and by the "extra_page" intent extra, and can let
 * the user leave. The "extra_back" boolean extra, false by default, controls two things: whether
 * the back button is visible and whether the system back key does anything. init also hides any
 * LoadingDialog and runs the start-up version check.
 */
package com.solrotor.containers.maintpage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hkbn.myaccount.R;
import com.solrotor.containers.base.BaseActivity;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.UpgradeUtils;
import com.solrotor.views.LoadingDialog;

public class MaintPageActivity extends BaseActivity {

    @BindView(R.id.maint_page_img)
    ImageView maintPage;

    @BindView(R.id.maint_back_btn)
    FrameLayout maintBackButton;

    @Override
    public int setViewResourceID() {
        return R.layout.activity_maint_page;
    }

    @Override
    public void init() {
        LoadingDialog.hideLoading();

        int resID = I18Utils.isChinese() ? R.mipmap.maintenance_app_zh : R.mipmap.maintenance_app_en;

        String page = this.getIntent().getStringExtra("extra_page");
        // Only a page name that contains "Payment" but is not exactly "Payment" picks the payment
        // image. For example, "PaymentHistory" does, while "Payment" and null keep the general
        // image.
        if (page != null && page.contains("Payment") && !page.equals("Payment")) {
            resID = I18Utils.isChinese() ? R.mipmap.payment_maintenance_app_zh : R.mipmap.payment_maintenance_app_en;
        }

        // A gray placeholder fills the view until the image is loaded and center-cropped into it.
        Glide.with((Context) this.activity).load(resID).centerCrop().placeholder(new ColorDrawable(this.activity.getResources().getColor(R.color.colorGray))).into(maintPage);

        if (getIntent().getBooleanExtra("extra_back", false)) {
            maintBackButton.setVisibility(View.VISIBLE);
            maintBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            maintBackButton.setVisibility(View.GONE);
        }

        UpgradeUtils.checkVersionStartApp(this);
    }

    @Override
    public void onBackPressed() {
        // Without the extra, back presses are swallowed, so the user cannot leave this screen with
        // the back key.
        if (getIntent().getBooleanExtra("extra_back", false)) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        HKBNAnalytics.trackPage("Maint");
    }
}
