/*
 * Forwards a debounced click on the blog's "more" view to the holder's onClickMore, passing the
 * clicked view.
 */
package com.solrotor.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAdapter$HomeHKBNBlog_ViewBinding$1 extends DebouncingOnClickListener {
    public final HomeAdapter.HomeHKBNBlog target;

    public HomeAdapter$HomeHKBNBlog_ViewBinding$1(HomeAdapter.HomeHKBNBlog homeHKBNBlog) {
        this.target = homeHKBNBlog;
    }

    @Override
    public void doClick(View view) {
        // Runs only when ButterKnife's debounce lets the click through.
        this.target.onClickMore(view);
    }
}
