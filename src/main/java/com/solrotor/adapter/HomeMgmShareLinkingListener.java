/*
 * Receives links tapped in HTML text through BNLinkMovementMethod and opens each URL with
 * BNLinking, using the context of the view it was created with.
 */
package com.solrotor.adapter;

import android.view.View;

import com.solrotor.helper.BNLinking;
import com.solrotor.views.htmltextview.BNLinkMovementMethod;

class HomeMgmShareLinkingListener implements BNLinkMovementMethod.OnLinkingListener {
    private final View view;

    HomeMgmShareLinkingListener(View view) {
        this.view = view;
    }

    @Override
    public void onLinking(String url) {
        BNLinking.openUrl(view.getContext(), url);
    }
}
