/*
 * Wires an EntertainmentBubbleViewHolder to its row views. The constructor looks up the image and
 * text views, fills the holder's fields, and then attaches a debouncing click listener on the
 * bubble layout that forwards to onClickItem. unbind reverses this once, clearing the holder's
 * fields and the listener; a second call throws because target is already null.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class EntertainmentBubbleAdapter$EntertainmentBubbleViewHolder_ViewBinding implements Unbinder {

    public EntertainmentBubbleAdapter.EntertainmentBubbleViewHolder target;
    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    public View bubbleLayoutView;

    @UiThread
    public EntertainmentBubbleAdapter$EntertainmentBubbleViewHolder_ViewBinding(
            final EntertainmentBubbleAdapter.EntertainmentBubbleViewHolder target, View source) {
        this.target = target;

        target.bubbleImg = Utils.findRequiredViewAsType(source, R.id.bubble_img, "field 'bubbleImg'",
                ImageView.class);
        target.bubbleText = Utils
                .findRequiredViewAsType(source, R.id.bubble_text, "field 'bubbleText'",
                        TextView.class);
        View view = Utils.findRequiredView(source, R.id.bubble_layout, "method 'onClickItem'");
        bubbleLayoutView = view;
        // The debouncing wrapper suppresses taps that arrive in quick succession before handing
        // the click to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EntertainmentBubbleAdapter.EntertainmentBubbleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bubbleImg = null;
        target.bubbleText = null;

        bubbleLayoutView.setOnClickListener(null);
        bubbleLayoutView = null;
    }
}
