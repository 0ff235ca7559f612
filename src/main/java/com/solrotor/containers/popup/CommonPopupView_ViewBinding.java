/*
 * Connects CommonPopupView's five views by resource id under a root view, which defaults to the
 * window's decor view. It wires the confirm and cancel buttons to onConfirm and onCancel through
 * debouncing click listeners. unbind() nulls the target's fields and detaches the listeners, and a
 * second call throws. The content view is bound as a plain TextView, matching its field type in
 * CommonPopupView.
 */
package com.solrotor.containers.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class CommonPopupView_ViewBinding implements Unbinder {
  public CommonPopupView target;

  public View confirmButtonView;

  public View cancelButtonView;

  @UiThread
  public CommonPopupView_ViewBinding(CommonPopupView target) {
    // The decor view is the search root, so this must run after the activity's layout is set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPopupView_ViewBinding(final CommonPopupView target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.alert_text, "field 'mContent'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'mTitle'", TextView.class);
    // Kept as a View so the same reference serves both the cast into mConfrimButton and the
    // listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.alert_confirm_btn, "field 'mConfrimButton' and method 'onConfirm'");
    target.mConfrimButton = Utils.castView(view, R.id.alert_confirm_btn, "field 'mConfrimButton'", Button.class);
    confirmButtonView = view;
    // Repeat clicks are suppressed here, and onConfirm applies FastClickUtils as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_cancel_btn, "field 'mCancelButton' and method 'onCancel'");
    target.mCancelButton = Utils.castView(view, R.id.alert_cancel_btn, "field 'mCancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancel();
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.alert_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPopupView target = this.target;
    // Guards against unbinding twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mTitle = null;
    target.mConfrimButton = null;
    target.mCancelButton = null;
    target.mImageView = null;

    // Detaching the listeners drops the buttons' references to this binding and its target
    // activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
