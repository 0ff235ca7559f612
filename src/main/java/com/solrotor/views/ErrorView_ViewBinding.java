/*
 * Resolves ErrorView's message and button fields from its inflated children and sets them back to
 * null on unbind.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class ErrorView_ViewBinding implements Unbinder {
  public ErrorView target;

  @UiThread
  public ErrorView_ViewBinding(ErrorView target) {
    // ErrorView inflates its layout into itself, so the same view serves as both the target and
    // the root for lookups.
    this(target, target);
  }

  @UiThread
  public ErrorView_ViewBinding(ErrorView target, View source) {
    this.target = target;

    target.commonNodataText = Utils.findRequiredViewAsType(source, R.id.common_nodata_text, "field 'commonNodataText'", TextView.class);
    target.commonNodataBtn = Utils.findRequiredViewAsType(source, R.id.common_nodata_btn, "field 'commonNodataBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorView target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonNodataText = null;
    target.commonNodataBtn = null;
  }
}
