/*
 * Runs the home screen: it binds the layout's views, shows a list of home items in a RecyclerView,
 * and hands data loading to a HomePresenter that reports back through the IHomeView methods at the
 * end of the class. The presenter is created in initData, so each presenter call made earlier is
 * skipped by its null check. Pull-to-refresh, the error view's reconnect button and a REFRESHDATA
 * event all start presenter.httpRequest(), and refreshFinish later closes the spinner and hides
 * the loading and error views. Popup events fill one of three popup views, and each popup's
 * dismiss callback calls BNBannerManager.showNextPopupBanner(), so popups appear one after
 * another.
 */
package com.solrotor.containers.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hkbn.myaccount.R;
import com.solrotor.adapter.HomeAdapter;
import com.solrotor.api.ApiInterface;
import com.solrotor.helper.BNBannerManager;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNLiveChatManager;
import com.solrotor.helper.BNMessageCount;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.models.event.MessageEvent;
import com.solrotor.models.local.homeitem.HomeItem;
import com.solrotor.models.local.homeitem.HomeWalletItem;
import com.solrotor.models.response.BannerModel;
import com.solrotor.models.response.EventBannerModel;
import com.solrotor.models.response.HomePopupBannerModel;
import com.solrotor.models.response.SmartTvSwapBannerModel;
import com.solrotor.utils.DimenUtils;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.I18Utils;
import com.solrotor.views.AIOPopupView;
import com.solrotor.views.BaseLazyFragment;
import com.solrotor.views.CouponAlertView;
import com.solrotor.views.CouponUpsellView;
import com.solrotor.views.ErrorView;
import com.solrotor.views.EventPopupView;
import com.solrotor.views.HomePopupView;
import com.solrotor.views.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeFragment extends BaseLazyFragment implements IHomeView {
    @BindView(R.id.home_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout mRefreshview;
    @BindView(R.id.home_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.home_error_view)
    ErrorView mErrorView;

    @BindView(R.id.home_popup_banner)
    HomePopupView mPopupBanner;
    @BindView(R.id.event_popup_banner)
    EventPopupView mEventPopup;
    @BindView(R.id.aio_popup_banner)
    AIOPopupView mAIOPopup;
    @BindView(R.id.home_backtotop)
    ImageView mBackToTop;
    @BindView(R.id.home_survey_banner)
    LinearLayout mSurveyBanner;
    @BindView(R.id.home_game_entry)
    FrameLayout mGameEntry;
    @BindView(R.id.home_game_entry_content)
    ImageView mGameContent;

    public HomePresenter presenter;
    public HomeAdapter adapter;

    public RefreshLayout refreshLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public final void initView(View view) {
        ButterKnife.bind(this, view);

        // The redeem callback goes through the presenter, and coupon results come back through
        // setCouponAlert or setCouponUpsellAlert.
        adapter = new HomeAdapter();
        adapter.setHomeAdapterListener(new HomeAdapter.HomeAdapterListener() {
            @Override
            public void onRedeemCoupon(HomeWalletItem data) {
                if (presenter != null) {
                    presenter.redeemCoupon(data);
                }
            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(adapter);
        mRecyclerview.setItemViewCacheSize(10);
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerview.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The back-to-top button shows only after scrolling more than one screen height.
                // With a screen height of 2000 px, an offset of 2001 shows it, and an offset of
                // exactly 2000 hides it.
                int offset = recyclerView.computeVerticalScrollOffset();
                int screenHeight = DimenUtils.getScreenHeight(mContext);
                if (offset > screenHeight) {
                    mBackToTop.setVisibility(View.VISIBLE);
                } else {
                    mBackToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 只有Game Entry显示的情况下进行处理
                if (mGameEntry == null || mGameContent == null || mGameEntry.getVisibility() != View.VISIBLE) return;

                // Only the content image is toggled: it hides while the list moves and reappears
                // when scrolling stops, and the entry frame itself stays visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mGameContent.setVisibility(View.VISIBLE);
                } else {
                    mGameContent.setVisibility(View.GONE);
                }
            }
        });

        mBackToTop.setVisibility(View.GONE);
        mBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerview.smoothScrollToPosition(0);
            }
        });

        mRefreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Keeps the layout that triggered the pull so refreshFinish can stop its
                // animation. Until the first pull this stays null, and refreshFinish then only
                // hides the loading and error views.
                HomeFragment.this.refreshLayout = refreshLayout;
                if (presenter != null) {
                    presenter.httpRequest();
                }
                // The unread message count is fetched again with every pull, even before the
                // presenter exists.
                BNMessageCount.getUnreadMessage();
            }
        });

        mErrorView.setReconnectButton(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // The loading view is shown before the request so the user sees progress, and
                    // refreshFinish hides it again.
                    showLoadingView(true);
                    presenter.httpRequest();
                }
            }
        });

        // Consume clicks so they don't reach the views underneath
        mLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Starts with the survey banner hidden. The empty title and url would also fail the
        // visibility check in setSurveyBanner.
        setSurveyBanner(false, "", "", "");

        // Starts hidden with no click listener until the presenter calls setGameEntry(true).
        setGameEntry(false);
        if (mGameEntry != null) {
            // Places the entry below the top area: the top margin adds 44 and 168 and subtracts
            // 10, each converted by dip2px, and the left margin is 10 converted the same way. The
            // margin is applied only when the layout params support margins.
            int topMargin = DimenUtils.dip2px(mContext, 44f) + DimenUtils.dip2px(mContext, 168f) - DimenUtils.dip2px(mContext, 10f);
            if (mGameEntry.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) mGameEntry.getLayoutParams()).setMargins(DimenUtils.dip2px(mContext, 10f), topMargin, 0, 0);
                mGameEntry.requestLayout();
            }
        }
    }

    @Override
    public final void initData() {
        // The presenter is created here, after initView, which is why the listeners set up in
        // initView check it for null.
        presenter = new HomePresenter(getContext(), this);
        presenter.httpRequest();
        BNLiveChatManager.clearData();
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);


        // Scrolls to the last item only when the params map holds exactly the String "1" under
        // isScrollEnd. An empty list returns early, because the target position would be -1.
        if (messageEvent.type == MessageEvent.TYPE.HOME_PARAMS) {
            Map<String, Object> params = (Map<String, Object>) messageEvent.data;
            if (params != null
                    && params.get("isScrollEnd") != null
                    && params.get("isScrollEnd").equals("1")) {

                if (mRecyclerview == null || adapter == null || adapter.getItemCount() == 0) {
                    return;
                }
                mRecyclerview.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        } else if (messageEvent.type == MessageEvent.TYPE.REFRESHDATA) {
            // The presenter data is reloaded before the new request. The three popups are then
            // closed, the AIO plan event is cleared with empty strings, and the home banners are
            // requested again.
            if (presenter != null) {
                presenter.reloadData();
                presenter.httpRequest();
            }
            BNMessageCount.getUnreadMessage();
            if (mEventPopup != null) mEventPopup.dismiss();
            if (mAIOPopup != null) mAIOPopup.dismiss();
            if (mPopupBanner != null) mPopupBanner.dismiss();
            if (presenter != null) presenter.updateAIOPlanEvent("", "");
            BNBannerManager.getHomeBanner();
            BNLiveChatManager.clearData();
        } else if (messageEvent.type == MessageEvent.TYPE.UPDATE_MESSAGE_COUNT) {
            // The data must be a map whose messageCount entry is an Integer, because it is unboxed
            // straight to int.
            int messageCount = (Integer) ((Map<String, Object>) messageEvent.data).get("messageCount");
            if (presenter != null) presenter.updateMessageCount(messageCount);
        } else if (messageEvent.type == MessageEvent.TYPE.UPDATE_UNREDEEM_BADGES) {
            if (presenter != null) presenter.updateUnRedeemBadge();
        } else if (messageEvent.type == MessageEvent.TYPE.UPDAET_CONFIG) {
            if (messageEvent.data == null) return;

            // String.valueOf turns a missing key into the text "null", so the comparison below
            // never sees null. Only the entry-point config key triggers an update.
            String type = String.valueOf(((Map<String, Object>) messageEvent.data).get("key"));

            if (type.equals("entrypoint-config.json")) {
                if (presenter != null) presenter.updateEntryPoint();
            }
        } else if (messageEvent.type == MessageEvent.TYPE.HOME_POPUP) {
            HomePopupBannerModel model = (HomePopupBannerModel) messageEvent.data;
            if (mPopupBanner != null) {
                // The dismiss listener is set before show so closing this popup moves on to the
                // next queued popup.
                mPopupBanner.setOnActionListener(new HomePopupView.OnActionListener() {
                    @Override
                    public void onDismiss() {
                        BNBannerManager.showNextPopupBanner();
                    }
                });
                mPopupBanner.show(model);
            }

        } else if (messageEvent.type == MessageEvent.TYPE.SWAPTV_POPUP) {
            SmartTvSwapBannerModel model = (SmartTvSwapBannerModel) messageEvent.data;
            // All four fields must be non-empty. If any one is missing, for example an empty
            // subPlanId, nothing is shown and the queue moves straight to the next popup.
            if (TextUtils.isEmpty(model.getImageMobileUrl())
                    || TextUtils.isEmpty(model.getAcePlanCode())
                    || TextUtils.isEmpty(model.getServiceCode())
                    || TextUtils.isEmpty(model.getSubPlanId())) {
                BNBannerManager.showNextPopupBanner();
            } else {
                if (mPopupBanner != null) {
                    HomePopupBannerModel popupBannerModel = new HomePopupBannerModel();
                    popupBannerModel.setImageMobileUrl(model.getImageMobileUrl());
                    // Builds an in-app link from the three codes. For the codes A, S and P it
                    // yields "@PlanDetailByService?acePlanCode=A&serviceCode=S&subPlanId=P".
                    popupBannerModel.setHyperlink("@PlanDetailByService?acePlanCode=" + model.getAcePlanCode() + "&serviceCode=" + model.getServiceCode() + "&subPlanId=" + model.getSubPlanId());
                    popupBannerModel.setMediaType("1");
                    popupBannerModel.setEffectiveFlag("1");
                    // The swap banner's position is used as the popup title.
                    popupBannerModel.setTitle(model.getPosition());
                    mPopupBanner.setOnActionListener(new HomePopupView.OnActionListener() {
                        @Override
                        public void onDismiss() {
                            BNBannerManager.showNextPopupBanner();
                        }
                    });
                    mPopupBanner.show(popupBannerModel);
                }
            }
        } else if (messageEvent.type == MessageEvent.TYPE.AIO_POPUP) {
            EventBannerModel data = (EventBannerModel) messageEvent.data;
            if (mAIOPopup != null) {
                mAIOPopup.setPlanName(data.getPlanName());
                mAIOPopup.setImageUrl(data.getImageMobileUrl());
                mAIOPopup.setContent(data.getContent());
                // A non-empty hyperlink is passed through BNURL.transformNeedSLoginUrl before it
                // is opened.
                mAIOPopup.setOnActionListener(new AIOPopupView.OnActionListener() {
                    @Override
                    public void onAction() {
                        BannerModel bannerData = data;
                        if (!TextUtils.isEmpty(bannerData.getHyperlink())) {
                            String link = BNURL.transformNeedSLoginUrl(bannerData.getHyperlink());
                            BNLinking.openUrl(getContext(), link);
                        }
                    }

                    @Override
                    public void onDismiss(boolean ignore) {
                        EventBannerModel bannerData = data;
                        // The popup's ignore flag is inverted before it is sent, unlike the event
                        // popup, which always sends true. Dismissing then advances the popup
                        // queue.
                        ApiInterface.ignoreEventBanner(getContext(), !ignore, bannerData.getEventId(), bannerData.getEventType(), null);
                        BNBannerManager.showNextPopupBanner();
                    }
                });
                mAIOPopup.show();
            }
        } else if (messageEvent.type == MessageEvent.TYPE.AIO_PLANEVENT) {
            if (presenter != null) {
                EventBannerModel data = (EventBannerModel) messageEvent.data;
                // The plan name becomes the title and the hyperlink becomes the message of the AIO
                // plan event entry.
                String title = data.getPlanName();
                String message = data.getHyperlink();
                presenter.updateAIOPlanEvent(title, message);
            }
        } else if (messageEvent.type == MessageEvent.TYPE.EVENT_POPUP) {
            EventBannerModel data = (EventBannerModel) messageEvent.data;
            if (mEventPopup != null) {
                mEventPopup.setTitle(data.getMainTitle());
                mEventPopup.setDesc(data.getSubTitle());
                mEventPopup.setImageUrl(data.getImageMobileUrl());
                mEventPopup.setButtonName(data.getButtonName());
                mEventPopup.setEventType(data.getEventType());
                // Follows the same link handling as the AIO popup. Dismissing always reports the
                // banner with true and then shows the next popup.
                mEventPopup.setOnActionListener(new EventPopupView.OnActionListener() {
                    @Override
                    public void onAction() {
                        BannerModel bannerData = data;
                        if (!TextUtils.isEmpty(bannerData.getHyperlink())) {
                            String link = BNURL.transformNeedSLoginUrl(bannerData.getHyperlink());
                            BNLinking.openUrl(getContext(), link);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        EventBannerModel bannerData = data;
                        ApiInterface.ignoreEventBanner(getContext(), true, bannerData.getEventId(), bannerData.getEventType(), null);
                        BNBannerManager.showNextPopupBanner();
                    }
                });
                mEventPopup.show();
            }

        } else if (messageEvent.type == MessageEvent.TYPE.UPDATE_RETENTION) {
            if (presenter != null) presenter.reloadRetention();
        } else if (messageEvent.type == MessageEvent.TYPE.FRC_UPDATE) {

        } else if (messageEvent.type == MessageEvent.TYPE.UPDATE_USERTAG_LINK) {
            if (presenter != null) presenter.updateEntryPoint();
        } else if (messageEvent.type == MessageEvent.TYPE.LIVE_CHAT_MINIMIZE) {
            if (presenter != null) {
                Map<String, Object> map = (Map<String, Object>) messageEvent.data;
                // The map must hold an Integer under msgCount, which is unboxed before the
                // presenter updates the live chat entry.
                int msgCount = (Integer) map.get("msgCount");
                presenter.updateLiveChatEntry(msgCount);
            }
        } else if (messageEvent.type == MessageEvent.TYPE.UPDATE_TOP_MESSAGE) {
            if (presenter != null) {
                Map<String, Object> map = (Map<String, Object>) messageEvent.data;
                // Boolean.parseBoolean accepts either a Boolean or a String value through
                // toString(). Only "true", in any case, gives true, and any other text gives
                // false.
                boolean isChecked = Boolean.parseBoolean(map.get("isChecked").toString());
                presenter.updateTopMessage(isChecked);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses any video playing in the home popup while the fragment is not in the foreground.
        // onResume restarts it.
        if (mPopupBanner != null) mPopupBanner.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Home page is tracked on every resume, not only on the first display.
        HKBNAnalytics.trackPage("Home");

        if (mPopupBanner != null) mPopupBanner.resumeVideo();
    }

    @Override
    public void updateHomeData(HomeItem homeItem) {
        adapter.updateItem(homeItem);
    }

    @Override
    public void setHomeData(List<HomeItem> data) {
        adapter.setItems(data);
    }

    @Override
    public void showErrorView(boolean show) {
        if (show) mErrorView.showErrorView();
        else mErrorView.hideErrorView();
    }

    @Override
    public void showLoadingView(boolean show) {
        if (show) mLoadingView.startLoading();
        else mLoadingView.hideLoading();
    }

    @Override
    public void refreshFinish() {
        // A delay of 0 ends the pull-to-refresh animation at once. Both overlay views are then
        // hidden, whether the refresh came from a pull, a reconnect or the first load.
        if (refreshLayout != null) refreshLayout.finishRefresh(0);
        showLoadingView(false);
        showErrorView(false);
    }

    @Override
    public void setCouponAlert(boolean isSuccess, String title, String content) {
        // The alert is built on the hosting activity and shown centered over the screen.
        CouponAlertView alertView = CouponAlertView.build(getActivity());
        alertView.setData(isSuccess, title, content);
        alertView.showAtCenter();
    }

    @Override
    public void setCouponUpsellAlert(String title, List<CouponUpsellView.UpSellBanner> banners, String buttonText, String url) {
        CouponUpsellView upsellView = CouponUpsellView.build(getActivity());
        upsellView.setData(title, banners, buttonText, url);
        upsellView.showAtCenter();
    }

    @Override
    public void setSurveyBanner(boolean show, String surveyId, String title, String url) {
        // The banner is shown only if show is true and both the title and the url are non-empty;
        // the survey id may be empty.
        if (show && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
            mSurveyBanner.setVisibility(View.VISIBLE);
            ((TextView) mSurveyBanner.findViewById(R.id.home_survey_content)).setText(title);
            mSurveyBanner.findViewById(R.id.home_survey_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The survey id goes to the presenter before the url is opened.
                    presenter.updateSurveyBanner(surveyId);
                    BNLinking.openUrl(getContext(), url);
                }
            });
            mSurveyBanner.findViewById(R.id.home_survey_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only hides the banner on screen and does not notify the presenter.
                    mSurveyBanner.setVisibility(View.GONE);
                }
            });
        } else {
            mSurveyBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGameEntry(boolean show) {
        if (show) {
            // The entry image follows the app language: Chinese gets the zh image, and every other
            // language gets the en image.
            if (I18Utils.isChinese()) {
                mGameContent.setImageResource(R.mipmap.home_game_entry_content_zh);
            } else {
                mGameContent.setImageResource(R.mipmap.home_game_entry_content_en);
            }
            mGameEntry.setVisibility(View.VISIBLE);
            mGameEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FastClickUtils.canClick() drops rapid repeated taps so the game screen is
                    // opened only once.
                    if (!FastClickUtils.canClick()) return;

                    BNLinking.openScreen(mContext, "Gamification", null);
                    HKBNAnalytics.trackGameEntryEvent();
                }
            });
        } else {
            mGameEntry.setVisibility(View.GONE);
            // Removes the listener so a hidden entry cannot open the game screen.
            mGameEntry.setOnClickListener(null);
        }
    }

}
