/*
 * Connects the layout's views to RetentionActivity's fields and forwards clicks on the checkbox,
 * submit button, terms text and close button to its onClick. The constructor looks up each view
 * once and fails if one is missing or of the wrong type. It keeps each clickable view so that
 * unbind can later detach its listener. unbind reverses all of this and may run only once.
 */
package com.solrotor.containers.retention;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class RetentionActivity_ViewBinding implements Unbinder {
  public RetentionActivity target;

  public View checkboxTncView;

  public View buttonView;

  public View tncView;

  public View closeButtonView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public RetentionActivity_ViewBinding(RetentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetentionActivity_ViewBinding(final RetentionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, so a layout that drops
    // one of these ids fails at bind time rather than on first use.
    target.retentionTitle = Utils.findRequiredViewAsType(source, R.id.retention_title, "field 'retentionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retention_checkbox_tnc, "field 'retentionCheckboxTnc' and method 'onClick'");
    target.retentionCheckboxTnc = Utils.castView(view, R.id.retention_checkbox_tnc, "field 'retentionCheckboxTnc'", CheckedTextView.class);
    checkboxTncView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.retentionPrice = Utils.findRequiredViewAsType(source, R.id.retention_money, "field 'retentionPrice'", TextView.class);
    target.retentionStartdate = Utils.findRequiredViewAsType(source, R.id.retention_date, "field 'retentionStartdate'", TextView.class);
    target.retentionPresent = Utils.findRequiredViewAsType(source, R.id.retention_present, "field 'retentionPresent'", TextView.class);
    target.retentionPresentLayout = Utils.findRequiredViewAsType(source, R.id.retention_present_layout, "field 'retentionPresentLayout'", LinearLayout.class);
    target.mPlanLayout = Utils.findRequiredViewAsType(source, R.id.retention_plan_layout, "field 'mPlanLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retention_button, "field 'retentionButton' and method 'onClick'");
    target.retentionButton = Utils.castView(view, R.id.retention_button, "field 'retentionButton'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retention_tnc, "field 'retentionTNC' and method 'onClick'");
    target.retentionTNC = Utils.castView(view, R.id.retention_tnc, "field 'retentionTNC'", TextView.class);
    tncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.retention_close_button, "method 'onClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetentionActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are set to null so the activity no longer holds the views after unbinding.
    target.retentionTitle = null;
    target.retentionCheckboxTnc = null;
    target.retentionPrice = null;
    target.retentionStartdate = null;
    target.retentionPresent = null;
    target.retentionPresentLayout = null;
    target.mPlanLayout = null;
    target.retentionButton = null;
    target.retentionTNC = null;

    // The listeners are removed so the views stop referring back to the activity through
    // target.onClick.
    checkboxTncView.setOnClickListener(null);
    checkboxTncView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    tncView.setOnClickListener(null);
    tncView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
