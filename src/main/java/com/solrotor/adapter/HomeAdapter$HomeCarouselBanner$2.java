/*
 * Draws one carousel page at a time. It stamps the page view with a fixed id, then asks Glide,
 * tied to the holder's item-view context, to load the banner's mobile image URL center-cropped
 * into that view, with a gray color fill until the image arrives. The model must be a BNBannerInfo
 * whose image URL is a String, and the page must be an ImageView, or the casts throw.
 */
package com.solrotor.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hkbn.myaccount.R;
import com.solrotor.helper.BNBannerInfo;
import com.stx.xhb.androidx.XBanner;

class HomeAdapter$HomeCarouselBanner$2 implements XBanner.XBannerAdapter {
    public final HomeAdapter.HomeCarouselBanner holder;

    public HomeAdapter$HomeCarouselBanner$2(HomeAdapter.HomeCarouselBanner homeCarouselBanner) {
        this.holder = homeCarouselBanner;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Every page gets the same id whatever its position, so this id alone cannot tell pages
        // apart.
        view.setId(R.id.home_carousel_banner);
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.holder.itemView.getContext()).
                load((String) ((BNBannerInfo) model).getImageMobileUrl()).
                centerCrop()).placeholder(new ColorDrawable(this.holder.itemView.getContext().getResources().getColor(R.color.colorGray)))).into((ImageView) view);
    }
}
