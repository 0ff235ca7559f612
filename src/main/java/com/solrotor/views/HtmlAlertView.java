/*
 * A popup window whose confirm and cancel buttons both just dismiss it. Its fields and click
 * handlers are bound from the supplied content view in the constructor, so they are ready as soon
 * as the popup exists.
 */
package com.solrotor.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hkbn.myaccount.R;

public class HtmlAlertView extends BasePopupWindow {


    public HtmlAlertView(Activity context, View contentView, int width, int height) {
        super(context, contentView, width, height);
        ButterKnife.bind(this, contentView);
    }

    @BindView(R.id.alert_text)
    TextView textview;

    @OnClick({R.id.alert_confirm_btn, R.id.alert_cancel_btn})
    public void onDismiss() {
        dismiss();
    }
}
