/*
 * Assigns AlertView's four bound fields from a given source view and clears them on unbind. There
 * is no one-argument constructor, since the target is a PopupWindow rather than a view.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class AlertView_ViewBinding implements Unbinder {
  public AlertView target;

  @UiThread
  public AlertView_ViewBinding(AlertView target, View source) {
    this.target = target;

    // All four ids are required; a missing one throws and names the field.
    target.alertTitle = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'alertTitle'", TextView.class);
    target.alertText = Utils.findRequiredViewAsType(source, R.id.alert_text, "field 'alertText'", TextView.class);
    target.alertConfirmBtn = Utils.findRequiredViewAsType(source, R.id.alert_confirm_btn, "field 'alertConfirmBtn'", Button.class);
    target.alertCancelBtn = Utils.findRequiredViewAsType(source, R.id.alert_cancel_btn, "field 'alertCancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertView target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertTitle = null;
    target.alertText = null;
    target.alertConfirmBtn = null;
    target.alertCancelBtn = null;
  }
}
