/*
 * Completes the mall link request from handleUrl by hiding its loading dialog and opening the
 * returned data, as a string, in the e-mall browser; null data only hides the dialog.
 */
package com.solrotor.helper;

import android.content.Context;

import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.views.LoadingDialog;

class BNLinkingEshopCallback implements BNRequestor.IRequestListener {

    private final Context context;

    public BNLinkingEshopCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCallBack(BNResponse response) {
        LoadingDialog.hideLoading();
        if (response.getData() != null) {
            String data = response.getData().toString();
            NavigationManager.goToEmallBrowser(context, data);
        }
    }
}
