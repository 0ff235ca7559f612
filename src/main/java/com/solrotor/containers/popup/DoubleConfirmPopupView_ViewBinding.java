/*
 * Wires DoubleConfirmPopupView's three text views to views found by id with ButterKnife, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails at bind time with a message naming the field.
 */
package com.solrotor.containers.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class DoubleConfirmPopupView_ViewBinding implements Unbinder {
    public DoubleConfirmPopupView target;

    @UiThread
    public DoubleConfirmPopupView_ViewBinding(DoubleConfirmPopupView target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoubleConfirmPopupView_ViewBinding(DoubleConfirmPopupView target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.popup_desc, "field 'mContent'", TextView.class);
        target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.popup_cancel, "field 'mCancelButton'", TextView.class);
        target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.popup_confirm, "field 'mConfirmButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoubleConfirmPopupView target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mCancelButton = null;
        target.mConfirmButton = null;
    }
}
