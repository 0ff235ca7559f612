/*
 * Replaces page JavaScript alerts with a native dialog that has one OK button and cannot be
 * cancelled by touching outside.
 */
package com.solrotor.containers.paymentasia;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PaymentAsiaChromeClient extends  WebChromeClient {

    private final PaymentAsiaActivity activity;

    PaymentAsiaChromeClient(PaymentAsiaActivity self) {
        this.activity = self;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The dialog is shown only while the activity is not destroyed; any failure to show it is
        // printed and ignored.
        if (!activity.isDestroyed()) {
            try {
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new AlertDismissListener())
                        .create()
                        .show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The JsResult is cancelled at once, without waiting for the dialog, and returning true
        // marks the alert as handled, so the page script goes on.
        result.cancel();
        return true;
    }
}
