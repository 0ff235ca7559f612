/*
 * Fills one banner page with up to three product cards: each slot's CardView is shown and bound
 * through ProductAdapter.bindProductDetail when its product is present, and hidden when it is
 * null.
 */
package com.solrotor.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.hkbn.myaccount.R;
import com.stx.xhb.androidx.XBanner;

class ProductAdapter$1 implements XBanner.XBannerAdapter {
  public final ProductAdapter adapter;

  public ProductAdapter$1(ProductAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void loadBanner(XBanner banner, Object model, View view, int position) {
    // The model is the element handed to setBannerData, here a ProductBannerInfo; any other type
    // would fail this cast.
    ProductAdapter.ProductBannerInfo bannerInfo = (ProductAdapter.ProductBannerInfo)model;
    CardView detail1 = (view.findViewById(R.id.product_detail_1));
    // INVISIBLE keeps the empty slot's space in the layout, unlike GONE, so the other cards do not
    // shift into it.
    detail1.setVisibility(bannerInfo.first != null ? View.VISIBLE : View.INVISIBLE);
    if (bannerInfo.first != null) {
      ProductAdapter.bindProductDetail(detail1, bannerInfo.first);
    }

    CardView detail2 = view.findViewById(R.id.product_detail_2);
    detail2.setVisibility(bannerInfo.second != null ? View.VISIBLE : View.INVISIBLE);
    if (bannerInfo.second != null) {
      ProductAdapter.bindProductDetail(detail2, bannerInfo.second);
    }

    CardView detail3 = view.findViewById(R.id.product_detail_3);
    detail3.setVisibility(bannerInfo.third != null ? View.VISIBLE : View.INVISIBLE);
    if (bannerInfo.third != null)
      ProductAdapter.bindProductDetail(detail3, bannerInfo.third);
  }
}
