/*
 * Shows square promotional banners in a RecyclerView. Each holder is inflated from
 * view_home_squrebanner with its image height derived from the screen width, and bindItem loads
 * the image with Glide and shows the tag text. The image's click listener finds its item through
 * items and the holder's layout position at click time. Every click is reported to
 * ApplicationInsightsEventTracker. If FastClickUtils then allows it, the link is transformed and
 * opened, and the click is reported to HKBNAnalytics.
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
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.models.response.BannerModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.DimenUtils;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.GsonUtils;

public class SquareBannerAdapter
    extends BaseRecyclerAdapter<BannerModel, SquareBannerAdapter.BannerViewHolder>
{

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new BannerViewHolder(inflateItemView(parent, R.layout.view_home_squrebanner));
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, BannerModel object)
    {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
        BannerModel itemModel = (BannerModel) object;

        Glide.with(bannerViewHolder.itemView.getContext())
                .load(itemModel.getImageMobileUrl())
                .centerCrop()
                .placeholder(new ColorDrawable(bannerViewHolder.itemView.getContext().getResources().getColor(R.color.colorGray)))
                .into(bannerViewHolder.squareImg);

        // An empty tag keeps the text view's space but blanks it, so a recycled holder does not
        // show the previous banner's tag.
        if (!TextUtils.isEmpty(itemModel.getTag()))
        {
            bannerViewHolder.squareText.setVisibility(View.VISIBLE);
            bannerViewHolder.squareText.setText(itemModel.getTag());
        }
        else
        {
            bannerViewHolder.squareText.setVisibility(View.INVISIBLE);
            bannerViewHolder.squareText.setText("");
        }
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.home_square_img)
        ImageView squareImg;
        @BindView(R.id.home_square_text)
        TextView squareText;

        public BannerViewHolder(@NonNull View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every holder's root view gets this same fixed id, replacing the id from the layout.
            itemView.setId(R.id.square_carousel_banner);


            // Two images per row with 40dp of total margin, and height is width / 1.75. For
            // example, if the screen is 1080px and 40dp is 120px, (1080 - 120) / 2 = 480, and 480
            // / 1.75 truncates to 274.
            int imgWidth = (DimenUtils.getScreenWidth(itemView.getContext()) - DimenUtils.dip2px(itemView.getContext(), 40f)) / 2;
            squareImg.getLayoutParams().height = (int) (imgWidth / 1.75);
            squareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so the
                    // item matches the holder's current place in the list.
                    String trackName = "HomeContainer.squareBanner." + getLayoutPosition();
                    ApplicationInsightsEventTracker.trackClickEvent(trackName, GsonUtils.convertModelToMap(items.get(getLayoutPosition())));
                    // The debounce check comes after tracking, so rapid repeat clicks are still
                    // sent to the tracker even when the link is not opened.
                    if (!FastClickUtils.canClick()) return;

                    // The hyperlink goes through three transforms in this order: the campaign
                    // transform using the item's flag, then transformNeedSLoginUrl, then
                    // transformExtLink. The final result is what gets opened.
                    String url = items.get(getLayoutPosition()).getHyperlink();
                    url = BNURL.transformAioCampaign(url, items.get(getLayoutPosition()).isNcCampaign());
                    url = BNURL.transformNeedSLoginUrl(url);
                    url = BNURL.transformExtLink(url);
                    BNLinking.openUrl(itemView.getContext(), url);
                    String title = items.get(getLayoutPosition()).getTitle();
                    // The refno is converted with String.valueOf, and the title is prefixed with
                    // square_ to form the event label.
                    String refno = String.valueOf(items.get(getLayoutPosition()).getRefno());
                    HKBNAnalytics.trackBannerClickEventV2("home_page", "squarebanner_section", "square_" + title, refno);
                }

            });
        }


    }
}
