/*
 * Binds the blog section holder's root layout, two titles and image from the item view. It also
 * attaches click listeners to the "more" view and the content view, which call the holder's
 * onClickMore and onClickContent. Unbind nulls the four fields, detaches both listeners and drops
 * the two clickable views. Only one unbind is allowed.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeHKBNBlog_ViewBinding implements Unbinder {
    public HomeAdapter.HomeHKBNBlog target;
    /**
     * The clickable views are kept here so unbind can remove their listeners; the holder itself
     * holds no field for them.
     */
    public View viewMore;
    public View viewContent;

    @UiThread
    public HomeAdapter$HomeHKBNBlog_ViewBinding(final HomeAdapter.HomeHKBNBlog target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.home_hkbnblog_rootLayout, "field 'mRootView'", LinearLayout.class);
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.home_hkbnblog_maintitle, "field 'mMainTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.home_hkbnblog_subtitle, "field 'mSubTitle'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.home_hkbnblog_img, "field 'mImage'", ImageView.class);
        // The description names a method rather than a field because this view is looked up only
        // to receive a click listener.
        view = Utils.findRequiredView(source, R.id.home_hkbnblog_more, "method 'onClickMore'");
        viewMore = view;
        // Both listeners are debounced, so a burst of taps triggers at most one callback until the
        // debounce re-enables.
        view.setOnClickListener(new HomeAdapter$HomeHKBNBlog_ViewBinding$1(target));
        view = Utils.findRequiredView(source, R.id.home_hkbnblog_contentlayout, "method 'onClickContent'");
        viewContent = view;
        view.setOnClickListener(new HomeAdapter$HomeHKBNBlog_ViewBinding$2(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.HomeHKBNBlog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind throws here before reaching the listener
        // views, which would then be null.
        this.target = null;

        target.mRootView = null;
        target.mMainTitle = null;
        target.mSubTitle = null;
        target.mImage = null;

        // Removing the listeners stops them calling into a holder whose views have been released.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
    }
}
