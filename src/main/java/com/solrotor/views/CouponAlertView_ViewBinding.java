/*
 * Assigns CouponAlertView's icon, text and confirm-button fields from a given source view and
 * clears them on unbind. Only the two-argument constructor exists, because the target is a
 * PopupWindow.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class CouponAlertView_ViewBinding implements Unbinder {
  public CouponAlertView target;

  @UiThread
  public CouponAlertView_ViewBinding(CouponAlertView target, View source) {
    this.target = target;

    // Each id is required; a missing id or wrong view type throws and names the field.
    target.couponAlertSuccessIcon = Utils.findRequiredViewAsType(source, R.id.coupon_alert_success_icon, "field 'couponAlertSuccessIcon'", ImageView.class);
    target.couponAlertText = Utils.findRequiredViewAsType(source, R.id.coupon_alert_text, "field 'couponAlertText'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.coupon_alert_confirm_icon, "field 'confirmButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAlertView target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponAlertSuccessIcon = null;
    target.couponAlertText = null;
    target.confirmButton = null;
  }
}
