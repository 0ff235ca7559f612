/*
 * Binds the entry-point holder's RecyclerView and reducer ImageView from the item view, and nulls
 * them on unbind. A second unbind throws, since the first clears the target.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeEntryPoint_ViewBinding implements Unbinder {
    public HomeAdapter.HomeEntryPoint target;

    @UiThread
    public HomeAdapter$HomeEntryPoint_ViewBinding(HomeAdapter.HomeEntryPoint target, View source) {
        this.target = target;

        // Lookups throw at bind time if an id is absent or its view has the wrong class, so the
        // layout must hold both ids.
        target.mEntrypointsView = Utils.findRequiredViewAsType(source, R.id.home_entrypoints, "field 'mEntrypointsView'", RecyclerView.class);
        target.mReducer = Utils.findRequiredViewAsType(source, R.id.home_reducer, "field 'mReducer'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.HomeEntryPoint target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields is what lets a repeated unbind be detected.
        this.target = null;

        target.mEntrypointsView = null;
        target.mReducer = null;
    }
}
