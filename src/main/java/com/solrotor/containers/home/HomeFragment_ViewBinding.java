/*
 * Binds the eleven home screen views of a HomeFragment to its fields and releases them again,
 * implementing the Unbinder contract. The constructor looks up each view by resource id inside the
 * given root view and stores it on the fragment. unbind nulls the same fields so the fragment no
 * longer holds views after its layout is gone. The constructor runs once per binding, and unbind
 * can succeed only once.
 */
package com.solrotor.containers.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;
import com.solrotor.views.AIOPopupView;
import com.solrotor.views.ErrorView;
import com.solrotor.views.EventPopupView;
import com.solrotor.views.HomePopupView;
import com.solrotor.views.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It also serves as the flag that unbind has not run
     * yet, because unbind sets it to null.
     */
    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment homeFragment, View view) {
        this.target = homeFragment;
        // Every lookup is required: the helper throws if the id is missing from the view or the
        // view is not of the requested class. The quoted field name is the text that appears in
        // that error.
        homeFragment.mRecyclerview = Utils.findRequiredViewAsType(view, R.id.home_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        homeFragment.mBackToTop = Utils.findRequiredViewAsType(view, R.id.home_backtotop, "field 'mBackToTop'", ImageView.class);
        homeFragment.mRefreshview = Utils.findRequiredViewAsType(view, R.id.home_refreshLayout, "field 'mRefreshview'", SmartRefreshLayout.class);
        homeFragment.mErrorView = Utils.findRequiredViewAsType(view, R.id.home_error_view, "field 'mErrorView'", ErrorView.class);
        homeFragment.mLoadingView = Utils.findRequiredViewAsType(view, R.id.home_loading_view, "field 'mLoadingView'", LoadingView.class);
        homeFragment.mSurveyBanner = Utils.findRequiredViewAsType(view, R.id.home_survey_banner, "field 'mSurveyBanner'", LinearLayout.class);
        homeFragment.mPopupBanner = Utils.findRequiredViewAsType(view, R.id.home_popup_banner, "field 'mPopupBanner'", HomePopupView.class);
        homeFragment.mEventPopup = Utils.findRequiredViewAsType(view, R.id.event_popup_banner, "field 'mEventPopup'", EventPopupView.class);
        homeFragment.mAIOPopup = Utils.findRequiredViewAsType(view, R.id.aio_popup_banner, "field 'mAIOPopup'", AIOPopupView.class);
        homeFragment.mGameEntry = Utils.findRequiredViewAsType(view, R.id.home_game_entry, "field 'mGameEntry'", FrameLayout.class);
        homeFragment.mGameContent = Utils.findRequiredViewAsType(view, R.id.home_game_entry_content, "field 'mGameContent'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        HomeFragment homeFragment = this.target;
        if (homeFragment != null) {
            // This is cleared before the fields, so a second unbind call falls through to the
            // exception below.
            this.target = null;
            homeFragment.mRecyclerview = null;
            homeFragment.mBackToTop = null;
            homeFragment.mRefreshview = null;
            homeFragment.mErrorView = null;
            homeFragment.mLoadingView = null;
            homeFragment.mSurveyBanner = null;
            homeFragment.mPopupBanner = null;
            homeFragment.mEventPopup = null;
            homeFragment.mAIOPopup = null;
            homeFragment.mGameEntry = null;
            homeFragment.mGameContent = null;
            return;
        }
        // This line is reached only when target is already null, which happens on a repeated
        // unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
