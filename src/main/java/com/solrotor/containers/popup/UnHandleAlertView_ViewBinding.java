/*
 * Binds UnHandleAlertView's title and text fields and its two buttons from the given source view.
 * Any missing required view makes the lookup throw. The constructor keeps each button so that
 * unbind can later detach it. Open clicks go to target.onConfirm and close clicks to
 * target.onClose, both through debouncing listeners.
 */
package com.solrotor.containers.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class UnHandleAlertView_ViewBinding implements Unbinder {
  public UnHandleAlertView target;

  public View viewUpdateOpen;

  public View viewUpdateClose;

  @UiThread
  public UnHandleAlertView_ViewBinding(UnHandleAlertView target) {
    // The decor view is searched, so the activity's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnHandleAlertView_ViewBinding(final UnHandleAlertView target, View source) {
    this.target = target;

    // The single local is reused for both buttons, and the fields keep each one for unbind.
    View view;
    target.updateTitle = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'updateTitle'", TextView.class);
    target.updateText = Utils.findRequiredViewAsType(source, R.id.update_text, "field 'updateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_open, "method 'onConfirm'");
    viewUpdateOpen = view;
    // ButterKnife's debouncing listener ignores further debounced clicks until its posted
    // re-enable runs, so a double tap calls onConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_close, "method 'onClose'");
    viewUpdateClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnHandleAlertView target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateTitle = null;
    target.updateText = null;

    // Both listeners are removed, so neither button can reach the target after unbinding.
    viewUpdateOpen.setOnClickListener(null);
    viewUpdateOpen = null;
    viewUpdateClose.setOnClickListener(null);
    viewUpdateClose = null;
  }
}
