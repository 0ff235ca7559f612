/*
 * Handles touches on a TextView's URL spans by passing the span's URL to a listener on release, in
 * place of the default link action. Each getInstance call returns a new method bound to one
 * listener, and HtmlTextView installs it through setLinkingPress.
 */
package com.solrotor.views.htmltextview;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class BNLinkMovementMethod extends LinkMovementMethod {

    public static BNLinkMovementMethod instance;
    public OnLinkingListener listener;

    /**
     * Each caller gets its own instance, bound to the listener it passes.
     */
    public static MovementMethod getInstance(Context _context, OnLinkingListener _listener) {
        BNLinkMovementMethod method = new BNLinkMovementMethod();
        method.listener = _listener;
        return method;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // The touch point is moved into layout coordinates by subtracting padding and adding
            // scroll; for example, x 50 with 16 left padding and no scroll gives 34.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // Get the link the user is touching
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
                // Returning true on release skips super, so the span's own onClick never runs. A
                // null listener or empty URL makes the tap do nothing.
                if (action == MotionEvent.ACTION_UP) {
                    String url = link[0].getURL();
                    if(listener != null && !TextUtils.isEmpty(url)){
                        listener.onLinking(url);
                    }

                } else if (action == MotionEvent.ACTION_DOWN) {
                    // A press highlights the whole link by selecting the span's text range.
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // Touches off any link clear that highlight and fall through to the default
                // handling, as do move and cancel events.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface OnLinkingListener {
        void onLinking(String _url);
    }

}
