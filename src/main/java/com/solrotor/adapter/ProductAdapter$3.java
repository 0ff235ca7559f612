/*
 * Click handler for one product card. It drops the click when FastClickUtils.canClick refuses it.
 * Otherwise it passes the product's hyperlink and campaign flag through BNURL.transformAioCampaign
 * and opens the result with BNLinking in the card's context.
 */
package com.solrotor.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNURL;
import com.solrotor.models.local.homeitem.HomeProductItem;
import com.solrotor.utils.FastClickUtils;

class ProductAdapter$3 implements View.OnClickListener {
  public final HomeProductItem.HomeProductDetailModel product;
  /**
   * Card the listener is attached to; it is used only for its Context.
   */
  public final CardView view;

  public ProductAdapter$3(CardView view, HomeProductItem.HomeProductDetailModel product) {
    this.product = product;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    if (!FastClickUtils.canClick()) {
      return;
    }
    String url = BNURL.transformAioCampaign(product.getHyperlink(), product.isNcCampaign());
    BNLinking.openUrl(view.getContext(), url);
  }
}
