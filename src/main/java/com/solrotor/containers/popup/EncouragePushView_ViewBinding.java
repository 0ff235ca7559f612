/*
 * Binds the eight views EncouragePushView uses by id through ButterKnife, and nulls them on
 * unbind. Every lookup is required. A layout lacking any of these ids, or holding a view of
 * another type under one of them, fails at bind time with a message naming the field.
 */
package com.solrotor.containers.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;
import com.solrotor.views.ScaleImageView;

public class EncouragePushView_ViewBinding implements Unbinder {
    public EncouragePushView target;

    @UiThread
    public EncouragePushView_ViewBinding(EncouragePushView target) {
        // Uses the activity window's decor view as the search root, so the content view must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EncouragePushView_ViewBinding(EncouragePushView target, View source) {
        this.target = target;

        target.checkpushBannerImg = Utils.findRequiredViewAsType(source, R.id.checkpush_banner_img, "field 'checkpushBannerImg'", ScaleImageView.class);
        target.checkpushBanner = Utils.findRequiredViewAsType(source, R.id.checkpush_banner, "field 'checkpushBanner'", LinearLayout.class);
        target.checkpushTitle = Utils.findRequiredViewAsType(source, R.id.checkpush_banner_title, "field 'checkpushTitle'", TextView.class);
        target.checkpushDesc = Utils.findRequiredViewAsType(source, R.id.checkpush_banner_desc, "field 'checkpushDesc'", TextView.class);
        target.checkpushBtnAgree = Utils.findRequiredViewAsType(source, R.id.checkpush_banner_btn_agree, "field 'checkpushBtnAgree'", TextView.class);
        target.checkpushBtnDismiss = Utils.findRequiredViewAsType(source, R.id.checkpush_banner_btn_dismiss, "field 'checkpushBtnDismiss'", TextView.class);
        target.checkpushTnc = Utils.findRequiredViewAsType(source, R.id.checkpush_banner_tnc, "field 'checkpushTnc'", TextView.class);
        // checkpushLoading is the panel the agree button slides in when notifications are off.
        target.checkpushLoading = Utils.findRequiredViewAsType(source, R.id.checkpush_banner_loading, "field 'checkpushLoading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EncouragePushView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.checkpushBannerImg = null;
        target.checkpushBanner = null;
        target.checkpushTitle = null;
        target.checkpushDesc = null;
        target.checkpushBtnAgree = null;
        target.checkpushBtnDismiss = null;
        target.checkpushTnc = null;
        target.checkpushLoading = null;
    }
}
