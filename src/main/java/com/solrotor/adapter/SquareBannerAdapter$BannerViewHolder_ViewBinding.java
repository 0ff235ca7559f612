/*
 * Binds the square banner holder's image and text fields to their required views, failing at
 * construction if either id is missing. unbind nulls both fields once, and a second call throws
 * because the target reference is cleared first.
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

public class SquareBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the binding cleared.
   */
  public SquareBannerAdapter.BannerViewHolder target;

  @UiThread
  public SquareBannerAdapter$BannerViewHolder_ViewBinding(SquareBannerAdapter.BannerViewHolder target, View source) {
    this.target = target;

    target.squareImg = Utils.findRequiredViewAsType(source, R.id.home_square_img, "field 'squareImg'", ImageView.class);
    target.squareText = Utils.findRequiredViewAsType(source, R.id.home_square_text, "field 'squareText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareBannerAdapter.BannerViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.squareImg = null;
    target.squareText = null;
  }
}
