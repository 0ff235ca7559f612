/*
 * Assigns AIOPopupView's eight bound fields from the inflated layout and clears them on unbind.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class AIOPopupView_ViewBinding implements Unbinder {
  public AIOPopupView target;

  @UiThread
  public AIOPopupView_ViewBinding(AIOPopupView target) {
    // The target serves as its own source view, so all ids must be inside the popup's hierarchy.
    this(target, target);
  }

  @UiThread
  public AIOPopupView_ViewBinding(AIOPopupView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or has the wrong view type, so
    // the layout must contain all eight.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.aio_popup_img, "field 'mImageView'", ScaleImageView.class);
    target.mPlanText = Utils.findRequiredViewAsType(source, R.id.aio_popup_planname, "field 'mPlanText'", TextView.class);
    // Uses the same biometric-library id as the @BindView on tvContent.
    target.tvContent = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'tvContent'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.aio_retention_button, "field 'mButton'", Button.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.aio_skip_button, "field 'mSkipButton'", Button.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.aio_checkbox, "field 'mCheckBox'", CheckedTextView.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.aio_popup_bannerview_cancel, "field 'mCancelButton'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.aio_popup_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIOPopupView target = this.target;
    // Unbind works once. After it, all eight fields are null, and the popup's listeners and show()
    // would fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mPlanText = null;
    target.tvContent = null;
    target.mButton = null;
    target.mSkipButton = null;
    target.mCheckBox = null;
    target.mCancelButton = null;
    target.mTitle = null;
  }
}
