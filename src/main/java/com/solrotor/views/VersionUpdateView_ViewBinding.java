/*
 * Wires a VersionUpdateView to its layout: the constructor looks up the four views in the inflated
 * source, stores them in the target's fields and routes clicks on both buttons to onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class VersionUpdateView_ViewBinding implements Unbinder {
    public VersionUpdateView target;

    public View viewUpdateClose;
    public View viewUpdateOpen;

    @UiThread
    public VersionUpdateView_ViewBinding(final VersionUpdateView target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error that findRequiredView throws when the layout
        // lacks this id.
        view = Utils.findRequiredView(source, R.id.update_close, "field 'mCloseButton' and method 'onViewClicked'");
        target.mCloseButton = Utils.castView(view, R.id.update_close, "field 'mCloseButton'", Button.class);
        viewUpdateClose = view;
        // The debouncing listener drops further clicks until the next frame, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'mTitle'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.update_text, "field 'mDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update_open, "field 'mOpenButton' and method 'onViewClicked'");
        target.mOpenButton = Utils.castView(view, R.id.update_open, "field 'mOpenButton'", Button.class);
        viewUpdateOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionUpdateView target = this.target;
        // A second unbind throws here, because the first call cleared the target before releasing
        // anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseButton = null;
        target.mTitle = null;
        target.mDesc = null;
        target.mOpenButton = null;

        // Removing the listeners drops their captured references to the target, so the views no
        // longer point back at the popup.
        viewUpdateClose.setOnClickListener(null);
        viewUpdateClose = null;
        viewUpdateOpen.setOnClickListener(null);
        viewUpdateOpen = null;
    }

}
