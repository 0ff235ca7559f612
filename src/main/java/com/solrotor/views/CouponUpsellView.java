/*
 * Shows a full-screen popup listing upsell banners under an optional title, with two buttons.
 * build inflates the layout and passes it to the constructor, which binds the views, wires the
 * banner list and turns off outside clicks and focus. setData must then be called to fill the
 * title, list and left button text and to attach both button listeners. A banner tap, the left
 * button and the right button all dismiss the popup. The banner and the left button may also open
 * a link through BNLinking.openUrl.
 */
package com.solrotor.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hkbn.myaccount.R;
import com.solrotor.adapter.BaseRecyclerAdapter;
import com.solrotor.adapter.UpSellBannerAdapter;
import com.solrotor.helper.BNLinking;
import com.solrotor.utils.DimenUtils;
import com.solrotor.utils.FastClickUtils;

import java.util.List;

public class CouponUpsellView extends BasePopupWindow {
    /**
     * Created once in the constructor; each setData call refills it through setItems.
     */
    public final UpSellBannerAdapter bannerAdapter;
    @BindView(R.id.coupon_alert_banner_title)
    TextView couponAlertBannerTitle;
    @BindView(R.id.coupon_alert_banner_view)
    RecyclerView couponAlertBannerView;
    @BindView(R.id.coupon_alert_left_button)
    TextView couponAlertLeftButton;
    @BindView(R.id.coupon_alert_right_button)
    TextView couponAlertRightButton;

    public CouponUpsellView(Activity activity, View view, int width, int height) {
        super(activity, view, width, height);

        // Binding has to come before the RecyclerView setup below, because couponAlertBannerView
        // stays null until ButterKnife fills it.
        ButterKnife.bind(this, view);

        bannerAdapter = new UpSellBannerAdapter();
        bannerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<UpSellBanner>() {
            @Override
            public void onItemClick(View view, UpSellBanner banner) {
                // Dismisses first, then opens the tapped banner's hyperLink with the activity
                // passed to the constructor.
                dismiss();
                BNLinking.openUrl(activity, banner.getHyperLink());
            }
        });
        couponAlertBannerView.setLayoutManager(new LinearLayoutManager(activity));
        couponAlertBannerView.setAdapter(bannerAdapter);

        // Outside clicks and focus are turned off through BasePopupWindow. In this class, dismiss
        // is called only from a banner tap or one of the two buttons.
        setCanClickOutSide(false);
        setFocusable(false);
    }

    public static CouponUpsellView build(Activity activity) {
        // Inflated with a null parent; the popup window then sizes this content at MATCH_PARENT in
        // both directions.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_popup_upsell, null, false);
        return new CouponUpsellView(activity, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A null or empty title hides the title row. list is read for its size, so it must not be
     * null. buttonUrl only affects the left button; the right button always just dismisses.
     */
    public void setData(String title, List<UpSellBanner> list, String buttonLeft, final String buttonUrl) {
        if (!TextUtils.isEmpty(title)) {
            couponAlertBannerTitle.setVisibility(View.VISIBLE);
            couponAlertBannerTitle.setText(title);
        } else {
            couponAlertBannerTitle.setVisibility(View.GONE);
        }
        // Three or more banners fix the list height at three rows of 160dp. For example, 5 banners
        // still get 3 × 160dp = 480dp and the remaining rows scroll. With fewer banners, the
        // height is left untouched.
        if (list.size() >= 3) {
            couponAlertBannerView.getLayoutParams().height = DimenUtils.dip2px(activity, 160) * 3;
        }
        bannerAdapter.setItems(list);
        couponAlertLeftButton.setText(buttonLeft);
        couponAlertLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FastClickUtils.canClick() returns false, the tap is ignored completely: the
                // popup is neither dismissed nor any link opened.
                if (!FastClickUtils.canClick()) return;
                dismiss();
                // A null or empty buttonUrl makes the left button behave like the right one and
                // only dismiss.
                if (!TextUtils.isEmpty(buttonUrl)) {
                    BNLinking.openUrl(activity, buttonUrl);
                }
            }
        });
        couponAlertRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.canClick()) return;
                dismiss();
            }
        });
    }

    /**
     * Plain holder for one banner. In this file, only hyperLink is read, by the item click
     * listener.
     */
    public static class UpSellBanner {
        public String hyperLink;
        public String imgUrl;
        public String tag;
        public String title;

        public String getHyperLink() {
            return this.hyperLink;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public String getTag() {
            return this.tag;
        }

        public String getTitle() {
            return this.title;
        }

        public void setHyperLink(String hyperLink) {
            this.hyperLink = hyperLink;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
