/*
 * Binds WebPageFragment's single container view to its field and releases it, implementing the
 * Unbinder contract. The lookup is required and throws when the id is missing or the view is not a
 * FrameLayout. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.solrotor.containers.hybrid;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class WebPageFragment_ViewBinding implements Unbinder {
    public WebPageFragment target;

    @UiThread
    public WebPageFragment_ViewBinding(WebPageFragment webPageFragment, View view) {
        this.target = webPageFragment;
        webPageFragment.mWebViewContainer = Utils.findRequiredViewAsType(view, R.id.web_rootview, "field 'mWebViewContainer'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        WebPageFragment webPageFragment = this.target;
        if (webPageFragment != null) {
            this.target = null;
            webPageFragment.mWebViewContainer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
