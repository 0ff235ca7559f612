/*
 * Binds the AIO plan event holder's content TextView from the item view and clears that field on
 * unbind. Unbind works only once, because it nulls the target and a second call then throws.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeAIOPlanEvent_ViewBinding implements Unbinder {
    public HomeAdapter.HomeAIOPlanEvent target;

    @UiThread
    public HomeAdapter$HomeAIOPlanEvent_ViewBinding(HomeAdapter.HomeAIOPlanEvent target, View source) {
        this.target = target;

        // findRequiredViewAsType throws at bind time if the layout lacks this id or the view there
        // is not a TextView.
        target.mPlanEventContent = Utils.findRequiredViewAsType(source, R.id.home_aio_plan_event_content, "field 'mPlanEventContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.HomeAIOPlanEvent target = this.target;
        // The target is cleared before the fields, so the binding cannot unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlanEventContent = null;
    }
}
