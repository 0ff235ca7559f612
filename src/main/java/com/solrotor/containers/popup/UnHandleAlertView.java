/*
 * A popup activity that offers an app update. showView starts it from an Activity and sets the
 * static isShowing flag so repeat calls do nothing while it is up. hide clears that flag and
 * finishes with a fade-out. The open button hides the popup and then opens the store's details
 * page through a market: URI, showing a toast if that fails. The close button only hides.
 */
package com.solrotor.containers.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.PopupActivity;
import com.solrotor.utils.ToastUtils;

public class UnHandleAlertView extends PopupActivity{

    @BindView(R.id.update_title)
    TextView updateTitle;

    @BindView(R.id.update_text)
    TextView updateText;


    /**
     * Static, so it is shared by every caller of showView; only hide resets it to false.
     */
    public static boolean isShowing = false;

    public static void showView(Context context) {

        // A context that is not an Activity returns silently, since an Activity is needed for the
        // transition call.
        if (!(context instanceof Activity) || isShowing)return;
        isShowing = true;
        Activity act = (Activity) context;
        Intent i = new Intent(act, UnHandleAlertView.class);
        act.startActivity(i);
        act.overridePendingTransition(R.anim.fade_in, R.anim.no_anim);

    }


    @Override
    public void show() {
        Intent intent = getIntent();
        String imgUrl = intent.getStringExtra("imgUrl");

    }

    public void hide() {
        isShowing = false;
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
    }


    @Override
    public int setViewResourceID() {
        return R.layout.activity_popup_unhandle;
    }

    @OnClick(R.id.update_open)
    public void onConfirm() {
        hide();
        // For example, if nothing on the device handles the market: scheme, startActivity throws
        // ActivityNotFoundException and the catch shows an error toast instead.
        try {
            final String appPackageName = "com.hkbn.myaccount";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("Update Error!");
        }

    }

    @OnClick(R.id.update_close)
    public void onClose() {
        hide();
    }
}
