/*
 * A popup with an optional success icon, a message and a confirm button. build() inflates
 * view_popup_alert at full width and content height. Confirming dismisses it and, when a
 * redemption number was given, opens the PromotionDetailUsed screen with that number.
 */
package com.solrotor.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hkbn.myaccount.R;
import com.solrotor.helper.BNLinking;
import com.solrotor.utils.FastClickUtils;

import java.util.HashMap;

public class CouponAlertView extends BasePopupWindow {
    @BindView(R.id.coupon_alert_success_icon)
    ImageView couponAlertSuccessIcon;
    @BindView(R.id.coupon_alert_text)
    TextView couponAlertText;
    @BindView(R.id.coupon_alert_confirm_icon)
    Button confirmButton;

    public CouponAlertView(Activity activity, View contentView, int width, int height) {
        super(activity, contentView, width, height);
        ButterKnife.bind(this, contentView);
        // The base keeps focusable true, so the interceptor marks forwarded touches as consumed.
        setCanClickOutSide(false);
    }

    public static CouponAlertView build(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.view_popup_alert, null, false);
        CouponAlertView alert = new CouponAlertView(activity, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return alert;
    }

    /**
     * Each call replaces the confirm listener and captures the redemptionNo given here.
     */
    public void setData(boolean showSuccess, String msg, final String redemptionNo) {
        if (showSuccess) {
            couponAlertSuccessIcon.setVisibility(View.VISIBLE);
        } else {
            couponAlertSuccessIcon.setVisibility(View.GONE);
        }
        couponAlertText.setText(msg);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When canClick reports false, the tap is dropped.
                if (!FastClickUtils.canClick()) {
                    return;
                }
                // Dismissing first restores the activity's dimmed window before navigation.
                dismiss();
                // A null or empty number only closes the popup; otherwise it is passed under the
                // key "redemptionNo".
                if (!TextUtils.isEmpty(redemptionNo)) {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("redemptionNo", redemptionNo);
                    BNLinking.openScreen(activity, "PromotionDetailUsed", param);
                }
            }
        });
    }
}
