/*
 * Looks up the five @BindView fields of EventPopupView in its inflated content and sets them to
 * null on unbind. Each lookup throws when the id is absent or the view is of another class. For
 * example, it throws if event_popup_img is not a ScaleImageView.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class EventPopupView_ViewBinding implements Unbinder {
  public EventPopupView target;

  @UiThread
  public EventPopupView_ViewBinding(EventPopupView target) {
    // Uses the popup itself as the lookup root, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public EventPopupView_ViewBinding(EventPopupView target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.event_popup_img, "field 'mImageView'", ScaleImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.event_popup_title, "field 'mTitleText'", TextView.class);
    target.mDescText = Utils.findRequiredViewAsType(source, R.id.event_popup_desc, "field 'mDescText'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.event_button, "field 'mButton'", Button.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.event_popup_bannerview_cancel, "field 'mCancelButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventPopupView target = this.target;
    // Throws on a second unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleText = null;
    target.mDescText = null;
    target.mButton = null;
    target.mCancelButton = null;
  }
}
