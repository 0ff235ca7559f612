/*
 * A full-size overlay that shows an optional image, plan name and content text, and reports the
 * user's choice to an OnActionListener. Callers set imageUrl, planName and content, then call
 * show(). Every button path ends in dismiss(), which hides the view and resets that state plus the
 * "don't show again" flag. Close and skip report the checkbox choice through onDismiss. Activate
 * and taps on the image, plan name or title go through confirmAndDismiss. The view starts hidden.
 */
package com.solrotor.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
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

public class AIOPopupView extends ConstraintLayout {
    @BindView(R.id.aio_popup_img) ScaleImageView mImageView;
    @BindView(R.id.aio_popup_planname) TextView mPlanText;
    /**
     * This id comes from the biometric library's R class, so the layout's TextView must carry that
     * id.
     */
    @BindView(androidx.biometric.R.id.content) TextView tvContent;
    @BindView(R.id.aio_retention_button) Button mButton;
    @BindView(R.id.aio_skip_button) Button mSkipButton;
    @BindView(R.id.aio_checkbox) CheckedTextView mCheckBox;
    @BindView(R.id.aio_popup_bannerview_cancel) ImageView mCancelButton;
    @BindView(R.id.aio_popup_title)
    TextView mTitle;

    /**
     * Always the inverse of the checkbox: true while unchecked. dismiss() resets it to true.
     */
    public boolean showAgain = true;
    /**
     * imageUrl, planName and content are read only by show() and are cleared to "" by dismiss().
     */
    public String imageUrl;
    public String planName;
    public String content;
    public OnActionListener actionListener;

    public AIOPopupView(@NonNull Context context) {
        super(context);
        initView();
    }

    public AIOPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Binding has to come after inflation and before the listeners, because every listener below
     * reads bound fields.
     */
    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.view_aio_popup, this, true);
        // Consume clicks on the popup so they don't reach the views underneath.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ButterKnife.bind(this, root);
        // CheckedTextView does not toggle itself on click, so the state is flipped here and
        // showAgain is kept opposite. For example, unchecked then tapped gives checked and
        // showAgain false.
        mCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckBox.isChecked()) {
                    mCheckBox.setChecked(true);
                    showAgain = false;
                } else {
                    mCheckBox.setChecked(false);
                    showAgain = true;
                }
            }
        });
        mCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HKBNAnalytics.trackPopupBannerClick("dropout_close");
                // A checked box adds a second "dropout_stopshow" event after the close event.
                if (!showAgain) {
                    HKBNAnalytics.trackPopupBannerClick("dropout_stopshow");
                }

                if (actionListener != null) {
                    // onDismiss must get showAgain before dismiss() resets it to true, or the
                    // checkbox choice would be lost.
                    actionListener.onDismiss(showAgain);
                }
                dismiss();
            }
        });
        // Same flow as the cancel button, with a different first event name.
        mSkipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HKBNAnalytics.trackPopupBannerClick("dropout_remindlater");
                if (!showAgain) {
                    HKBNAnalytics.trackPopupBannerClick("dropout_stopshow");
                }
                if (actionListener != null) {
                    actionListener.onDismiss(showAgain);
                }
                dismiss();
            }
        });
        // Only this button logs an event; the image, plan name and title confirm without logging.
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HKBNAnalytics.trackPopupBannerClick("dropout_activate");
                confirmAndDismiss(AIOPopupView.this);
            }
        });
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAndDismiss(AIOPopupView.this);
            }
        });
        mPlanText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAndDismiss(AIOPopupView.this);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAndDismiss(AIOPopupView.this);
            }
        });
        setVisibility(View.GONE);
    }

    /**
     * Confirming always reports onDismiss(true), whatever the checkbox says. With no listener, the
     * popup is still dismissed.
     */
    public static void confirmAndDismiss(AIOPopupView v) {
        OnActionListener listener = v.actionListener;
        if (listener != null) {
            listener.onAction();
            v.actionListener.onDismiss(true);
        }
        v.dismiss();
    }

    /**
     * The listener is kept, so the next show() reuses it.
     */
    public void dismiss() {
        imageUrl = "";
        planName = "";
        content = "";
        showAgain = true;
        mCheckBox.setChecked(false);
        setVisibility(View.GONE);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }
    /**
     * A null listener is ignored, so this cannot remove an existing listener.
     */
    public void setOnActionListener(OnActionListener listener) {
        if (listener != null) {
            actionListener = listener;
        }
    }

    public void setPlanName(String name) {
        planName = name;
    }

    /**
     * Each part is hidden when its value is null or empty. For example, planName "" hides the plan
     * text. The title text is not changed here.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(imageUrl)) {
            mImageView.setVisibility(View.GONE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            // Center-cropped load with a gray placeholder shown until the image arrives.
            Glide.with(getContext())
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(new ColorDrawable(getResources().getColor(R.color.colorGray)))
                    .into(mImageView);
        }

        if (TextUtils.isEmpty(planName)) {
            mPlanText.setVisibility(View.GONE);
        } else {
            mPlanText.setVisibility(View.VISIBLE);
            mPlanText.setText(planName);
        }

        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
    }

    /**
     * onAction fires only on confirm. onDismiss fires on every button-driven close that has a
     * listener.
     */
    public interface OnActionListener {
        void onAction();

        void onDismiss(boolean showAgain);
    }
}
