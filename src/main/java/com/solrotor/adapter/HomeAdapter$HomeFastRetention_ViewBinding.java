/*
 * Binds the fast-retention holder's RecyclerView from the item view and nulls it on unbind. The
 * binding can be unbound once; after that the target is null and another call throws
 * IllegalStateException.
 */
package com.solrotor.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeFastRetention_ViewBinding implements Unbinder {
    public HomeAdapter.HomeFastRetention target;

    @UiThread
    public HomeAdapter$HomeFastRetention_ViewBinding(HomeAdapter.HomeFastRetention target, View source) {
        this.target = target;

        // This throws at bind time if the layout lacks the id or the view there is not a
        // RecyclerView.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_retention_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.HomeFastRetention target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
    }
}
