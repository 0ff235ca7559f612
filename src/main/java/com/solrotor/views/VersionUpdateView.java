/*
 * Shows a full-screen app-update popup: build inflates the layout and constructs the popup, and
 * the constructor binds its two buttons and two text views. Callers then fill in the texts through
 * setData and choose forced or optional mode through setForceUpdate. The open button sends the
 * user to the store listing. In forced mode the close button is hidden, and opening the store
 * leaves the popup up.
 */
package com.solrotor.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.ToastUtils;

public class VersionUpdateView extends BasePopupWindow {
    @BindView(R.id.update_close)
    Button mCloseButton;
    @BindView(R.id.update_title)
    TextView mTitle;
    @BindView(R.id.update_text)
    TextView mDesc;
    @BindView(R.id.update_open)
    Button mOpenButton;

    public boolean forceUpdate = false;

    public VersionUpdateView(Activity activity, View contentView, int height, int width) {
        super(activity, contentView, height, width);
        setCanClickOutSide(false);
        setFocusable(false);
        // Binding happens in the constructor, so the button and text fields are already set when
        // setData or setForceUpdate run on the object that build returns.
        ButterKnife.bind(this, contentView);
    }

    public static VersionUpdateView build(Activity activity) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.view_popup_update, null, false);
        // Both size arguments are MATCH_PARENT, so the popup covers the activity whatever the
        // order of height and width.
        VersionUpdateView baseView = new VersionUpdateView(activity, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return baseView;
    }

    @OnClick({R.id.update_close, R.id.update_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_open:
                // Only optional updates close the popup before the store opens. In forced mode it
                // stays up, and with the close button hidden no button dismisses it.
                if(!this.forceUpdate) dismiss();
                try {
                    Intent appIntent = new Intent();
                    appIntent.setAction("android.intent.action.VIEW");
                    appIntent.setData(Uri.parse("market://details?id=com.hkbn.myaccount"));
                    activity.startActivity(appIntent);
                } catch (Exception e) {
                    ToastUtils.showShort("Update Error!");
                }
                break;
            case R.id.update_close:
                dismiss();
                break;
        }
    }

    public void setData(String titleEN, String titleZH, String descEN, String descZH) {

        // Only the pair for the current language is used. A null or empty title or description
        // falls back to the shared string resource, while the button labels are fixed strings
        // rather than resources.
        if (I18Utils.isChinese()) {
            mTitle.setText(TextUtils.isEmpty(titleZH) ? getContentView().getContext().getString(R.string.homepage_appstore_update_title) : titleZH);
            mDesc.setText(TextUtils.isEmpty(descZH) ? getContentView().getContext().getString(R.string.homepage_appstore_update) : descZH);
            mOpenButton.setText("前往下載");
            mCloseButton.setText("略過");
        } else {
            mTitle.setText(TextUtils.isEmpty(titleEN) ? getContentView().getContext().getString(R.string.homepage_appstore_update_title) : titleEN);
            mDesc.setText(TextUtils.isEmpty(descEN) ? getContentView().getContext().getString(R.string.homepage_appstore_update) : descEN);
            mOpenButton.setText("Download");
            mCloseButton.setText("Skip");
        }
    }

    public void setForceUpdate(boolean _fu)
    {
        this.forceUpdate = _fu;
        if(this.forceUpdate){
            mCloseButton.setVisibility(View.GONE);
        }
        else{
            mCloseButton.setVisibility(View.VISIBLE);
        }
    }

}
