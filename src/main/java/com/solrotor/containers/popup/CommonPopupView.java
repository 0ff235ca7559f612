/*
 * Shows a plain-text popup as its own activity. It uses the same view ids as AlertPopupView but a
 * separate layout. Builder writes the content and the confirm and cancel styling into Intent
 * extras, stores the confirm listener in a static field and starts the activity with a fade-in.
 * show() applies the extras to the bound views. Confirm calls the static listener and then
 * finishes, cancel only finishes, and onDestroy clears the listener only while this instance still
 * owns it.
 */
package com.solrotor.containers.popup;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.containers.base.PopupActivity;
import com.solrotor.utils.FastClickUtils;

public class CommonPopupView extends PopupActivity {
    @BindView(R.id.alert_title)
    TextView mTitle;
    @BindView(R.id.alert_text)
    TextView mContent;
    @BindView(R.id.alert_confirm_btn)
    Button mConfrimButton;
    @BindView(R.id.alert_cancel_btn)
    Button mCancelButton;
    @BindView(R.id.alert_image)
    ImageView mImageView;

    @Override
    public int setViewResourceID() {
        return R.layout.activity_common_popup_alert;
    }

    @Override
    public void show() {
        String mContentMsg = this.getIntent().getStringExtra("extra_content");
        String title = this.getIntent().getStringExtra("extra_title");
        String buttonText = this.getIntent().getStringExtra("extra_button_text");
        // The color and drawable extras are resource ids, resolved below. Missing keys fall back
        // to white text, a blue confirm background and an orange cancel background.
        int buttonTextColor = this.getIntent().getIntExtra("extra_button_text_color", R.color.colorWhite);
        int buttonBackground = this.getIntent().getIntExtra("extra_button_background", R.drawable.shape_blue_2dp);
        boolean isCancel = this.getIntent().getBooleanExtra("extra_is_canel", false);
        String cancelText = this.getIntent().getStringExtra("extra_cancel_text");
        int cancelTextColor = this.getIntent().getIntExtra("extra_cancel_text_color", R.color.colorWhite);
        int cancelBackground = this.getIntent().getIntExtra("extra_cancel_background", R.drawable.shape_orange_2dp);
        int imageResourceId = this.getIntent().getIntExtra("extra_image_resource_id", 0);

        // Empty or missing content sets the view to GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(mContentMsg)) {
            mContent.setText(mContentMsg);
            mContent.setVisibility(View.VISIBLE);
        } else mContent.setVisibility(View.GONE);

        // Builder.show() sends an empty title, so popups built with it never show the title.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        } else mTitle.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(buttonText)) mConfrimButton.setText(buttonText);
        mConfrimButton.setBackground(getResources().getDrawable(buttonBackground));
        mConfrimButton.setTextColor(getColor(buttonTextColor));

        if (isCancel) {
            mCancelButton.setVisibility(View.VISIBLE);

            // An empty cancel text keeps the label from the layout. The Builder default is "", so
            // this holds unless setCancelText was given text.
            if (!TextUtils.isEmpty(cancelText)) mCancelButton.setText(cancelText);
            mCancelButton.setBackground(getResources().getDrawable(cancelBackground));
            mCancelButton.setTextColor(getColor(cancelTextColor));
        } else mCancelButton.setVisibility(View.GONE);

        // Builder.show() passes 0, so popups built with it hide the image. Only a positive
        // resource id shows it.
        if (imageResourceId > 0) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageDrawable(getResources().getDrawable(imageResourceId));
        } else mImageView.setVisibility(View.GONE);
    }

    // Listener stored by Builder.show() for this popup, captured when the activity is created.
    private final onButtonListener mOwnListener = buttonListener;

    /**
     * isChangingConfigurations() is true when the activity is destroyed only to be recreated. The
     * recreated instance reads the same static field in its initializer, so the listener has to
     * survive.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Static listener cleared here, unless a newer popup has already replaced it or this popup
        // is only being recreated (rotation).
        if (!isChangingConfigurations() && buttonListener == mOwnListener) buttonListener = null;
    }

    @OnClick(R.id.alert_confirm_btn)
    public void onConfirm() {
        if (!FastClickUtils.canClick()) return;

        // The listener runs before finish(). The static field is left for onDestroy to clear.
        if (buttonListener != null) buttonListener.onConfrim();
        this.finish();
    }

    @OnClick(R.id.alert_cancel_btn)
    public void onCancel() {
        if (!FastClickUtils.canClick()) return;

        this.finish();
    }

    /**
     * Read once per instance by the mOwnListener initializer, so Builder.show() must assign it
     * before startActivity.
     */
    public static onButtonListener buttonListener = null;

    public interface onButtonListener {
        void onConfrim();
    }

    /**
     * Defaults match the fallbacks in show(). Title and image cannot be set through this builder.
     */
    public static class Builder {
        public String content;
        public String buttonText;
        public int buttonTextColor;
        public int buttonBackground;
        public boolean isCancel;
        public String cancelText;
        public int cancelTextColor;
        public int cancelBackground;

        public onButtonListener buttonListener;

        public Builder () {
            this.content = "";
            this.buttonText = "";
            this.buttonTextColor = R.color.colorWhite;
            this.buttonBackground = R.drawable.shape_blue_2dp;
            this.isCancel = false;
            this.cancelText = "";
            this.cancelTextColor = R.color.colorWhite;
            this.cancelBackground = R.drawable.shape_orange_2dp;
            this.buttonListener = null;
        }

        public Builder setContent(String text) {
            this.content = text;
            return this;
        }

        public Builder setButtonText(String text) {
            this.buttonText = text;
            return this;
        }

        public Builder setButtonTextColor(int color) {
            this.buttonTextColor = color;
            return this;
        }

        public Builder setButtonBackground(int background) {
            this.buttonBackground = background;
            return this;
        }

        public Builder setIsCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setCancelTextColor(int color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder setCancelBackground(int background) {
            this.cancelBackground = background;
            return this;
        }

        public Builder setButtonListener(onButtonListener listener) {
            this.buttonListener = listener;
            return this;
        }

        public void show(Activity context) {
            Intent intent = new Intent(context, CommonPopupView.class);
            // Title and image are fixed to empty and 0, so show() hides both views.
            intent.putExtra("extra_title", "");
            intent.putExtra("extra_content", this.content);
            intent.putExtra("extra_image_resource_id", 0);
            intent.putExtra("extra_button_text", this.buttonText);
            intent.putExtra("extra_button_text_color", this.buttonTextColor);
            intent.putExtra("extra_button_background",this.buttonBackground);
            intent.putExtra("extra_is_canel", this.isCancel);
            intent.putExtra("extra_cancel_text", this.cancelText);
            intent.putExtra("extra_cancel_text_color", this.cancelTextColor);
            intent.putExtra("extra_cancel_background",this.cancelBackground);
            // The class name is needed here because the builder's own buttonListener field would
            // otherwise hide this static field.
            CommonPopupView.buttonListener = this.buttonListener;
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
        }
    }
}
