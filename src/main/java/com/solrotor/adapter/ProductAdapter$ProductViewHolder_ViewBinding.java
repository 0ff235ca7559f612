/*
 * Binds the ProductViewHolder's banner field to the required home_product_banner view. unbind
 * clears that field once, and a second call throws because the target reference is nulled first.
 */
package com.solrotor.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;
import com.stx.xhb.androidx.XBanner;

public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind uses this to detect a repeated call.
   */
  public ProductAdapter.ProductViewHolder target;

  @UiThread
  public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder target, View source) {
    this.target = target;

    target.mBanners = Utils.findRequiredViewAsType(source, R.id.home_product_banner, "field 'mBanners'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ProductViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBanners = null;
  }
}
