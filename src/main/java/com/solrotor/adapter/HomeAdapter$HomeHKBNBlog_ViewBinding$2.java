/*
 * Forwards a debounced click on the blog content area to the holder's onClickContent with the
 * clicked view.
 */
package com.solrotor.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeAdapter$HomeHKBNBlog_ViewBinding$2 extends DebouncingOnClickListener {
    public final HomeAdapter.HomeHKBNBlog target;

    public HomeAdapter$HomeHKBNBlog_ViewBinding$2(HomeAdapter.HomeHKBNBlog homeHKBNBlog) {
        this.target = homeHKBNBlog;
    }

    @Override
    public void doClick(View view) {
        // Reached only for clicks the ButterKnife debounce accepts.
        this.target.onClickContent(view);
    }
}
