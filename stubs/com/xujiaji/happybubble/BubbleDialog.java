// Stand-in for HappyBubble's BubbleDialog (com.xujiaji.happybubble), which no registry here serves:
// a dialog that shows a content view next to the view that was clicked, and closes on a touch
// outside it.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {
    public enum Position { BOTTOM }

    private View contentView;
    private View clickedView;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog setBubbleContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public BubbleDialog setClickedView(View clickedView) {
        this.clickedView = clickedView;
        return this;
    }

    /** Where the bubble goes from the clicked view: BOTTOM, below it. */
    public BubbleDialog setPosition(Position position) {
        return this;
    }

    @Override
    public void show() {
        if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
        setContentView(contentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        if (clickedView != null) {
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            params.x = location[0];
            params.y = location[1] + clickedView.getHeight();
        }
        window.setAttributes(params);
        super.show();
    }
}
