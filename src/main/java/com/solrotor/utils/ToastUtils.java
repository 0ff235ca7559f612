/*
 * Shows toasts with a custom layout, using the application context from MainApplication so callers
 * need no Context. showShort is showCustomToast with Toast.LENGTH_SHORT.
 */
package com.solrotor.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;

public class ToastUtils {

    public static void showShort(String message) {
        showCustomToast(message, Toast.LENGTH_SHORT);
    }

    public static void showCustomToast(String message, int duration) {
        Context context = MainApplication.context;
        View toastView_ = LayoutInflater.from(context).inflate(R.layout.view_custom_toast, null);
        TextView text_ = (TextView) toastView_.findViewById(R.id.view_custom_toast_text);
        text_.setText(message);
        Toast toast_ = new Toast(context);
        // duration is passed straight through, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast_.setDuration(duration);
        toast_.setView(toastView_);
        toast_.show();
    }
}
