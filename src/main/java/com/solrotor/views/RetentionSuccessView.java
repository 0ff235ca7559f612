/*
 * A full-screen popup that shows an account, an order number and an order time, built through its
 * Builder. The Builder collects those values and an optional finish listener. build inflates the
 * layout, binds the seven text views, fills them, aligns the title labels by language and wires
 * the button to dismiss the popup before calling the listener.
 */
package com.solrotor.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hkbn.myaccount.R;
import com.solrotor.utils.I18Utils;

/**
 * 挽留成功窗口
 */

public class RetentionSuccessView extends BasePopupWindow {
    @BindView(R.id.retention_account)
    TextView retentionAccount;
    @BindView(R.id.retention_num)
    TextView retentionNum;
    @BindView(R.id.retention_time)
    TextView retentionTime;
    @BindView(R.id.retention_button)
    TextView retentionButton;
    @BindView(R.id.retention_time_title)
    TextView retentionTimeTitle;
    @BindView(R.id.retention_num_title)
    TextView retentionNumTitle;
    @BindView(R.id.retention_account_title)
    TextView retentionAccTitle;

    /**
     * The constructor binds nothing, so the fields stay null until build calls ButterKnife.bind.
     */
    public RetentionSuccessView(Activity context, View contentView, int width, int height) {
        super(context, contentView, width, height);
    }


    @SuppressWarnings("unused")
    public static final class Builder {

        public String account;
        public String orderId;
        public String orderTime;
        /**
         * This is read when the button is tapped, not at build time, so changing it on the builder
         * afterwards changes what an already built popup calls.
         */
        public View.OnClickListener finishListener;

        public Builder() {
        }


        public Builder account(String val) {
            account = val;
            return this;
        }

        public Builder orderId(String val) {
            orderId = val;
            return this;
        }

        public Builder orderTime(String val) {
            orderTime = val;
            return this;
        }

        public Builder finishListener(View.OnClickListener val) {
            finishListener = val;
            return this;
        }

        @SuppressLint("InflateParams")
        public RetentionSuccessView build(Activity activity) {
            // Inflating with a null parent drops the layout root's own layout params; the popup's
            // size comes from the MATCH_PARENT width and height passed below.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.view_popup_retention, null, false);
            RetentionSuccessView view = new RetentionSuccessView(activity, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setCanClickOutSide(false);
            view.setFocusable(false);
            // This must run before the setText calls below, which use the bound fields; the
            // popup's content view is the root searched.
            ButterKnife.bind(view, view.getContentView());
            RetentionSuccessView feature = view;

            feature.retentionAccount.setText(account);
            feature.retentionNum.setText(orderId);
            feature.retentionTime.setText(orderTime);
            // A Chinese locale centers the three title labels; any other language aligns them to
            // the start edge.
            if (I18Utils.isChinese()) {
                feature.retentionTimeTitle.setGravity(Gravity.CENTER);
                feature.retentionNumTitle.setGravity(Gravity.CENTER);
                feature.retentionAccTitle.setGravity(Gravity.CENTER);

            } else {
                feature.retentionTimeTitle.setGravity(Gravity.START);
                feature.retentionNumTitle.setGravity(Gravity.START);
                feature.retentionAccTitle.setGravity(Gravity.START);
            }
            feature.retentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first removes the popup before the listener runs, and a null
                    // listener just closes it.
                    feature.dismiss();
                    if (finishListener != null) {
                        finishListener.onClick(v);
                    }
                }
            });


            return view;
        }

    }
}
