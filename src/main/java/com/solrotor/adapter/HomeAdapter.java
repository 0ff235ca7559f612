/*
 * Builds the home screen list from HomeItem models of many kinds: each item's type becomes a view
 * type, which picks a layout and an inner ViewHolder that binds that model. bindItem routes by
 * holder class and casts the item to the model subclass paired with that holder. Every holder is
 * an inner class sharing the adapter's items list, and click handlers read the current model from
 * that list with getLayoutPosition at tap time instead of keeping a copy. Rows whose data is
 * missing are hidden, often by zeroing a height, and such rows restore their size on a visible
 * bind because holders are recycled. Most taps pass a FastClickUtils debounce before navigating
 * through BNLinking.
 */
package com.solrotor.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hkbn.myaccount.R;
import com.solrotor.helper.BNEntryPoint;
import com.solrotor.helper.BNGamificationManager;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNTopMessageHandler;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.BNUser;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.models.local.homeitem.HomeAIOPlanEventItem;
import com.solrotor.models.local.homeitem.HomeCarouselBannerItem;
import com.solrotor.models.local.homeitem.HomeDashboardItem;
import com.solrotor.models.local.homeitem.HomeEmallProductItem;
import com.solrotor.models.local.homeitem.HomeEntrypointItem;
import com.solrotor.models.local.homeitem.HomeFastRetentionItem;
import com.solrotor.models.local.homeitem.HomeHKBNBlogItem;
import com.solrotor.models.local.homeitem.HomeHeaderItem;
import com.solrotor.models.local.homeitem.HomeItem;
import com.solrotor.models.local.homeitem.HomeMGMItem;
import com.solrotor.models.local.homeitem.HomeMGMShareItem;
import com.solrotor.models.local.homeitem.HomeProductItem;
import com.solrotor.models.local.homeitem.HomeRetUpgradeItem;
import com.solrotor.models.local.homeitem.HomeSquareBannerItem;
import com.solrotor.models.local.homeitem.HomeTopMessageItem;
import com.solrotor.models.local.homeitem.HomeWalletItem;
import com.solrotor.models.response.BannerModel;
import com.solrotor.models.response.FastRetentionModel;
import com.solrotor.models.response.HomeRetUpgradeModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.Base64Utils;
import com.solrotor.utils.DimenUtils;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.GsonUtils;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.ShareUtils;
import com.solrotor.views.EnteriesBubbleView;
import com.solrotor.views.htmltextview.HtmlTextView;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAdapter extends BaseRecyclerAdapter<HomeItem, RecyclerView.ViewHolder> {

    /**
     * Receives coupon-redeem taps from the wallet row and is set through setHomeAdapterListener.
     * While it is null, redeem taps do nothing after the debounce check.
     */
    public HomeAdapterListener listener;

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, HomeItem item) {
        // The pairing of holder class and model class holds because onCreateViewHolder chose the
        // holder from the same item type. An item whose declared type and actual class disagree
        // would throw ClassCastException in the cast here. A holder that matches no branch is left
        // unbound.
        if (holder instanceof HomeHeader) {
            ((HomeHeader) holder).bindDataToItemView((HomeHeaderItem) item);
        } else if (holder instanceof HomeEntryPoint) {
            ((HomeEntryPoint) holder).bindDataToItemView((HomeEntrypointItem) item);
        } else if (holder instanceof HomeMGMShare) {
            ((HomeMGMShare) holder).bindDataToItemView((HomeMGMShareItem) item);
        } else if (holder instanceof HomeAIOPlanEvent) {
            ((HomeAIOPlanEvent) holder).bindDataToItemView((HomeAIOPlanEventItem) item);
        } else if (holder instanceof HomeCarouselBanner) {
            ((HomeCarouselBanner) holder).bindDataToItemView((HomeCarouselBannerItem) item);
        } else if (holder instanceof HomeSqureBanner) {
            ((HomeSqureBanner) holder).bindDataToItemView((HomeSquareBannerItem) item);
        } else if (holder instanceof HomeMGMBanner) {
            ((HomeMGMBanner) holder).bindDataToItemView((HomeMGMItem) item);
        } else if (holder instanceof HomeWallet) {
            ((HomeWallet) holder).bindDataToItemView((HomeWalletItem) item);
        } else if (holder instanceof HomeProductViewHolder) {
            ((HomeProductViewHolder) holder).bindDataToItemView((HomeProductItem) item);
        } else if (holder instanceof HomeFastRetention) {
            ((HomeFastRetention) holder).bindDataToItemView((HomeFastRetentionItem) item);
        } else if (holder instanceof HomeEmallViewHolder) {
            ((HomeEmallViewHolder) holder).bindDataToItemView((HomeEmallProductItem) item);
        }else if (holder instanceof HomeDashBoardBanner) {
            ((HomeDashBoardBanner) holder).bindDataToItemView((HomeDashboardItem) item);
        }else if (holder instanceof HomeHKBNBlog) {
            ((HomeHKBNBlog) holder).bindDataToItemView((HomeHKBNBlogItem) item);
        }
        else if (holder instanceof HomeRetUpgradeBanner) {
            ((HomeRetUpgradeBanner) holder).bindDataToItemView((HomeRetUpgradeItem) item);
        }
        else if (holder instanceof HomeTopMessage) {
            ((HomeTopMessage) holder).bindDataToItemView((HomeTopMessageItem) item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal, so the number changes if HomeItemType constants are
        // reordered. This stays consistent only because onCreateViewHolder also compares against
        // ordinal() and never against stored numbers.
        return items.get(position).getItemType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch maps one item type to a layout and a holder. The product and emall types
        // inflate the same item_home_product layout but get different holder classes, which differ
        // in adapter tag, row id, analytics label and bind guard.
        if (viewType == HomeItem.HomeItemType.ITEM_TYPE_HEADER.ordinal()) {
            return new HomeHeader(inflateItemView(parent, R.layout.item_home_header));
        } else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_ENTRYPOINT.ordinal()) {
            return new HomeEntryPoint(inflateItemView(parent, R.layout.item_home_entrypoint));
        } else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_MGMSHARE.ordinal()) {
            return new HomeMGMShare(inflateItemView(parent, R.layout.item_home_mgm_share));
        } else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_AIO_PLAN_EVENT.ordinal()) {
            return new HomeAIOPlanEvent(inflateItemView(parent, R.layout.item_home_aio_plan_event));
        } else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_CAROUSEL_BANNER.ordinal()) {
            return new HomeCarouselBanner(inflateItemView(parent, R.layout.item_home_carouselbanner));
        } else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_SQURE_BANNER.ordinal()) {
            return new HomeSqureBanner(inflateItemView(parent, R.layout.item_home_squrebanner));
        } else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_MGM_BANNER.ordinal()) {
            return new HomeMGMBanner(inflateItemView(parent, R.layout.item_home_mgmbanner));
        } else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_HOME_WALLET.ordinal()) {
            return new HomeWallet(inflateItemView(parent, R.layout.item_home_wallet));
        } else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_HOME_PRODUCT.ordinal()) {
            return new HomeProductViewHolder(inflateItemView(parent, R.layout.item_home_product));
        } else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_EMALL_PRODUCT.ordinal()) {
            return new HomeEmallViewHolder(inflateItemView(parent, R.layout.item_home_product));
        } else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_RETENTION.ordinal()) {
            return new HomeFastRetention(inflateItemView(parent, R.layout.item_home_fast_retention));
        }else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_DASHBOARD_BANNER.ordinal()) {
            return new HomeDashBoardBanner(inflateItemView(parent, R.layout.item_home_dashboardbanner));
        }else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_HKBNBLOG.ordinal()) {
            return new HomeHKBNBlog(inflateItemView(parent, R.layout.item_home_hkbnblog));
        }else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_RETUPG.ordinal()) {
            return new HomeRetUpgradeBanner(inflateItemView(parent, R.layout.item_home_retupg));
        }else if (viewType == HomeItem.HomeItemType.ITEM_TYPE_TOP_MESSAGE.ordinal()) {
            return new HomeTopMessage(inflateItemView(parent, R.layout.item_home_top_message));
        }
        return null;
    }

    /**
     * Top bar row with a message badge, a login button and icons whose visibility depends on login
     * state and locale. Each icon tap navigates by screen name through BNLinking.
     */
    public class HomeHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.home_message_tag)
        TextView mMessageTag;
        @BindView(R.id.home_login)
        TextView mLoginButton;
        @BindView(R.id.home_service_function_img)
        ImageView mServiceImageView;
        @BindView(R.id.home_service_function)
        FrameLayout mHeaderEntiresIcon;
        @BindView(R.id.home_referral_function)
        FrameLayout mReferralEntriesIcon;
        @BindView(R.id.home_icon_whatsapp)
        FrameLayout mWhatsAppIcon;
        @BindView(R.id.home_icon_liveChatMsg)
        FrameLayout mliveChatMsgIcon;
        @BindView(R.id.home_liveChatMsg_tag)
        TextView mliveChatMsgTag;

        public HomeHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            int screenWidth = DimenUtils.getScreenWidth(itemView.getContext());
            float screenDensity = DimenUtils.getDensity(itemView.getContext());
            // Narrow or dense screens get a 110dp login button and others get 130dp. For example,
            // a screen 1080px wide at density 2.75 keeps 130dp, while 720px wide, or 1440px at
            // density 3.5, gets 110dp. Only the width in the existing layout params changes, once
            // per holder before layout.
            if (screenWidth < 1080 || screenDensity >= 3) {
                mLoginButton.getLayoutParams().width = DimenUtils.dip2px(itemView.getContext(), 110);
            } else {
                mLoginButton.getLayoutParams().width = DimenUtils.dip2px(itemView.getContext(), 130);
            }
        }

        public void bindDataToItemView(HomeHeaderItem item) {
            // INVISIBLE rather than GONE for the message badge and the login button keeps their
            // space, so neighbouring header views do not shift when these toggle between binds.
            if (item.getMessageCount() > 0) {
                mMessageTag.setText(String.valueOf(item.getMessageCount()));
                mMessageTag.setVisibility(View.VISIBLE);
            } else {
                mMessageTag.setVisibility(View.INVISIBLE);
            }

            mLoginButton.setVisibility(item.isShowLogin() ? View.VISIBLE : View.INVISIBLE);

            // The entries icon is shown only when there is at least one header entry, because
            // tapping it opens a bubble built from that same list.
            if (item.getHeaderEntries() != null && item.getHeaderEntries().size() > 0) {
                mHeaderEntiresIcon.setVisibility(View.VISIBLE);
            } else {
                mHeaderEntiresIcon.setVisibility(View.GONE);
            }
            mReferralEntriesIcon.setVisibility(View.VISIBLE);

            // When BNUser.isPreLogined() or isNeverLogin() is true, live chat is hidden and the
            // link icon shows only with a non-empty link in a Chinese locale. Otherwise the link
            // icon is hidden and live chat shows only in a Chinese locale. For example, a
            // logged-in user in English sees neither icon.
            if (BNUser.isPreLogined() || BNUser.isNeverLogin()) {
                mliveChatMsgIcon.setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.getWhatsAppLink()) || !I18Utils.isChinese()) {
                    mWhatsAppIcon.setVisibility(View.GONE);
                } else {
                    mWhatsAppIcon.setVisibility(View.VISIBLE);
                }
            } else {
                mWhatsAppIcon.setVisibility(View.GONE);
                if (I18Utils.isChinese()) {
                    mliveChatMsgIcon.setVisibility(View.VISIBLE);
                } else {
                    mliveChatMsgIcon.setVisibility(View.GONE);
                }
            }
            // The chat badge uses GONE at zero and otherwise shows the count as text, so a count
            // of 3 shows "3".
            if (item.getLiveChatMsgCount() > 0) {
                mliveChatMsgTag.setText(String.valueOf(item.getLiveChatMsgCount()));
                mliveChatMsgTag.setVisibility(View.VISIBLE);
            } else {
                mliveChatMsgTag.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.home_message_tag)
        public void onClickMessage() {
            // The tap is recorded by the event tracker before the FastClickUtils guard, so rapid
            // repeat taps are still counted even though only the first one navigates. The other
            // header handlers use the same order.
            ApplicationInsightsEventTracker.trackClickEvent("HomeContainer.message", null);
            if (!FastClickUtils.canClick()) {
                return;
            }
            BNLinking.openScreen(itemView.getContext(), "Message", null);
            HKBNAnalytics.trackNavTopBar("messagecentre");
        }

        @OnClick(R.id.home_referral_function)
        public void onClickReferral() {
            ApplicationInsightsEventTracker.trackClickEvent("HomeContainer.REFERRAL", null);
            if (!FastClickUtils.canClick()) {
                return;
            }
            BNLinking.openScreen(itemView.getContext(), "ReferralHistory", null);
            HKBNAnalytics.trackNavTopBar("mgm");
        }


        @OnClick(R.id.home_login)
        public void onClickLogin() {
            ApplicationInsightsEventTracker.trackClickEvent("HomeContainer.login", null);
            if (!FastClickUtils.canClick()) {
                return;
            }
            // The Login screen receives a nested map. specifiedPage names "Home" and
            // specifiedPageParams carries a string map with supportNcPromowallet set to "1"; this
            // code passes both to BNLinking.openScreen as built.
            HashMap<String, Object> params = new HashMap<>();
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("supportNcPromowallet", "1");
            params.put("specifiedPage", "Home");
            params.put("specifiedPageParams", bundle);
            BNLinking.openScreen(itemView.getContext(), "Login", params);
        }


        @OnClick(R.id.home_service_function)
        public void onClickServiceFunction(View view) {
            ApplicationInsightsEventTracker.trackClickEvent("HomeContainer.QRCode", null);
            if (!FastClickUtils.canClick()) {
                return;
            }
            // The header model is read from the shared list at the holder's current layout
            // position when the tap happens, so the bubble lists the entries of the latest bind.
            // The bubble is anchored to the service image view, not to the tapped frame.
            HomeHeaderItem item = (HomeHeaderItem) items.get(getLayoutPosition());
            EnteriesBubbleView bt = new EnteriesBubbleView(itemView.getContext(), item.getHeaderEntries());
            bt.show(mServiceImageView);
        }

        @OnClick(R.id.home_icon_setting)
        public void onClickSetting() {
            ApplicationInsightsEventTracker.trackClickEvent("HomeContainer.setting", null);
            if (!FastClickUtils.canClick()) {
                return;
            }
            BNLinking.openScreen(itemView.getContext(), "Setting", null);
        }

        @OnClick(R.id.home_icon_whatsapp)
        public void onClickWhatsApp() {
            HomeHeaderItem item = (HomeHeaderItem) items.get(getLayoutPosition());
            // Opens the link stored on the current header item. The icon is made VISIBLE only when
            // that link is non-empty and the user is in the not-logged-in branch of
            // bindDataToItemView.
            BNLinking.openUrl(itemView.getContext(), item.getWhatsAppLink());
        }


        @OnClick(R.id.home_icon_liveChatMsg)
        public void onClickliveChatMsg() {
            ApplicationInsightsEventTracker.trackClickEvent("HomeContainer.liveChatMsg", null);
            if (!FastClickUtils.canClick()) {
                return;
            }
            BNLinking.openScreen(itemView.getContext(), "LiveChatContainer", null);

        }


    }

    /**
     * Row holding a grid of entry points that can be collapsed or expanded. The expand state lives
     * on the model, not on the holder.
     */
    public class HomeEntryPoint extends RecyclerView.ViewHolder {

        @BindView(R.id.home_entrypoints)
        RecyclerView mEntrypointsView;
        @BindView(R.id.home_reducer)
        ImageView mReducer;
        /**
         * Created once per holder and refilled on each bind, so a recycled holder reuses the same
         * inner adapter.
         */
        public final EntryPointAdapter entryPointAdapter = new EntryPointAdapter();
        public final HomeAdapter adapter = HomeAdapter.this;

        public HomeEntryPoint(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setClipChildren(false) lets grid cells draw past their own bounds instead of being
            // clipped by the inner RecyclerView.
            mEntrypointsView.setClipChildren(false);
            mEntrypointsView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            mEntrypointsView.setAdapter(entryPointAdapter);
            // Taps on single entry points go to a listener built with this holder and the row
            // view.
            entryPointAdapter.setOnItemClickListener(new HomeAdapter$HomeEntryPoint$1(this, itemView));
            mReducer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling flips the flag on the model itself and asks for a rebind of this
                    // position, so the state survives recycling and bindDataToItemView rebuilds
                    // the visible list from it.
                    HomeEntrypointItem item = (HomeEntrypointItem) items.get(getLayoutPosition());
                    item.setExpand(!item.isExpand());
                    notifyItemChanged(getLayoutPosition());
                }
            });
        }

        public void bindDataToItemView(HomeEntrypointItem item) {
            List<BNEntryPoint> itemList = new ArrayList<>();
            // Collapsed shows at most the first 8 entry points, which is two full rows in the
            // 4-column grid. Expanded shows all of them and reveals the reducer that collapses
            // again.
            if (item.isExpand()) {
                mReducer.setVisibility(View.VISIBLE);
                itemList.addAll(item.getEntryPoints());
            } else {
                mReducer.setVisibility(View.GONE);
                // For example, 11 entry points collapsed give max 8 and copy indexes 0 to 7, while
                // 5 entry points give max 5 and copy all of them.
                int max = Math.min(8, item.getEntryPoints().size());

                for (int i = 0; i < max; i++) {
                    itemList.add(item.getEntryPoints().get(i));
                }
            }
            // A new list is built on every bind, so the inner adapter never holds the model's own
            // entry point list.
            entryPointAdapter.setItems(itemList);

        }
    }


    /**
     * Referral share row with a user image, a second image, an HTML main text that starts sharing,
     * and an HTML footer with links.
     */
    public class HomeMGMShare extends RecyclerView.ViewHolder {
        @BindView(R.id.home_mgmshare_user)
        ImageView iconUser;
        @BindView(R.id.home_mgmshare_icon2)
        ImageView icon2;
        @BindView(R.id.home_mgmshare_text)
        HtmlTextView mgmShareText;
        @BindView(R.id.home_mgmshare_extra)
        HtmlTextView mgmExtraText;
        @BindView(R.id.home_mgmshare_contentview)
        ConstraintLayout contentLayout;


        public HomeMGMShare(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Link taps inside the footer HTML are handled by a HomeMgmShareLinkingListener
            // created with the row view.
            mgmExtraText.setLinkingPress(new HomeMgmShareLinkingListener(itemView));

            mgmShareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The share text is read from the model at tap time. The analytics event and
                    // the silent gamification task run on every tap, before the empty check, so
                    // they fire even when there is nothing to share; only the ShareUtils call is
                    // skipped.
                    String shareContent = ((HomeMGMShareItem) items.get(getLayoutPosition())).getShareContent();
                    HKBNAnalytics.trackButtonClickEvent("home_page", "mgm_icon", "mgm_icon");
                    BNGamificationManager.completeGameTaskSlient("SHARE_MGM_CODE");
                    if (!TextUtils.isEmpty(shareContent)) {
                        ShareUtils.open(itemView.getContext(), shareContent);
                    }
                }
            });
        }

        public void bindDataToItemView(HomeMGMShareItem item) {
            // Main content, foot content and code must all be non-empty. If any one is empty, both
            // the content block and the footer are hidden, and texts or images from an earlier
            // bind stay in place but cannot be seen.
            if (TextUtils.isEmpty(item.getMainContent()) || TextUtils.isEmpty(item.getFootContent()) || TextUtils.isEmpty(item.getMgmCode())) {
                contentLayout.setVisibility(View.GONE);
                mgmExtraText.setVisibility(View.GONE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                mgmExtraText.setVisibility(View.VISIBLE);
                // setHtmlString takes an Activity, so the row's context is cast. This requires the
                // list to have been inflated with an Activity context, otherwise the cast throws
                // ClassCastException.
                mgmShareText.setHtmlString((Activity) itemView.getContext(), item.getMainContent());
                mgmExtraText.setHtmlString((Activity) itemView.getContext(), item.getFootContent());

                Glide.with(itemView.getContext()).load(item.getLeftSideImageUrl()).centerCrop().into(iconUser);
                Glide.with(itemView.getContext()).load(item.getTopRightImageUrl()).centerCrop().into(icon2);
            }
        }
    }


    /**
     * Single notice row about a plan event. The whole row is the tap target.
     */
    public class HomeAIOPlanEvent extends RecyclerView.ViewHolder {

        public final View rootView;
        @BindView(R.id.home_aio_plan_event_content)
        TextView mPlanEventContent;

        public HomeAIOPlanEvent(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeAIOPlanEventItem item = (HomeAIOPlanEventItem) items.get(getLayoutPosition());
                    if (!TextUtils.isEmpty(item.getHyperLink())) {
                        // The link goes through BNURL.transformNeedSLoginUrl before it is opened.
                        // An empty link makes the tap do nothing.
                        String url = BNURL.transformNeedSLoginUrl(item.getHyperLink());
                        BNLinking.openUrl(itemView.getContext(), url);
                    }
                }
            });
        }

        public void bindDataToItemView(HomeAIOPlanEventItem item) {
            // With no plan name the notice is hidden and its padding dropped, so it adds no space.
            // The visible branch sets the 15dp by 7dp padding again, because a recycled holder may
            // carry the zero padding.
            if (TextUtils.isEmpty(item.getPlanName())) {
                mPlanEventContent.setVisibility(View.GONE);
                mPlanEventContent.setPadding(0, 0, 0, 0);
            } else {
                try {
                    mPlanEventContent.setPadding(DimenUtils.dip2px(itemView.getContext(), 15), DimenUtils.dip2px(itemView.getContext(), 7),
                            DimenUtils.dip2px(itemView.getContext(), 15), DimenUtils.dip2px(itemView.getContext(), 7));
                    String tips;
                    // The string resource is a template: #var# becomes the plan name, and #u# and
                    // #/u# become <u> and </u> for Html.fromHtml. For example, a template "Plan
                    // #var# #u#more#/u#" with plan "A" becomes "Plan A <u>more</u>", shown with
                    // "more" underlined.
                    tips = itemView.getContext().getResources().getString(R.string.DropOutEventTips).replace("#var#", item.getPlanName());
                    tips = tips.replace("#u#", "<u>").replace("#/u#", "</u>");
                    mPlanEventContent.setVisibility(View.VISIBLE);
                    mPlanEventContent.setText(Html.fromHtml(tips));
                } catch (Exception e) {
                    // Any failure while building the text is reported to the event tracker with
                    // the plan name as a property. The notice is then hidden with zero padding,
                    // the same as in the empty case.
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("planName", item.getPlanName());
                    ApplicationInsightsEventTracker.trackCustomErrorEvent(e.getMessage(), properties);
                    mPlanEventContent.setVisibility(View.GONE);
                    mPlanEventContent.setPadding(0, 0, 0, 0);
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Full-width image carousel with auto-sized height. Banner taps open each banner's own link.
     */
    public class HomeCarouselBanner extends RecyclerView.ViewHolder {

        @BindView(R.id.home_carousel_xbanner)
        XBanner mBanners;

        public HomeCarouselBanner(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int width = DimenUtils.getScreenWidth(itemView.getContext());
            // The height follows the screen width at 1.95 to 1 and is truncated to whole pixels.
            // For example, a screen 1080px wide gives 1080 / 1.95 = 553.8, so 553px.
            mBanners.getLayoutParams().height = (int) (width / 1.95);
        }

        public void bindDataToItemView(HomeCarouselBannerItem item) {
            // Null banners leave the XBanner as it was. Otherwise each BannerModel is wrapped in
            // an anonymous HomeBannerModel whose image source is banner_uri and whose link is
            // hyper_link. The loader and the click listener below cast models back to
            // HomeBannerModel.
            if (item.getBanners() != null) {
                List<HomeBannerModel> datas = new ArrayList<>();
                for (BannerModel bannerModel : item.getBanners()) {
                    datas.add(new HomeBannerModel(bannerModel) {
                        @Override
                        public Object getXBannerUrl() {
                            return this.getBanner_uri();
                        }

                        @Override
                        public String getUrl() {
                            return this.getHyper_link();
                        }
                    });
                }
                mBanners.setBannerData(datas);
                mBanners.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        Glide.with(view.getContext()).load(((HomeBannerModel) model).getXBannerUrl()).centerCrop().into((ImageView) view);
                    }
                });
                mBanners.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        // The whole row model is tracked, converted to a map, before the debounce
                        // check. The navigation target then comes from the tapped banner's own
                        // BannerModel via getData(), not from the row item.
                        ApplicationInsightsEventTracker.trackClickEvent("HomeContainer.mainBanner", GsonUtils.convertModelToMap(items.get(getLayoutPosition())));
                        if (!FastClickUtils.canClick()) {
                            return;
                        }
                        BannerModel bannerModel = ((HomeBannerModel) model).getData();
                        HKBNAnalytics.trackBannerClickEvent("home_page", "carousel_banner_section", bannerModel.getBannerName());
                        String redirectUrl = bannerModel.getHyper_link();
                        BNLinking.openUrl(itemView.getContext(), redirectUrl);
                    }
                });
            }
        }
    }

    /**
     * Two-column grid of square banners. It is fed by one SquareBannerAdapter per holder, refilled
     * on each bind with a non-null list.
     */
    public class HomeSqureBanner extends RecyclerView.ViewHolder {

        @BindView(R.id.home_square_banner)
        RecyclerView mRecyclerview;
        public final SquareBannerAdapter squareBannerAdapter;

        public HomeSqureBanner(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            squareBannerAdapter = new SquareBannerAdapter();
            mRecyclerview.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            mRecyclerview.setAdapter(squareBannerAdapter);
        }

        public void bindDataToItemView(HomeSquareBannerItem item) {
            if (item.getBanners() != null) {
                squareBannerAdapter.setItems(item.getBanners());
            }
        }
    }

    /**
     * Single tappable banner image whose height tracks the screen width.
     */
    public class HomeMGMBanner extends RecyclerView.ViewHolder {
        @BindView(R.id.home_mgm_banner)
        ImageView mgmBanner;

        public HomeMGMBanner(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int width = DimenUtils.getScreenWidth(itemView.getContext());
            // The height is 95% of the screen width. For example, 1080px wide gives 1026px.
            mgmBanner.getLayoutParams().height = (int) (width * 0.95);
            mgmBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplicationInsightsEventTracker.trackClickEvent("HomeContainer.mgmBanner", GsonUtils.convertModelToMap(items.get(getLayoutPosition())));
                    if (!FastClickUtils.canClick()) {
                        return;
                    }
                    // The link is read from the current model at tap time, after the tracker call
                    // and the debounce.
                    HomeMGMItem item = (HomeMGMItem) items.get(getLayoutPosition());
                    BNLinking.openUrl(itemView.getContext(), item.getMgmLink());
                }
            });
        }

        public void bindDataToItemView(HomeMGMItem item) {
            // An empty image URL hides the banner. Otherwise Glide loads it center-cropped, with a
            // gray placeholder shown until the image arrives.
            if (TextUtils.isEmpty(item.getImgUrl())) {
                mgmBanner.setVisibility(View.GONE);
            } else {
                mgmBanner.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(item.getImgUrl())
                        .centerCrop()
                        .placeholder(new ColorDrawable(itemView.getContext().getResources().getColor(R.color.colorGray)))
                        .into(mgmBanner);
            }
        }

    }

    /**
     * Coupon card showing the unredeemed count, expiry, text, a banner and a no-stock label. It
     * has three tap targets: detail, list and redeem.
     */
    public class HomeWallet extends RecyclerView.ViewHolder {
        @BindView(R.id.home_wallet_layout)
        CardView mCouponLayout;
        @BindView(R.id.home_wallet_coupon_banner)
        ImageView mCouponBanner;
        @BindView(R.id.home_wallet_coupon_bg)
        ImageView mCouponBg;
        @BindView(R.id.home_wallet_coupon_text)
        TextView mCouponText;
        @BindView(R.id.home_wallet_coupon_expiredate)
        TextView mCouponExpiredate;
        @BindView(R.id.home_wallet_redeemcount)
        TextView mRedeemcount;
        @BindView(R.id.home_wallet_coupon_nostock)
        TextView mNoStock;

        public HomeWallet(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int width = DimenUtils.getScreenWidth(itemView.getContext());
            // The card is the screen width minus 60dp, and the background is a further 13dp
            // narrower. Heights follow ratios of 1.8 and 2.44. For example, at 1080px and density
            // 3: 1080 − 180 = 900 gives a 500px banner, and 900 − 39 = 861 gives a 352px
            // background.
            width = width - DimenUtils.dip2px(itemView.getContext(), 60);
            int bgWidth = width - DimenUtils.dip2px(itemView.getContext(), 13);
            mCouponBanner.getLayoutParams().height = (int) (width / 1.8);
            mCouponBg.getLayoutParams().height = (int) (bgWidth / 2.44);
        }

        public void bindDataToItemView(HomeWalletItem item) {
            // The card is shown only when canLoad is true and the unredeemed count is non-zero.
            // Any other case hides it.
            if (!item.canLoad) {
                mCouponLayout.setVisibility(View.GONE);
            } else {
                if (item.getUnredeem_count() == 0) {
                    mCouponLayout.setVisibility(View.GONE);
                } else {
                    mCouponLayout.setVisibility(View.VISIBLE);
                    mRedeemcount.setText(String.valueOf(item.getUnredeem_count()));
                    // The expiry line is the localized label, two spaces, then the model's expire
                    // date as given.
                    mCouponExpiredate.setText(String.valueOf(itemView.getContext().getResources().getString(R.string.homePage_coupon_expiryDate) + "  " + item.getExpiredate()));
                    mCouponText.setText(item.getCoupon_text());
                    Glide.with(itemView.getContext())
                            .load(item.getBanner_url())
                            .centerCrop()
                            .placeholder(new ColorDrawable(itemView.getContext().getResources().getColor(R.color.colorGray)))
                            .into(mCouponBanner);
                    // offer code has no quota
                    if (item.getEcodeQuota() <= 0) {
                        mNoStock.setVisibility(View.VISIBLE);
                        final String offerCode = item.getOfferCode();
                        // Four specific offer codes select a different no-quota message, and every
                        // other code gets the common one.
                        if (offerCode.equals("GC0414") || offerCode.equals("MNOD32") || offerCode.equals("MYNOD2") || offerCode.equals("SNOD32")) {
                            mNoStock.setText(itemView.getContext().getResources().getString(R.string.homepage_coupon_noquota_nod32));
                        } else {
                            mNoStock.setText(itemView.getContext().getResources().getString(R.string.homepage_coupon_noquota_common));
                        }
                    } else {
                        mNoStock.setVisibility(View.GONE);
                    }
                }
            }
        }

        @OnClick(R.id.home_wallet_coupon_layout)
        public void couponDetail() {
            HomeWalletItem homeWalletItem = (HomeWalletItem) items.get(getLayoutPosition());
            // Logged-in users go to the promotion detail screen with the model's redemptionNo.
            // Everyone else is sent to Login instead.
            if (BNUser.isLogined()) {
                final HashMap<String, Object> bundle = new HashMap<>();
                bundle.put("redemptionNo", homeWalletItem.getRedemptionNo());
                BNLinking.openScreen(itemView.getContext(), "PromotionDetailNew", bundle); //link to promo details
            } else {
                BNLinking.openScreen(itemView.getContext(), "Login", null);
            }
        }

        @OnClick(R.id.home_wallet_detail)
        public void couponList() {
            BNLinking.openScreen(itemView.getContext(), "PromotionWallet", null);//link to coupon list
        }

        @OnClick(R.id.home_wallet_coupon_redeem)
        public void redeemCoupon() {
            if (!FastClickUtils.canClick()) {
                return;
            }
            // Redeeming is handed to the adapter's listener with the current wallet model. This
            // holder does not redeem anything itself.
            if (listener != null) {
                HomeWalletItem item = (HomeWalletItem) items.get(getLayoutPosition());
                listener.onRedeemCoupon(item);
            }
        }
    }

    /**
     * Tabbed horizontal product carousel. The tab row is rebuilt from the model on each bind, and
     * tapping a tab jumps the carousel to the matching page.
     */
    public class HomeProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_product_rootLayout)
        LinearLayout mRootLayout;
        @BindView(R.id.home_product_recyclerview)
        RecyclerView mRecyclerview;

        @BindView(R.id.home_product_titleview)
        LinearLayout homeProductTitleview;
        @BindView(R.id.home_product_titletext)
        TextView homeProductTitletext;
        @BindView(R.id.home_product_scrollview)
        HorizontalScrollView homeProductScrollview;
        public static final int INITIAL_TAB = 0;
        public final ProductAdapter productAdapter = new ProductAdapter("apple_product");

        public HomeProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setId(R.id.home_apple_product_banner);
            // The manager is horizontal and reports no vertical scrolling. PagerSnapHelper makes
            // each fling settle on a single item.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerview.setLayoutManager(layoutManager);
            new PagerSnapHelper().attachToRecyclerView(mRecyclerview);
            mRecyclerview.setAdapter(productAdapter);
        }

        public final void selectTab(int position) {

            // Only TextView children are tabs; the plain divider Views between them are skipped.
            // The tab whose tag equals position becomes 15sp black and the others 13sp gray. The
            // carousel then jumps without animation to the same index, since each tab's tag is its
            // index in the list given to productAdapter.
            for (int i = 0; i < homeProductTitleview.getChildCount(); i++) {
                View child = homeProductTitleview.getChildAt(i);
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    Integer tag = (Integer) textView.getTag();
                    if (tag == position) {
                        textView.setTextSize(15);
                        textView.setTextColor(0xff000000);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        textView.setTextSize(13);
                        textView.setTextColor(0xff878787);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
            mRecyclerview.scrollToPosition(position);
        }

        public void bindDataToItemView(HomeProductItem item) {
            // The row collapses to GONE and zero height unless canLoad is set, the product list is
            // non-empty, and its first model is non-null with at least one product. The zero
            // height matters because the root keeps whatever height an earlier bind gave it.
            if (!item.canLoad || item.getProduct_list() == null || item.getProduct_list().size() <= 0 || item.getProduct_list().get(0) == null || item.getProduct_list().get(0).getProducts().size() <= 0) {
                mRootLayout.setVisibility(View.GONE);
                mRootLayout.getLayoutParams().height = 0;
            } else {
                mRootLayout.setVisibility(View.VISIBLE);
                // The height fits three items per screen width: item width is (screen − 60dp) / 3,
                // the body adds 110dp, and the root adds 80dp more. For example, at 1080px and
                // density 3: (1080 − 180) / 3 = 300, body 630, root 870px.
                int itemWidth = (DimenUtils.getScreenWidth(itemView.getContext()) - DimenUtils.dip2px(itemView.getContext(), 60)) / 3;
                int bodyHeight = itemWidth + DimenUtils.dip2px(itemView.getContext(), 110);
                mRootLayout.getLayoutParams().height = bodyHeight + DimenUtils.dip2px(itemView.getContext(), 80);

                if (item.getProduct_list() == null) {
                    return;
                }

                homeProductTitletext.setText(item.getTitle());

                // The tabs are rebuilt from scratch on each bind. removeAllViews drops the tabs of
                // a previously bound model before one TextView per product model is added, tagged
                // with its index.
                homeProductTitleview.removeAllViews();
                homeProductTitleview.setGravity(Gravity.CENTER);

                for (int i = 0; i < item.getProduct_list().size(); i++) {

                    HomeProductItem.HomeProductModel productModel = item.getProduct_list().get(i);

                    TextView textView = new TextView(itemView.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DimenUtils.dip2px(itemView.getContext(), 15), 0, DimenUtils.dip2px(itemView.getContext(), 15), 0);
                    textView.setLayoutParams(params);
                    textView.setTextSize(13);
                    textView.setGravity(Gravity.CENTER);
                    String tabTitle = productModel.getTab_name();
                    textView.setText(tabTitle);
                    textView.setIncludeFontPadding(false);
                    textView.setTag(i);
                    textView.setTextColor(0xff878787);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // scroll the tapped tab to the middle of the tab bar
                            int center = homeProductScrollview.getWidth() / 2;
                            int left = view.getLeft();
                            int scrollX = homeProductScrollview.getScrollX();
                            int dx = left - scrollX - center;
                            homeProductScrollview.smoothScrollBy(dx, 0);
                            selectTab((Integer) view.getTag());
                            // productModel is captured separately in each loop pass, so each tab
                            // reports its own product type.
                            HKBNAnalytics.trackButtonClickEvent("home_page", "electronicsgadgets_section", productModel.getProductType());
                        }
                    });
                    homeProductTitleview.addView(textView);
                    // A 1dp by 10dp gray divider follows every tab except the last. For example,
                    // three models give tab, divider, tab, divider, tab.
                    if (i != item.getProduct_list().size() - 1) {
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DimenUtils.dip2px(itemView.getContext(), 1), DimenUtils.dip2px(itemView.getContext(), 10));
                        View view = new View(itemView.getContext());
                        view.setLayoutParams(params1);
                        view.setBackgroundColor(0xff878787);
                        homeProductTitleview.addView(view);
                    }
                }
                productAdapter.setItems(item.getProduct_list());
                // After the items are set, the first tab is styled as selected and the carousel is
                // put at index 0, so a rebound holder does not keep the previous model's tab.
                selectTab(INITIAL_TAB);
            }
        }
    }

    /**
     * Same structure and layout as the product holder. It differs in the adapter tag, the row id,
     * the analytics section label, and a guard that checks only canLoad and a non-empty list.
     */
    public class HomeEmallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_product_rootLayout)
        LinearLayout mRootLayout;
        @BindView(R.id.home_product_recyclerview)
        RecyclerView mRecyclerview;

        @BindView(R.id.home_product_titleview)
        LinearLayout homeProductTitleview;
        @BindView(R.id.home_product_titletext)
        TextView homeProductTitletext;
        @BindView(R.id.home_product_scrollview)
        HorizontalScrollView homeProductScrollview;
        public static final int INITIAL_TAB = 0;
        public final ProductAdapter productAdapter = new ProductAdapter("emall_product");

        public HomeEmallViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setId(R.id.home_myhkbnmall_product_banner);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerview.setLayoutManager(layoutManager);
            new PagerSnapHelper().attachToRecyclerView(mRecyclerview);
            mRecyclerview.setAdapter(productAdapter);
        }

        public final void selectTab(int position) {

            for (int i = 0; i < homeProductTitleview.getChildCount(); i++) {
                View child = homeProductTitleview.getChildAt(i);
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    Integer tag = (Integer) textView.getTag();
                    if (tag == position) {
                        textView.setTextSize(15);
                        textView.setTextColor(0xff000000);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        textView.setTextSize(13);
                        textView.setTextColor(0xff878787);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
            mRecyclerview.scrollToPosition(position);
        }

        public void bindDataToItemView(HomeEmallProductItem item) {
            if (!item.canLoad || item.getProduct_list() == null || item.getProduct_list().size() <= 0) {
                mRootLayout.setVisibility(View.GONE);
                mRootLayout.getLayoutParams().height = 0;
            } else {
                mRootLayout.setVisibility(View.VISIBLE);
                int itemWidth = (DimenUtils.getScreenWidth(itemView.getContext()) - DimenUtils.dip2px(itemView.getContext(), 60)) / 3;
                int bodyHeight = itemWidth + DimenUtils.dip2px(itemView.getContext(), 110);
                // Same sizing as the product holder. For example, at 1080px and density 3 the root
                // is 870px tall.
                mRootLayout.getLayoutParams().height = bodyHeight + DimenUtils.dip2px(itemView.getContext(), 80);
                homeProductTitletext.setText(item.getTitle());

                homeProductTitleview.removeAllViews();
                homeProductTitleview.setGravity(Gravity.CENTER);

                for (int i = 0; i < item.getProduct_list().size(); i++) {

                    HomeProductItem.HomeProductModel productModel = item.getProduct_list().get(i);

                    TextView textView = new TextView(itemView.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DimenUtils.dip2px(itemView.getContext(), 15), 0, DimenUtils.dip2px(itemView.getContext(), 15), 0);
                    textView.setLayoutParams(params);
                    textView.setTextSize(13);
                    textView.setGravity(Gravity.CENTER);
                    String tabTitle = productModel.getTab_name();
                    textView.setText(tabTitle);
                    textView.setIncludeFontPadding(false);
                    textView.setTag(i);
                    textView.setTextColor(0xff878787);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // scroll the tapped tab to the middle of the tab bar
                            int center = homeProductScrollview.getWidth() / 2;
                            int left = view.getLeft();
                            int scrollX = homeProductScrollview.getScrollX();
                            int dx = left - scrollX - center;
                            homeProductScrollview.smoothScrollBy(dx, 0);
                            selectTab((Integer) view.getTag());
                            // Same centering arithmetic as the product tabs; only the analytics
                            // section label differs.
                            HKBNAnalytics.trackButtonClickEvent("home_page", "recommendation_section", productModel.getProductType());
                        }
                    });
                    homeProductTitleview.addView(textView);
                    if (i != item.getProduct_list().size() - 1) {
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DimenUtils.dip2px(itemView.getContext(), 1), DimenUtils.dip2px(itemView.getContext(), 10));
                        View view = new View(itemView.getContext());
                        view.setLayoutParams(params1);
                        view.setBackgroundColor(0xff878787);
                        homeProductTitleview.addView(view);
                    }
                }
                productAdapter.setItems(item.getProduct_list());
                selectTab(INITIAL_TAB);
            }
        }
    }

    /**
     * Horizontal pager of retention cards. One FastRetentionAdapter per holder is refilled on each
     * bind.
     */
    public class HomeFastRetention extends RecyclerView.ViewHolder {

        @BindView(R.id.home_retention_recyclerview)
        RecyclerView mRecyclerview;
        public final FastRetentionAdapter retentionAdapter = new FastRetentionAdapter();

        public HomeFastRetention(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerview.setLayoutManager(linearLayoutManager);
            mRecyclerview.setAdapter(retentionAdapter);
            new PagerSnapHelper().attachToRecyclerView(mRecyclerview);
        }

        public void bindDataToItemView(HomeFastRetentionItem item) {
            List<FastRetentionModel> itemList = item.getDatas();
            // Null or empty data hides the list and hands the adapter a new empty list. That
            // clears cards left over from the holder's earlier binding.
            if (itemList != null && item.getDatas().size() > 0) {
                retentionAdapter.setItems(item.getDatas());
                mRecyclerview.setVisibility(View.VISIBLE);
            } else {
                List<FastRetentionModel> newData = new ArrayList<FastRetentionModel>();
                mRecyclerview.setVisibility(View.GONE);
                retentionAdapter.setItems(newData);
            }
        }
    }

    /**
     * Square carousel of quick-access banners. The row collapses to zero height when there are
     * none.
     */
    public class HomeDashBoardBanner extends RecyclerView.ViewHolder {

        @BindView(R.id.home_dashboard_root)
        FrameLayout mRootView;
        @BindView(R.id.home_dashboard_xbanner)
        XBanner mBanners;

        public HomeDashBoardBanner(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int width = DimenUtils.getScreenWidth(itemView.getContext());
            // The row is square, with its root height equal to the screen width. The visible
            // branch of bindDataToItemView sets it again, because the hidden branch sets it to 0.
            mRootView.getLayoutParams().height = width;
        }

        public void bindDataToItemView(HomeDashboardItem item) {

            if (item.getBanners() != null && item.getBanners().size() > 0) {
                mRootView.getLayoutParams().height = DimenUtils.getScreenWidth(itemView.getContext());
                mRootView.setVisibility(View.VISIBLE);

                List<HomeBannerModel> datas = new ArrayList<>();
                for (BannerModel bannerModel : item.getBanners()) {
                    // Banners without a mobile image URL are skipped. If every banner is skipped,
                    // the XBanner gets an empty list while the root stays visible.
                    if (TextUtils.isEmpty(bannerModel.getImageMobileUrl())) {
                        continue;
                    }
                    datas.add(new HomeBannerModel(bannerModel) {
                        @Override
                        public Object getXBannerUrl() {
                            // Unlike the carousel row, the image here comes from imageMobileUrl
                            // rather than banner_uri.
                            return this.getImageMobileUrl();
                        }

                        @Override
                        public String getUrl() {
                            return this.getHyper_link();
                        }
                    });
                }
                mBanners.setBannerData(datas);
                mBanners.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        Glide.with(view.getContext()).load(((HomeBannerModel) model).getXBannerUrl()).centerCrop().into((ImageView) view);
                    }
                });
                mBanners.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        ApplicationInsightsEventTracker.trackClickEvent("HomeContainer.mainBanner", GsonUtils.convertModelToMap(items.get(getLayoutPosition())));
                        if (!FastClickUtils.canClick()) {
                            return;
                        }
                        BannerModel bannerModel = ((HomeBannerModel) model).getData();
                        // Tap handling matches the carousel row except for the analytics section
                        // label.
                        HKBNAnalytics.trackBannerClickEvent("home_page", "quickaccess_section", bannerModel.getBannerName());
                        String redirectUrl = bannerModel.getHyper_link();
                        BNLinking.openUrl(itemView.getContext(), redirectUrl);
                    }
                });
            } else {
                mRootView.setVisibility(View.GONE);
                mRootView.getLayoutParams().height = 0;
            }
        }
    }

    /**
     * Blog card with an image, a main title and a subtitle. It has two tap targets that open
     * different links.
     */
    public class HomeHKBNBlog extends RecyclerView.ViewHolder {

        @BindView(R.id.home_hkbnblog_rootLayout)
        LinearLayout mRootView;

        @BindView(R.id.home_hkbnblog_img)
        ImageView mImage;

        @BindView(R.id.home_hkbnblog_maintitle)
        TextView mMainTitle;

        @BindView(R.id.home_hkbnblog_subtitle)
        TextView mSubTitle;

        public HomeHKBNBlog(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        public void bindDataToItemView(HomeHKBNBlogItem item) {
            // With no banner the row collapses to zero height. With a banner it is restored to
            // 190dp (570px at density 3) before the titles and the gray-placeholder image are set.
            if (item.getBanner() == null) {
                mRootView.setVisibility(View.GONE);
                mRootView.getLayoutParams().height = 0;
            } else {
                mRootView.getLayoutParams().height = DimenUtils.dip2px(itemView.getContext(),190);
                mRootView.setVisibility(View.VISIBLE);
                mMainTitle.setText(item.getBanner().getMainTitle());
                mSubTitle.setText(item.getBanner().getSubTitle());
                String imgUrl = item.getBanner().getImageMobileUrl();
                Glide.with(itemView.getContext())
                        .load(imgUrl)
                        .centerCrop()
                        .placeholder(new ColorDrawable(itemView.getContext().getResources().getColor(R.color.colorGray)))
                        .into(mImage);

            }
        }

        @OnClick(R.id.home_hkbnblog_more)
        public void onClickMore(View view){
            if (!FastClickUtils.canClick()) {
                return;
            }

            // The "more" control opens the banner's title URL, while the content block below opens
            // its hyperlink. Both read the model at tap time.
            HomeHKBNBlogItem item = (HomeHKBNBlogItem) items.get(getLayoutPosition());
            String url =  item.getBanner().getTitleUrl();
            BNLinking.openUrl(itemView.getContext(), url);
        }

        @OnClick(R.id.home_hkbnblog_contentlayout)
        public void onClickContent(View view){
            if (!FastClickUtils.canClick()) {
                return;
            }

            HomeHKBNBlogItem item = (HomeHKBNBlogItem) items.get(getLayoutPosition());
            String url =  item.getBanner().getHyperlink();
            BNLinking.openUrl(itemView.getContext(), url);
        }


    }

    /**
     * Upgrade offer row with two layouts chosen by the model's size flag: a full-width image only,
     * or a fixed image beside title, HTML text and a button.
     */
    public class HomeRetUpgradeBanner extends RecyclerView.ViewHolder {

        @BindView(R.id.retention_upgrade_root_layout)
        LinearLayout mRootView;

        @BindView(R.id.retention_upgrade_tag)
        TextView upgTitleTag;

        @BindView(R.id.retention_upgrade_text)
        HtmlTextView upgContent;

        @BindView(R.id.retention_more_tag)
        TextView moreTag;

        @BindView(R.id.retention_upgrade_cardview)
        CardView upgImageCard;

        @BindView(R.id.retention_upgrade_img)
        ImageView upgImage;

        @BindView(R.id.retention_upgrade_button)
        TextView upgButton;

        @BindView(R.id.retention_upgrade_textlayout)
        LinearLayout textLayout;


        public HomeRetUpgradeBanner(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            moreTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.canClick()) {
                        return;
                    }
                    // Opens getButtonRedirectUrl, the same field bindDataToItemView checks to
                    // decide whether this tag is visible. An empty URL does nothing.
                    HomeRetUpgradeItem item = (HomeRetUpgradeItem) items.get(getLayoutPosition());
                    String url = item.getData().getButtonRedirectUrl();
                    if (!TextUtils.isEmpty(url)) {
                        BNLinking.openUrl(itemView.getContext(), url);
                    }
                }
            });

            upgButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.canClick()) {
                        return;
                    }
                    // The analytics event fires before the URL check, so taps on a button with no
                    // app redirect URL are still counted.
                    HKBNAnalytics.trackBannerClickEvent("home_page", "upgrade_section", ((HomeRetUpgradeItem) items.get(getLayoutPosition())).getData().getTitle());
                    String url = ((HomeRetUpgradeItem) items.get(getLayoutPosition())).getData().getAppRedirectUrl();

                    if (!TextUtils.isEmpty(url)) {
                        BNLinking.openUrl(itemView.getContext(), url);
                    }

                }
            });

            upgImageCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtils.canClick()) {
                        return;
                    }
                    HomeRetUpgradeModel data = ((HomeRetUpgradeItem) items.get(getLayoutPosition())).getData();
                    // Image taps act only for size flag "2", the full-width image layout. The
                    // hyperlink is then preferred, with the app redirect URL as the fallback.
                    if (!data.getSizeFlag().equals("2")) {
                        return;
                    }

                    HKBNAnalytics.trackBannerClickEvent("home_page", "upgrade_section", data.getTitle());
                    if (!TextUtils.isEmpty(data.getHyperlink())) {
                        BNLinking.openUrl(itemView.getContext(), data.getHyperlink());
                    } else {
                        if (!TextUtils.isEmpty(data.getAppRedirectUrl())) {
                            BNLinking.openUrl(itemView.getContext(), data.getAppRedirectUrl());
                        }
                    }

                }
            });

        }

        public void bindDataToItemView(HomeRetUpgradeItem item) {
            // Hiding works on the row's own RecyclerView.LayoutParams: height 0 makes the slot
            // take no space. The visible branch resets WRAP_CONTENT because a recycled holder
            // keeps the 0 from an earlier hidden bind. A missing model or an empty size flag hides
            // the row.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (item.getData() == null || TextUtils.isEmpty(item.getData().getSizeFlag())) {
                mRootView.setVisibility(View.GONE);
                lp.height = 0;
                itemView.setLayoutParams(lp);
            } else {
                mRootView.setVisibility(View.VISIBLE);
                lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(lp);
                if (TextUtils.isEmpty(item.getData().getButtonRedirectUrl())) {
                    moreTag.setVisibility(View.GONE);
                } else {
                    moreTag.setVisibility(View.VISIBLE);
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) upgImageCard.getLayoutParams();
                // For flag "2" the width is the screen minus 26dp and the height is the width /
                // 2.65. For example, at 1080px and density 3: 1080 − 78 = 1002 gives 378px. The
                // button and HTML text are cleared so a holder reused from the other layout shows
                // nothing old.
                if (item.getData().getSizeFlag().equals("2")) {
                    textLayout.setVisibility(View.GONE);
                    int upgradeWidth = DimenUtils.getScreenWidth(itemView.getContext()) - DimenUtils.dip2px(itemView.getContext(), 26);
                    int upgradeHeight = (int) (upgradeWidth / 2.65);
                    params.width = upgradeWidth;
                    params.weight =1;
                    params.height = upgradeHeight;
                    upgImageCard.setLayoutParams(params);
                    upgImage.getLayoutParams().width = upgradeWidth;
                    upgImage.getLayoutParams().height = upgradeHeight;
                    upgButton.setText("");
                    upgContent.setHtmlString((Activity) itemView.getContext(), "");
                } else {
                    // Any other flag gives a fixed 130 by 114dp image card with weight 0, so it
                    // keeps that width instead of stretching as it does for flag "2".
                    textLayout.setVisibility(View.VISIBLE);
                    int upgradeWidth = DimenUtils.dip2px(itemView.getContext(), 130);
                    int upgradeHeight = DimenUtils.dip2px(itemView.getContext(), 114);
                    params.width = upgradeWidth;
                    params.weight =0;
                    params.height = upgradeHeight;
                    upgImageCard.setLayoutParams(params);
                    upgImage.getLayoutParams().width = upgradeWidth;
                    upgImage.getLayoutParams().height = upgradeHeight;

                    if (!TextUtils.isEmpty(item.getData().getButtonName())) {
                        upgButton.setText(item.getData().getButtonName());
                    }

                    // The content arrives Base64-encoded. After decoding, <p> and </p> are removed
                    // before the HTML is set; replaceAll treats them as regexes, but they hold no
                    // special characters, so they match literally.
                    String contentTxt = Base64Utils.decodeToString(item.getData().getContent());
                    contentTxt = contentTxt.replaceAll("<p>", "");
                    contentTxt = contentTxt.replaceAll("</p>", "");
                    upgContent.setHtmlString((Activity) itemView.getContext(), contentTxt);

                }

                if (!TextUtils.isEmpty(item.getData().getTitleName())) {
                    upgTitleTag.setText(item.getData().getTitleName());
                }

                String imgUrl = item.getData().getImageUrl();
                // The image is loaded without crop or placeholder into the view sized above.
                Glide.with(itemView.getContext())
                        .load(imgUrl)
                        .into(upgImage);

            }
        }
    }

    /**
     * Dismissible notice bar. Its row height collapses to zero once the model is marked hidden.
     */
    public class HomeTopMessage extends RecyclerView.ViewHolder {

        public static final int INITIAL_TAB = 0;

        @BindView(R.id.home_top_rootview)
        LinearLayout mRootView;

        @BindView(R.id.home_top_content)
        TextView mContent;

        @BindView(R.id.home_top_delete)
        FrameLayout mTopDelete;
        public final HomeAdapter adapter = HomeAdapter.this;

        public HomeTopMessage(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Taps on the row go to a HomeTopMessageClickListener built with this holder and its
            // view. The delete control is handled separately by onClickDelete.
            itemView.setOnClickListener(new HomeTopMessageClickListener(this, itemView));
        }

        @OnClick(R.id.home_top_delete)
        public void onClickDelete() {
            if (!FastClickUtils.canClick()) {
                return;
            }
            // Dismissal marks the model hidden, asks the adapter to rebind its row, then calls
            // BNTopMessageHandler.checkTopMessage(). The rebind runs bindDataToItemView, which
            // collapses the row to zero height.
            HomeTopMessageItem item = (HomeTopMessageItem) items.get(getLayoutPosition());
            item.setIsShow(false);
            updateItem(item);
            BNTopMessageHandler.checkTopMessage();
        }

        public void bindDataToItemView(HomeTopMessageItem item) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The row is hidden when dismissed or when the title is empty. The height is set on
            // the row's layout params in both branches, so a recycled holder does not keep the
            // other state.
            if (!item.isShow() || TextUtils.isEmpty(item.getNotificationTitle())) {
                mRootView.setVisibility(View.GONE);
                lp.height = 0;
                itemView.setLayoutParams(lp);
            } else {
                mRootView.setVisibility(View.VISIBLE);
                lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(lp);
                mContent.setText(item.getNotificationTitle());
            }
        }
    }


    public void setHomeAdapterListener(HomeAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the row by item type, not by identity: the first item whose type equals the given
     * item's type is refreshed, and the search stops there. If no item has that type, nothing is
     * notified. For example, with types HEADER, TOP_MESSAGE and HOME_WALLET, passing a top-message
     * item gives notifyItemChanged(1).
     */
    public void updateItem(HomeItem homeItem) {
        for (int i = 0; i < items.size(); i++) {
            HomeItem _item = items.get(i);
            if (_item.getItemType() == homeItem.getItemType()) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Implemented by the adapter's owner to handle coupon redemption. It is called from the wallet
     * row's redeem control with the current wallet model.
     */
    public interface HomeAdapterListener {
        void onRedeemCoupon(HomeWalletItem item);
    }
}
