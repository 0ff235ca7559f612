/*
 * Binds GameTaskPopupView's image and two text views by id, and routes clicks on the CTA and close
 * buttons to onAction and onClose. The button views are kept in fields so unbind can detach their
 * listeners; unbind then nulls every reference.
 */
package com.solrotor.containers.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class GameTaskPopupView_ViewBinding implements Unbinder {
    public GameTaskPopupView target;

    public View ctaButton;
    public View closeButton;

    @UiThread
    public GameTaskPopupView_ViewBinding(GameTaskPopupView target) {
        // Searches from the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameTaskPopupView_ViewBinding(final GameTaskPopupView target, View source) {
        this.target = target;

        target.mGameImage = Utils.findRequiredViewAsType(source, R.id.game_image, "field 'mGameImage'", ImageView.class);
        target.mGameTaskName = Utils.findRequiredViewAsType(source, R.id.game_taskname, "field 'mGameTaskName'", TextView.class);
        target.mGameStamp = Utils.findRequiredViewAsType(source, R.id.game_stamp, "field 'mGameStamp'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.game_cta_btn, "method 'onAction'");
        ctaButton = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes while another bound
        // click is still being handled. This works in addition to the canClick guard in onAction.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction();
            }
        });

        view = Utils.findRequiredView(source, R.id.game_close_btn, "method 'onClose'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameTaskPopupView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes a repeated unbind throw.
        this.target = null;

        target.mGameImage = null;
        target.mGameTaskName = null;
        target.mGameStamp = null;

        // Detaching the listener drops its captured reference to target.
        ctaButton.setOnClickListener(null);
        ctaButton = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
