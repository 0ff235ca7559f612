/*
 * Fills a LoginPopupView's mContent with its required alert text view and sends confirm-button
 * clicks to target.onConfirm through a debouncing listener. unbind undoes both links, and it may
 * run only once.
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

public class LoginPopupView_ViewBinding implements Unbinder {
  public LoginPopupView target;

  public View viewConfirm;

  @UiThread
  public LoginPopupView_ViewBinding(LoginPopupView target) {
    // Looks the views up in the window's decor view, so the target's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPopupView_ViewBinding(final LoginPopupView target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.alert_text, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alert_confirm_btn, "method 'onConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPopupView target = this.target;
    // A second unbind throws here, because target was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;

    // Removing the listener stops the button from calling back into a popup that has been unbound.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
