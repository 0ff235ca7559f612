/*
 * Fills the four @BindView fields of CouponUpsellView from the popup's content view and clears
 * them again on unbind. ButterKnife.bind(this, view) in CouponUpsellView reaches the two-argument
 * constructor. Each lookup throws if the layout lacks the id or holds a view of another class.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class CouponUpsellView_ViewBinding implements Unbinder {
  public CouponUpsellView target;

  @UiThread
  public CouponUpsellView_ViewBinding(CouponUpsellView target, View source) {
    // target is kept so that unbind later clears the fields of this same instance.
    this.target = target;

    target.couponAlertBannerTitle = Utils.findRequiredViewAsType(source, R.id.coupon_alert_banner_title, "field 'couponAlertBannerTitle'", TextView.class);
    target.couponAlertBannerView = Utils.findRequiredViewAsType(source, R.id.coupon_alert_banner_view, "field 'couponAlertBannerView'", RecyclerView.class);
    target.couponAlertLeftButton = Utils.findRequiredViewAsType(source, R.id.coupon_alert_left_button, "field 'couponAlertLeftButton'", TextView.class);
    target.couponAlertRightButton = Utils.findRequiredViewAsType(source, R.id.coupon_alert_right_button, "field 'couponAlertRightButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUpsellView target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponAlertBannerTitle = null;
    target.couponAlertBannerView = null;
    target.couponAlertLeftButton = null;
    target.couponAlertRightButton = null;
  }
}
