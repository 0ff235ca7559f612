/*
 * Shows a login-required alert with an optional message. Its confirm button returns to
 * MainActivity with extras asking for page 0 and a redirect to Login.
 */
package com.solrotor.containers.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.MainActivity;
import com.solrotor.containers.base.PopupActivity;
import com.solrotor.utils.FastClickUtils;

public class LoginPopupView extends PopupActivity {

    @BindView(R.id.alert_text) TextView mContent;

    /**
     * The context must be an Activity, since it is cast to one for the fade-in; any other context
     * throws ClassCastException.
     */
    public static void showAlert(Context context, String content) {
        Intent intent = new Intent(context, LoginPopupView.class);
        intent.putExtra("extra_content", content);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
    }

    @Override
    public int setViewResourceID() {
        return R.layout.activity_popup_login;
    }

    @Override
    public void show() {
        String content = getIntent().getStringExtra("extra_content");
        // An empty or missing message keeps the layout's default text.
        if (TextUtils.isEmpty(content) == false) {
            mContent.setText(content);
        }
    }

    @OnClick(R.id.alert_confirm_btn)
    public void onConfirm() {
        if (FastClickUtils.canClick() == false) return;

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, finishing the activities
        // above it. The extras then reach it through onNewIntent instead of a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_page", 0);
        intent.putExtra("extra_redirect_page", "Login");
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

}
