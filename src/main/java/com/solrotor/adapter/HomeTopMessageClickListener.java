/*
 * Handles taps on a top message. It reads the item at the holder's current layout position and
 * shows a non-cancellable alert with that item's pop-up title and content. Confirming the alert
 * hides the item in the adapter, runs the top-message check and reports the banner id to the
 * server.
 */
package com.solrotor.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.hkbn.myaccount.R;
import com.solrotor.api.ApiInterface;
import com.solrotor.containers.popup.AlertPopupView;
import com.solrotor.helper.BNTopMessageHandler;
import com.solrotor.models.local.homeitem.HomeTopMessageItem;

class HomeTopMessageClickListener implements View.OnClickListener {
    private final HomeAdapter.HomeTopMessage holder;
    private final View view;

    HomeTopMessageClickListener(HomeAdapter.HomeTopMessage holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        // The item is looked up by position at click time, so the holder's adapter items must
        // still contain a HomeTopMessageItem at that index.
        final HomeTopMessageItem item =
                (HomeTopMessageItem) holder.adapter.items.get(holder.getLayoutPosition());
        // A message without both a title and content shows nothing, and the tap is ignored.
        if (TextUtils.isEmpty(item.getPopUpTitle()) || TextUtils.isEmpty(item.getPopUpContent()))
            return;
        new AlertPopupView.Builder()
                .setTitle(item.getPopUpTitle())
                .setContent(item.getPopUpContent())
                .setIsCancel(false)
                .setTextAlignment(2)
                .setButtonText(view.getContext().getString(R.string.homePage_understood))
                .setSize(12)
                .setButtonListener(
                        new AlertPopupView.onButtonListener() {
                            @Override
                            public void onConfrim() {
                                // The item is read again at confirmation time, since the list may
                                // have changed while the pop-up was open.
                                HomeTopMessageItem current =
                                        (HomeTopMessageItem)
                                                holder.adapter.items.get(holder.getLayoutPosition());
                                current.setIsShow(false);
                                holder.adapter.updateItem(current);
                                BNTopMessageHandler.checkTopMessage();
                                // The view's context must be an Activity, or this cast throws
                                // ClassCastException. The banner id comes from the item captured
                                // when the tap happened.
                                ApiInterface.updateTopNotification(
                                        (Activity) view.getContext(), item.getBannerId(), null);
                            }
                        })
                .setButtonBackground(R.drawable.shape_orange_2dp)
                .show((Activity) view.getContext());
    }
}
