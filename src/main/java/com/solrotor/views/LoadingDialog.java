/*
 * Shows at most one full-screen spinning loader in a dialog, tracked through static fields so any
 * caller can hide it without holding a reference. showLoading builds a LoadingView, starts it and
 * shows it in a non-cancelable dimmed dialog. hideLoading dismisses that dialog, stops the spinner
 * and clears the statics so that the next showLoading can run.
 */
package com.solrotor.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hkbn.myaccount.R;

public class LoadingDialog extends Dialog {

    public static LoadingDialog instance;
    public static LoadingView loadingView;
    public static Activity activity;
    /**
     * Set only after show() returns and cleared only by hideLoading; it keeps dialogs from
     * stacking.
     */
    public static boolean showing;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static void hideLoading() {
        if (!showing || activity == null) {
            return;
        }
        showing = false;
        // The dialog is dismissed and the static references cleared even when the activity is
        // finishing. A destroyed activity has already taken the dialog's window with it.
        if (instance != null && instance.isShowing() && !activity.isDestroyed()) {
            instance.dismiss();
        }
        // The spinner repeats until cancelled, and while it runs it holds the view and its activity.
        loadingView.hideLoading();
        instance = null;
        loadingView = null;
        activity = null;
    }

    public static void showLoading(Context context) {
        showLoading(context, null);
    }

    public static void showLoading(Context context, DialogInterface.OnCancelListener onCancelListener) {

        // A second call while one is up is ignored, along with its context and cancel listener.
        if (showing) {
            return;
        }

        // A dialog needs an activity window, so other contexts and finishing activities are
        // ignored and showing stays false.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        activity = (Activity) context;

        loadingView = new LoadingView(context);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.setTransparentBackGround();
        loadingView.startLoading();


        instance = new LoadingDialog(context, R.style.ProgressDialog);
        instance.setTitle("");
        instance.setContentView(loadingView);
        // The back key can't cancel it, so the cancel listener runs only if cancel() is called on
        // the dialog directly; hideLoading uses dismiss, which does not trigger it.
        instance.setCancelable(false);
        instance.setOnCancelListener(onCancelListener);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams attributes = instance.getWindow().getAttributes();
        // This dims what lies behind the dialog by 60 percent. The setAttributes call applies the
        // changed attributes, including the gravity set above, to the window.
        attributes.dimAmount = 0.6f;
        instance.getWindow().setAttributes(attributes);

        instance.show();
        showing = true;
    }

}
