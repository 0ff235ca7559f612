/*
 * Binds a HomeWallet holder to its layout. The constructor looks up seven required views and
 * stores them in the holder's fields. It then wires three clickable views to the holder's
 * redeemCoupon, couponList and couponDetail methods, and keeps each of those views so unbind can
 * detach its listener. Every lookup is required, so a layout missing any of these ids fails during
 * construction instead of leaving a null field. unbind reverses all of this once, and a second
 * call throws.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeWallet_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which also marks the binding as already cleared.
   */
  public HomeAdapter.HomeWallet wallet;

  /**
   * The three clickable views are kept only so unbind can remove the listeners set on them.
   */
  public View redeemView;

  public View couponListView;

  public View couponDetailView;

  @UiThread
  public HomeAdapter$HomeWallet_ViewBinding(final HomeAdapter.HomeWallet wallet, View source) {
    this.wallet = wallet;
    wallet.mRedeemcount = Utils.findRequiredViewAsType(source, R.id.home_wallet_redeemcount, "field 'mRedeemcount'", TextView.class);
    wallet.mCouponBanner = Utils.findRequiredViewAsType(source, R.id.home_wallet_coupon_banner, "field 'mCouponBanner'", ImageView.class);
    wallet.mCouponBg = Utils.findRequiredViewAsType(source, R.id.home_wallet_coupon_bg, "field 'mCouponBg'", ImageView.class);
    wallet.mCouponText = Utils.findRequiredViewAsType(source, R.id.home_wallet_coupon_text, "field 'mCouponText'", TextView.class);
    wallet.mCouponExpiredate = Utils.findRequiredViewAsType(source, R.id.home_wallet_coupon_expiredate, "field 'mCouponExpiredate'", TextView.class);
    wallet.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.home_wallet_layout, "field 'mCouponLayout'", CardView.class);
    wallet.mNoStock = Utils.findRequiredViewAsType(source, R.id.home_wallet_coupon_nostock, "field 'mNoStock'", TextView.class);
    // One local is reused for each clickable view; the string argument names the target method for
    // the error raised if the view is absent.
    View view;
    view = Utils.findRequiredView(source, R.id.home_wallet_coupon_redeem, "method 'redeemCoupon'");
    redeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        wallet.redeemCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_wallet_detail, "method 'couponList'");
    couponListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        wallet.couponList();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_wallet_coupon_layout, "method 'couponDetail'");
    couponDetailView = view;
    // Uses the named listener class instead of an anonymous one; it likewise forwards debounced
    // clicks to the same holder.
    view.setOnClickListener(new HomeAdapter$HomeWallet_ViewBinding$3(wallet));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeWallet wallet = this.wallet;
    if (wallet == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated call reaches the exception above instead of running
    // again.
    this.wallet = null;

    wallet.mRedeemcount = null;
    wallet.mCouponBanner = null;
    wallet.mCouponBg = null;
    wallet.mCouponText = null;
    wallet.mCouponExpiredate = null;
    wallet.mCouponLayout = null;
    wallet.mNoStock = null;

    // Removing the listeners drops the views' references to the holder.
    redeemView.setOnClickListener(null);
    redeemView = null;
    couponListView.setOnClickListener(null);
    couponListView = null;
    couponDetailView.setOnClickListener(null);
    couponDetailView = null;
  }
}
