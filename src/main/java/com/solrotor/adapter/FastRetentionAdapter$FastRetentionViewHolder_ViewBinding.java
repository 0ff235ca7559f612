/*
 * Connects a FastRetentionViewHolder to its row. The constructor fills the title, present, start
 * date and price text views and attaches debouncing click listeners to two views, retention_detail
 * and retention_button, both of which call onDetail. unbind clears the four fields, removes both
 * listeners and drops the view references. It can run only once; a second call throws.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class FastRetentionAdapter$FastRetentionViewHolder_ViewBinding implements Unbinder {

    public FastRetentionAdapter.FastRetentionViewHolder target;

    /**
     * Kept, like retentionButtonView, only so that unbind can remove the listener set on it.
     */
    public View retentionDetailView;

    public View retentionButtonView;

    @UiThread
    public FastRetentionAdapter$FastRetentionViewHolder_ViewBinding(
            final FastRetentionAdapter.FastRetentionViewHolder target, View source) {
        this.target = target;

        // One local is reused for both clickable views, and each one is stored in its own field
        // before the variable is reassigned; otherwise unbind could not reach the first view.
        View view;
        target.retentionTitle = Utils
                .findRequiredViewAsType(source, R.id.retention_title, "field 'retentionTitle'",
                        TextView.class);
        target.retentionPresent = Utils
                .findRequiredViewAsType(source, R.id.retention_present, "field 'retentionPresent'",
                        TextView.class);
        target.retentionStartdate = Utils
                .findRequiredViewAsType(source, R.id.retention_startdate, "field 'retentionStartdate'",
                        TextView.class);
        target.retentionPrice = Utils
                .findRequiredViewAsType(source, R.id.retention_price, "field 'retentionPrice'",
                        TextView.class);
        view = Utils.findRequiredView(source, R.id.retention_detail, "method 'onDetail'");
        retentionDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetail();
            }
        });
        // The button and the detail area lead to the same onDetail call, so either tap opens the
        // same screen.
        view = Utils.findRequiredView(source, R.id.retention_button, "method 'onDetail'");
        retentionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FastRetentionAdapter.FastRetentionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.retentionTitle = null;
        target.retentionPresent = null;
        target.retentionStartdate = null;
        target.retentionPrice = null;

        retentionDetailView.setOnClickListener(null);
        retentionDetailView = null;
        retentionButtonView.setOnClickListener(null);
        retentionButtonView = null;
    }
}
