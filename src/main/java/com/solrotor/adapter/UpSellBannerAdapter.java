/*
 * Lists coupon upsell banners. Holders are inflated from item_coupon_upsell, and bindItem loads
 * the image with a grey placeholder, showing the tag and title only when they are non-empty. A
 * click on the whole row is debounced through FastClickUtils and passed to the inherited
 * onItemClickListener with the item at the holder's current position.
 */
package com.solrotor.adapter;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hkbn.myaccount.R;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.views.CouponUpsellView;

public class UpSellBannerAdapter
    extends BaseRecyclerAdapter<CouponUpsellView.UpSellBanner, UpSellBannerAdapter.UpSellBannerViewHolder> {
    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, CouponUpsellView.UpSellBanner object) {
        UpSellBannerViewHolder holder = (UpSellBannerViewHolder) viewHolder;
        CouponUpsellView.UpSellBanner item = (CouponUpsellView.UpSellBanner) object;

        Glide.with(holder.itemView.getContext())
                .load(item.getImgUrl())
                .centerCrop()
                .placeholder(new ColorDrawable(holder.itemView.getResources().getColor(R.color.colorGray)))
                .into(holder.couponUpsellImg);

        // An empty tag collapses the view with GONE, so it takes no space.
        if (!TextUtils.isEmpty(item.getTag())) {
            holder.couponUpsellTag.setVisibility(View.VISIBLE);
            holder.couponUpsellTag.setText(item.getTag());
        } else {
            holder.couponUpsellTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.couponUpsellTitle.setVisibility(View.VISIBLE);
        } else {
            holder.couponUpsellTitle.setVisibility(View.GONE);
        }

        // The title text is set whether or not the view is visible, so an empty title also
        // replaces the text left by an earlier bind.
        holder.couponUpsellTitle.setText(item.getTitle());

    }

    @NonNull
    @Override
    public UpSellBannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new UpSellBannerViewHolder(inflateItemView(parent, R.layout.item_coupon_upsell));
    }

    public class UpSellBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coupon_upsell_img)
        ImageView couponUpsellImg;
        @BindView(R.id.coupon_upsell_tag)
        TextView couponUpsellTag;
        @BindView(R.id.coupon_upsell_title)
        TextView couponUpsellTitle;

        public UpSellBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once per holder rather than per bind, so it reads the item by
            // layout position when the click happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.canClick()) return;
                    // With no listener registered, a click that passes the debounce check does
                    // nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
