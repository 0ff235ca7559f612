/*
 * Defers a queued page until the queue releases it. It stores the context, page and params from
 * navigateTo, and onQueue calls dispatchPage directly, so the maintenance and queue checks are not
 * repeated.
 */
package com.solrotor.helper;

import android.content.Context;

import com.solrotor.rnmodules.navigator.NavigationManager;

import java.util.Map;

class BNLinkingQueueCallback implements NavigationManager.onQueueCallBack {

    private final Context context;
    private final String pageName;
    private final Map params;

    public BNLinkingQueueCallback(Context context, String pageName, Map params) {
        this.context = context;
        this.pageName = pageName;
        this.params = params;
    }

    @Override
    public void onQueue() {
        BNLinking.dispatchPage(context, pageName, params);
    }
}
