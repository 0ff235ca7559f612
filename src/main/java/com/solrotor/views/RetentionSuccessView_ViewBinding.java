/*
 * Fills the seven TextView fields of a RetentionSuccessView from its content view and nulls them
 * on unbind, which throws if repeated. No listeners are installed here, so unbind leaves in place
 * the click listener the builder puts on the button.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class RetentionSuccessView_ViewBinding implements Unbinder {
  public RetentionSuccessView target;

  /**
   * Only this two-argument form exists; it is reached through ButterKnife.bind(view,
   * view.getContentView()) in the builder. Each lookup throws if no view with its id exists or the
   * view is not a TextView.
   */
  @UiThread
  public RetentionSuccessView_ViewBinding(RetentionSuccessView target, View source) {
    this.target = target;

    target.retentionAccount = Utils.findRequiredViewAsType(source, R.id.retention_account, "field 'retentionAccount'", TextView.class);
    target.retentionNum = Utils.findRequiredViewAsType(source, R.id.retention_num, "field 'retentionNum'", TextView.class);
    target.retentionTime = Utils.findRequiredViewAsType(source, R.id.retention_time, "field 'retentionTime'", TextView.class);
    target.retentionButton = Utils.findRequiredViewAsType(source, R.id.retention_button, "field 'retentionButton'", TextView.class);
    target.retentionTimeTitle = Utils.findRequiredViewAsType(source, R.id.retention_time_title, "field 'retentionTimeTitle'", TextView.class);
    target.retentionNumTitle = Utils.findRequiredViewAsType(source, R.id.retention_num_title, "field 'retentionNumTitle'", TextView.class);
    target.retentionAccTitle = Utils.findRequiredViewAsType(source, R.id.retention_account_title, "field 'retentionAccTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetentionSuccessView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retentionAccount = null;
    target.retentionNum = null;
    target.retentionTime = null;
    target.retentionButton = null;
    target.retentionTimeTitle = null;
    target.retentionNumTitle = null;
    target.retentionAccTitle = null;
  }
}
