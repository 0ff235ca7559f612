/*
 * Base PopupWindow that dims the host activity while shown. showAtCenter sets window alpha to 0.35
 * with FLAG_DIM_BEHIND, and dismiss restores alpha 1 and clears the flag. These two are meant to
 * be paired. setCanClickOutSide lets subclasses stop outside touches from closing the popup.
 */
package com.solrotor.views;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.hkbn.myaccount.R;

public class BasePopupWindow extends PopupWindow {
    public final Activity activity;
    public final View contentView;

    public BasePopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height);
        this.activity = activity;
        this.contentView = contentView;

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.PopupFadeAnimationStyle);
    }

    @Override
    public void dismiss() {
        // Window attributes are restored only when the popup was actually showing, so repeated
        // calls do nothing.
        if (isShowing()) {
            super.dismiss();
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }
    }

    public void setCanClickOutSide(boolean value) {
        if (value) {
            setOutsideTouchable(true);
            setBackgroundDrawable(new BitmapDrawable());
        } else {
            setOutsideTouchable(false);
            // Forward touches to the content view instead of letting them close the popup.
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!isOutsideTouchable()) {
                        View contentView = getContentView();

                        if (contentView != null) {
                            contentView.dispatchTouchEvent(event);
                        }
                    }

                    return (isFocusable() && !isOutsideTouchable());
                }
            });
            // The background is removed along with outside-touch dismissal.
            setBackgroundDrawable(null);
        }
    }

    public void showAtCenter() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.35f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        // Before Android N, CENTER gravity places the popup directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            View parent = new View(activity);
            showAtLocation(parent, Gravity.CENTER, 0, 0);

        } else {
            // From Android N, the offset is computed by hand. x holds screen height, y width, w
            // measured height and h measured width, giving left (y/2 - h/2) and top (x/2 - w/2).
            // Example: 1080x1920 screen, content 800 wide and 400 tall gives (140, 760).
            DisplayMetrics dm = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);
            int x = dm.heightPixels;
            int y = dm.widthPixels;
            // Both specs are UNSPECIFIED, so passing them in swapped order changes nothing. The
            // content is measured at its natural size.
            int show_w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int show_h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            contentView.measure(show_h, show_w);
            int w = contentView.getMeasuredHeight();
            int h = contentView.getMeasuredWidth();
            View parent = new View(activity);
            showAtLocation(parent, Gravity.NO_GRAVITY, (y / 2) - (h / 2), (x / 2) - (w / 2));
        }
        // update() applies the attributes set above to the shown window.
        update();
    }
}
