/*
 * Binds the upsell holder's image, tag and title fields to their required views, so a layout
 * lacking any of the three ids fails while the binding is constructed. unbind clears the target
 * reference first and then the three fields. Because the reference is null afterwards, a second
 * unbind throws IllegalStateException instead of clearing again.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class UpSellBannerAdapter$UpSellBannerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound, or null once unbind has run.
   */
  public UpSellBannerAdapter.UpSellBannerViewHolder target;

  @UiThread
  public UpSellBannerAdapter$UpSellBannerViewHolder_ViewBinding(
      UpSellBannerAdapter.UpSellBannerViewHolder target, View source) {
    this.target = target;

    target.couponUpsellImg = Utils.findRequiredViewAsType(source, R.id.coupon_upsell_img, "field 'couponUpsellImg'", ImageView.class);
    target.couponUpsellTag = Utils.findRequiredViewAsType(source, R.id.coupon_upsell_tag, "field 'couponUpsellTag'", TextView.class);
    target.couponUpsellTitle = Utils.findRequiredViewAsType(source, R.id.coupon_upsell_title, "field 'couponUpsellTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpSellBannerAdapter.UpSellBannerViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.couponUpsellImg = null;
    target.couponUpsellTag = null;
    target.couponUpsellTitle = null;
  }
}
