/*
 * Connects AlertPopupView's views and click handlers by resource id, following ButterKnife's
 * Unbinder contract. The constructor finds each required view under a root view, casts it into the
 * target's field and wires the confirm and cancel buttons to onConfirm and onCancel through
 * debouncing listeners. unbind() undoes this. It may run once only.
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
import com.solrotor.views.htmltextview.HtmlTextView;

public class AlertPopupView_ViewBinding implements Unbinder {
  public AlertPopupView target;

  public View confirmButtonView;

  public View cancelButtonView;

  @UiThread
  public AlertPopupView_ViewBinding(AlertPopupView target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    // ButterKnife's required-view lookups throw when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertPopupView_ViewBinding(final AlertPopupView target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.alert_text, "field 'mContent'", HtmlTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'mTitle'", TextView.class);
    // The view is found once as a plain View so that the same reference can be cast into the field
    // and kept for detaching its listener in unbind().
    view = Utils.findRequiredView(source, R.id.alert_confirm_btn, "field 'mConfrimButton' and method 'onConfirm'");
    target.mConfrimButton = Utils.castView(view, R.id.alert_confirm_btn, "field 'mConfrimButton'", Button.class);
    confirmButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. onConfirm adds its own
    // FastClickUtils check on top of that.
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
    AlertPopupView target = this.target;
    // target is nulled on the first call, so a second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mTitle = null;
    target.mConfrimButton = null;
    target.mCancelButton = null;
    target.mImageView = null;

    // Removing the click listeners stops the buttons from holding this binding and, through it,
    // the activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
