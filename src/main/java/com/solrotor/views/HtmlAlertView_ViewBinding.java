/*
 * Connects an HtmlAlertView to its content view. It stores the alert text view in the target and
 * puts a debounced listener on both the confirm and the cancel button, each calling onDismiss.
 * unbind clears the field and both listeners, and throws if called twice.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HtmlAlertView_ViewBinding implements Unbinder {
  public HtmlAlertView target;

  public View confirmView;

  public View cancelView;

  /**
   * Only this two-argument form exists, matching the ButterKnife.bind(this, contentView) call in
   * HtmlAlertView, so the popup's content view is searched rather than the target.
   */
  @UiThread
  public HtmlAlertView_ViewBinding(HtmlAlertView target, View source) {
    this.target = target;

    View view;
    target.textview = Utils.findRequiredViewAsType(source, R.id.alert_text, "field 'textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alert_confirm_btn, "method 'onDismiss'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_cancel_btn, "method 'onDismiss'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlAlertView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
