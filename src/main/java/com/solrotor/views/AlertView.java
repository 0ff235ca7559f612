/*
 * A centred popup alert with an optional title and message, a confirm button and a cancel button.
 * build() inflates view_popup_normal_alert at full width and height. Confirm passes through
 * FastClickUtils, calls the optional listener and then dismisses. Cancel only dismisses. Outside
 * touches never close it.
 */
package com.solrotor.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hkbn.myaccount.R;
import com.solrotor.utils.FastClickUtils;

public class AlertView extends BasePopupWindow {
    @BindView(R.id.alert_title)
    TextView alertTitle;
    @BindView(R.id.alert_text)
    TextView alertText;
    @BindView(R.id.alert_confirm_btn)
    Button alertConfirmBtn;
    @BindView(R.id.alert_cancel_btn)
    Button alertCancelBtn;

    public OnButtonListener buttonListener;

    public AlertView(Activity activity, View contentView, int width, int height) {
        super(activity, contentView, width, height);
        // The binding must follow super(), which stores contentView, and come before the listeners
        // that use the bound buttons.
        ButterKnife.bind(this, contentView);

        // Cancel skips the listener entirely.
        alertCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        alertConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When canClick reports false, the tap is dropped with no callback and no dismiss.
                if (!FastClickUtils.canClick()) {
                    return;
                }
                if (buttonListener != null) {
                    buttonListener.onClick();
                }
                dismiss();
            }
        });
        // Outside taps are forwarded to the content. With focusable false, the interceptor's
        // return is false, so events are not marked consumed.
        setCanClickOutSide(false);
        setFocusable(false);
    }

    public void setOnButtonListener(OnButtonListener listener) {
        // null is accepted; confirm then only dismisses.
        buttonListener = listener;
    }

    public void setCancelButtonVisible(boolean visible) {
        if (visible) {
            alertCancelBtn.setVisibility(View.VISIBLE);
        } else {
            alertCancelBtn.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty title or content hides its TextView instead of showing blank space.
     */
    public void setMessage(String title, String content) {
        if (!TextUtils.isEmpty(title)) {
            alertTitle.setVisibility(View.VISIBLE);
            alertTitle.setText(title);
        } else {
            alertTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            alertText.setVisibility(View.VISIBLE);
            alertText.setText(content);
        } else {
            alertText.setVisibility(View.GONE);
        }
    }

    public static AlertView build(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.view_popup_normal_alert, null, false);
        AlertView alert = new AlertView(activity, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return alert;
    }

    public interface OnButtonListener {
        void onClick();
    }
}
