/*
 * Error panel with a message and an optional reconnect button, inflated from view_error into
 * itself. Callers set the text and the button, then toggle the panel with showErrorView and
 * hideErrorView.
 */
package com.solrotor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hkbn.myaccount.R;

public class ErrorView extends LinearLayout {
    @BindView(R.id.common_nodata_btn)
    TextView commonNodataBtn;
    @BindView(R.id.common_nodata_text)
    TextView commonNodataText;

    public ErrorView(Context context) {
        super(context);
        // attachToRoot is true, so the returned view is this layout itself and binding against it
        // finds the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_error, this, true);
        ButterKnife.bind(this, view);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_error, this, true);
        ButterKnife.bind(this, view);
    }

    public void hideErrorView() {
        setVisibility(View.GONE);
    }

    public void setReconnectButton(boolean enable, OnClickListener listener) {
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is disabled.
        // The listener is attached in both cases.
        commonNodataBtn.setVisibility(enable ? VISIBLE : INVISIBLE);
        commonNodataBtn.setOnClickListener(listener);
    }

    public void setText(String text) {
        commonNodataText.setText(text);
    }

    public void showErrorView() {
        setVisibility(View.VISIBLE);
    }
}
