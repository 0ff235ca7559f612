/*
 * Shows an alert as its own activity. Builder writes the title, HTML content, font size,
 * alignment, image and button styling into Intent extras, puts the confirm listener in a static
 * field and starts the activity with a fade-in. show(), an override of a PopupActivity hook, reads
 * those extras into the views bound by AlertPopupView_ViewBinding. A confirm tap runs the static
 * listener and then finishes. A cancel tap only finishes. onDestroy clears the static listener
 * while it is still the one this instance captured.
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
import com.solrotor.helper.BNLinking;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.views.htmltextview.BNLinkMovementMethod;
import com.solrotor.views.htmltextview.HtmlTextView;

public class AlertPopupView extends PopupActivity {
    @BindView(R.id.alert_title)
    TextView mTitle;
    @BindView(R.id.alert_text)
    HtmlTextView mContent;
    @BindView(R.id.alert_confirm_btn)
    Button mConfrimButton;
    @BindView(R.id.alert_cancel_btn)
    Button mCancelButton;
    @BindView(R.id.alert_image)
    ImageView mImageView;

    @Override
    public int setViewResourceID() {
        return R.layout.activity_popup_alert;
    }

    @Override
    public void show() {
        String content = this.getIntent().getStringExtra("extra_content");
        String title = this.getIntent().getStringExtra("extra_title");
        int size = this.getIntent().getIntExtra("extra_size", 15);
        int alignment = this.getIntent().getIntExtra("extra_text_alignment", 4);
        String buttonText = this.getIntent().getStringExtra("extra_button_text");
        // Color and drawable extras carry resource ids, not ARGB values or drawables. getColor()
        // and getDrawable() below resolve them.
        int buttonTextColor = this.getIntent().getIntExtra("extra_button_text_color", R.color.colorWhite);
        int buttonBackground = this.getIntent().getIntExtra("extra_button_background", R.drawable.shape_blue_2dp);
        // This key must match the string that Builder.show() writes, letter for letter.
        boolean isCancel = this.getIntent().getBooleanExtra("extra_is_canel", false);
        String cancelText = this.getIntent().getStringExtra("extra_cancel_text");
        int cancelTextColor = this.getIntent().getIntExtra("extra_cancel_text_color", R.color.colorWhite);
        int cancelBackground = this.getIntent().getIntExtra("extra_cancel_background", R.drawable.shape_orange_2dp);
        int imageResourceId = this.getIntent().getIntExtra("extra_image_resource_id", 0);

        mContent.setTextSize(size);
        mContent.setTextAlignment(alignment);

        // Non-empty content is rendered as HTML, and link taps go to BNLinking. Empty content
        // hides the view and sets the link handler to null, so no handler from an earlier show()
        // stays attached.
        if (!TextUtils.isEmpty(content)) {
            mContent.setHtmlString(this,content);
            mContent.setVisibility(View.VISIBLE);
            mContent.setLinkingPress(new BNLinkMovementMethod.OnLinkingListener() {
                @Override
                public void onLinking(String link) {
                    // A tap that FastClickUtils.canClick() rejects opens nothing.
                    if (!FastClickUtils.canClick()) return;
                    BNLinking.openUrl(AlertPopupView.this,link);
                }
            });
        } else {
            mContent.setLinkingPress(null);
            mContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        } else {
            mTitle.setVisibility(View.GONE);
        }

        // An empty button text keeps the confirm label from the layout. The background and text
        // color are applied either way and fall back to the blue shape and white text.
        if (!TextUtils.isEmpty(buttonText)) mConfrimButton.setText(buttonText);
        mConfrimButton.setBackground(getResources().getDrawable(buttonBackground));
        mConfrimButton.setTextColor(getColor(buttonTextColor));

        if (isCancel) {
            mCancelButton.setVisibility(View.VISIBLE);

            // Builder.show() sends an empty cancel text and fixed white-on-orange styling, so
            // popups built with it keep the cancel label from the layout.
            if (!TextUtils.isEmpty(cancelText)) mCancelButton.setText(cancelText);
            mCancelButton.setBackground(getResources().getDrawable(cancelBackground));
            mCancelButton.setTextColor(getColor(cancelTextColor));
        } else mCancelButton.setVisibility(View.GONE);

        // Android resource ids are positive, so the default 0 means no image and the view is
        // hidden.
        if (imageResourceId > 0) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageDrawable(getResources().getDrawable(imageResourceId));
        } else mImageView.setVisibility(View.GONE);
    }

    // Listener stored by Builder.show() for this popup, captured when the activity is created.
    private final onButtonListener mOwnListener = mButtonListener;

    /**
     * Example: popup A opens, then popup B's Builder.show() overwrites the static listener. When A
     * is destroyed, the field no longer equals A's captured value, so B's listener is kept.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The listener is static, so it is cleared here to stop it outliving this popup, unless a
        // newer popup has already replaced it or this popup is only being recreated (rotation).
        if (!isChangingConfigurations() && mButtonListener == mOwnListener) mButtonListener = null;
    }

    @OnClick(R.id.alert_confirm_btn)
    public void onConfirm() {
        if (!FastClickUtils.canClick()) return;

        // The listener runs before finish(). The static field is not cleared here; onDestroy
        // clears it.
        if (mButtonListener != null) mButtonListener.onConfrim();
        this.finish();
    }

    @OnClick(R.id.alert_cancel_btn)
    public void onCancel() {
        if (!FastClickUtils.canClick()) return;

        this.finish();
    }

    /**
     * Builder.show() writes this field before startActivity, and each new instance reads it in its
     * mOwnListener initializer. If it is null, confirm only closes the popup.
     */
    public static onButtonListener mButtonListener = null;

    public interface onButtonListener {
        void onConfrim();
    }

    /**
     * Defaults match the fallbacks in show(): size 15, alignment 4, blue button background, no
     * image. There are no setters for the confirm text color or for any cancel styling.
     */
    public static class Builder {
        public String content;
        public String title;
        public int size;
        public int textAlignment;
        public String buttonText;
        public int buttonBackground;
        public boolean isCancel;
        public int imageResourceId;

        public onButtonListener buttonListener;

        public Builder () {
            this.content = "";
            this.size = 15;
            this.title = "";
            this.textAlignment = 4;
            this.buttonText = "";
            this.buttonBackground = R.drawable.shape_blue_2dp;
            this.isCancel = false;
            this.buttonListener = null;
            this.imageResourceId = 0;
        }

        public Builder setSize(int fontSize) {
            this.size = fontSize;
            return this;
        }

        public Builder setTextAlignment(int textAlignment) {
            this.textAlignment = textAlignment;
            return this;
        }

        public Builder setContent(String text) {
            this.content = text;
            return this;
        }

        public Builder setTitle(String text) {
            this.title = text;
            return this;
        }

        public Builder setButtonText(String text) {
            this.buttonText = text;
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

        public Builder setButtonListener(onButtonListener listener) {
            this.buttonListener = listener;
            return this;
        }

        public Builder setImageResourceId(int imageResourceId) {
            this.imageResourceId = imageResourceId;
            return this;
        }

        /**
         * The static listener is set before startActivity so that the new instance's initializer
         * captures this builder's listener. overridePendingTransition, called right after the
         * start, fades the popup in and gives the caller no exit animation.
         */
        public void show(Activity context) {
            Intent intent = new Intent(context, AlertPopupView.class);
            intent.putExtra("extra_title", this.title);
            intent.putExtra("extra_content", this.content);
            intent.putExtra("extra_size", this.size);
            intent.putExtra("extra_text_alignment", this.textAlignment);
            intent.putExtra("extra_image_resource_id", this.imageResourceId);
            intent.putExtra("extra_button_text", this.buttonText);
            // The confirm text color and all cancel extras are fixed here and are not taken from
            // builder fields.
            intent.putExtra("extra_button_text_color", R.color.colorWhite);
            intent.putExtra("extra_button_background",this.buttonBackground);
            intent.putExtra("extra_is_canel", this.isCancel);
            intent.putExtra("extra_cancel_text", "");
            intent.putExtra("extra_cancel_text_color", R.color.colorWhite);
            intent.putExtra("extra_cancel_background",R.drawable.shape_orange_2dp);
            mButtonListener = this.buttonListener;
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
        }
    }
}
