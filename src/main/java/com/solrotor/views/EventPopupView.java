/*
 * In-layout event popup with an image, title, description, action button and close icon; it starts
 * hidden. Callers store content through the setters and then call show. show copies each value
 * into its view and hides any view whose value is empty, so nothing appears until show runs. Both
 * buttons record an analytics click for the dp_active_reminder event type, notify the optional
 * OnActionListener and end in dismiss. dismiss hides the popup and clears the stored text and
 * image URL.
 */
package com.solrotor.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hkbn.myaccount.R;
import com.solrotor.helper.HKBNAnalytics;

public class EventPopupView extends ConstraintLayout {
    public String buttonName;
    public String eventType;
    @BindView(R.id.event_button)
    Button mButton;
    @BindView(R.id.event_popup_bannerview_cancel)
    ImageView mCancelButton;
    @BindView(R.id.event_popup_desc)
    TextView mDescText;
    @BindView(R.id.event_popup_img)
    ScaleImageView mImageView;
    @BindView(R.id.event_popup_title)
    TextView mTitleText;
    public String desc;
    /**
     * Set only through setOnActionListener, which ignores null, so once set it stays until another
     * listener replaces it.
     */
    public OnActionListener actionListener;
    public String imageUrl;
    public String title;

    public EventPopupView(@NonNull Context context) {
        super(context);
        init();
    }

    public EventPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_event_popup, this, true);
        // Swallow clicks so they don't reach views behind the popup
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Bound after inflation so that mButton and mCancelButton are non-null when the listeners
        // below are attached.
        ButterKnife.bind(this, view);


        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // eventType is compared on every click, so setEventType must run before the popup
                // can be clicked.
                if( EventPopupView.this.eventType.equals("dp_active_reminder")){
                    HKBNAnalytics.trackPopupBannerClick("dplus_activate");
                }
                // The action button reports onAction and then onDismiss, in that order. The close
                // icon reports only onDismiss.
                if (EventPopupView.this.actionListener != null) {
                    EventPopupView.this.actionListener.onAction();
                    EventPopupView.this.actionListener.onDismiss();
                }
                EventPopupView.this.dismiss();
            }
        });
        mCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if( EventPopupView.this.eventType.equals("dp_active_reminder")){
                    HKBNAnalytics.trackPopupBannerClick("dplus_close");
                }
                if (EventPopupView.this.actionListener != null) {
                    EventPopupView.this.actionListener.onDismiss();
                }
                EventPopupView.this.dismiss();
            }
        });
        // The popup starts hidden; show makes it visible.
        setVisibility(View.GONE);

    }

    public void dismiss() {
        // Clears the content but keeps eventType and actionListener. A later show with no new
        // setter calls therefore displays no title, description, button or image.
        imageUrl = "";
        title = "";
        desc = "";
        buttonName = "";
        setVisibility(View.GONE);
    }

    public void setButtonName(String name) {
        buttonName = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setOnActionListener(OnActionListener listener) {
        if (listener != null) {
            actionListener = listener;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Title, description, button and image are each shown only when their stored value is
        // non-empty. For example, a null desc hides mDescText.
        if (TextUtils.isEmpty(title)) {
            mTitleText.setVisibility(View.GONE);
        } else {
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(title);
        }

        if (TextUtils.isEmpty(desc)) {
            mDescText.setVisibility(View.GONE);
        } else {
            mDescText.setVisibility(View.VISIBLE);
            mDescText.setText(desc);
        }

        if (TextUtils.isEmpty(buttonName)) {
            mButton.setVisibility(View.GONE);
        } else {
            mButton.setVisibility(View.VISIBLE);
            mButton.setText(buttonName);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            mImageView.setVisibility(View.GONE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            // A gray placeholder fills the image until Glide has loaded and center-cropped the
            // picture at imageUrl.
            Glide.with(getContext()).load(imageUrl).centerCrop().placeholder(new ColorDrawable(getResources().getColor(R.color.colorGray))).into(mImageView);
        }
    }

    /**
     * Callback pair for the two buttons: onDismiss fires from both, onAction only from the action
     * button.
     */
    public interface OnActionListener {
        void onAction();

        void onDismiss();
    }
}
