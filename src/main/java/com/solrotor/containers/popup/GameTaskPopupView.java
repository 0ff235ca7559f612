/*
 * Shows a popup for a completed game task with its name and stamp count, plus a button that opens
 * the Gamification screen. Builder passes taskType, taskName and stampAmt as intent extras. show
 * closes the popup at once if any of them is empty.
 */
package com.solrotor.containers.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.PopupActivity;
import com.solrotor.helper.BNLinking;
import com.solrotor.utils.FastClickUtils;

import java.io.Serializable;
import java.util.HashMap;

public class GameTaskPopupView extends PopupActivity {
    @BindView(R.id.game_image) ImageView mGameImage;
    @BindView(R.id.game_taskname) TextView mGameTaskName;
    @BindView(R.id.game_stamp) TextView mGameStamp;

    @Override
    public void show() {
        String taskType = getIntent().getStringExtra("taskType");
        String taskName = getIntent().getStringExtra("taskName");
        String stampAmt = getIntent().getStringExtra("stampAmt");

        // Builder fields default to empty strings, so leaving any of them unset gives a popup that
        // closes itself immediately.
        if (TextUtils.isEmpty(taskType)) {
            this.hide();
            return;
        }

        if (TextUtils.isEmpty(taskName)) {
            this.hide();
            return;
        }

        if (TextUtils.isEmpty(stampAmt)) {
            this.hide();
            return;
        }

        // Only these two task types change the image; other types keep the layout's default.
        if (taskType.equals("AIO_REDIRECT") || taskType.equals("REDIRECT_SHOPPY")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.game_popup_browser_complete);
            mGameImage.setImageDrawable(drawable);
        }

        String stamp_desc = getResources().getString(R.string.game_stamp_desc);
        // Every #var# in the string resource is replaced with stampAmt, so a stampAmt of "5" puts
        // 5 wherever #var# stood.
        stamp_desc = stamp_desc.replace("#var#", stampAmt);

        mGameStamp.setText(stamp_desc);
        mGameTaskName.setText(taskName);
    }

    @Override public int setViewResourceID() {
        return R.layout.activity_gametask_view;
    }

    /**
     * Fades out on close; used by both buttons and by the empty-extra checks in show.
     */
    public void hide() {
        GameTaskPopupView.this.finish();
        GameTaskPopupView.this.overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
    }

    @OnClick(R.id.game_close_btn)
    public void onClose() {
        this.hide();
    }

    @OnClick(R.id.game_cta_btn)
    public void onAction() {
        // Returns when FastClickUtils.canClick says no, so rapid repeat taps do not open the
        // screen twice.
        if (!FastClickUtils.canClick()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("tabId", 1);
        BNLinking.openScreen(this, "Gamification", map);
        this.hide();
    }

    /**
     * Serializable holder for the three extras; show starts the popup over the given activity with
     * a fade-in.
     */
    public final static class Builder implements Serializable {
        private String taskType = "";
        private String taskName = "";
        private String stampAmt = "";

        public Builder setTaskType(String taskType) {
            this.taskType = taskType;
            return this;
        }

        public Builder setTaskName(String taskName) {
            this.taskName = taskName;
            return this;
        }

        public Builder setStampAmt(String stampAmt) {
            this.stampAmt = stampAmt;
            return this;
        }

        public void show(Activity activity) {
            Intent intent = new Intent(activity, GameTaskPopupView.class);
            intent.putExtra("taskType", this.taskType);
            intent.putExtra("taskName", this.taskName);
            intent.putExtra("stampAmt", this.stampAmt);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
        }
    }
}
