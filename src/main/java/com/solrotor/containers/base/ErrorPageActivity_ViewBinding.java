/*
 * Binds ErrorPageActivity's views to its fields by id. These are a recycler view, an error alert
 * with its message and confirm button, five navigation items, and an update alert with a title,
 * text, and open and close buttons. The confirm button is both stored in mErrorButton and wired to
 * onClickErrorConfirmButton. unbind clears every field and the click listener, and may run only
 * once per binding.
 */
package com.solrotor.containers.base;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class ErrorPageActivity_ViewBinding implements Unbinder {
  public ErrorPageActivity target;

  public View errorConfirmButtonView;

  @UiThread
  public ErrorPageActivity_ViewBinding(ErrorPageActivity target) {
    // Searches from the window's decor view, which holds the whole content view once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorPageActivity_ViewBinding(final ErrorPageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has a different type, so a
    // layout change fails at bind time.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.error_home, "field 'mRecyclerview'", RecyclerView.class);
    target.mErrorAlert = Utils.findRequiredViewAsType(source, R.id.error_alertView, "field 'mErrorAlert'", LinearLayout.class);
    target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_alertView_message, "field 'mErrorMessage'", TextView.class);
    // Looked up once as a plain View, so the same instance serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.error_confirm_btn, "field 'mErrorButton' and method 'onClickErrorConfirmButton'");
    // castView checks that the view really is a Button before assigning it.
    target.mErrorButton = Utils.castView(view, R.id.error_confirm_btn, "field 'mErrorButton'", Button.class);
    // Kept so unbind can still detach the listener after mErrorButton is set to null.
    errorConfirmButtonView = view;
    // Debouncing drops taps that arrive right after one already handled, so a quick double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickErrorConfirmButton();
      }
    });
    // Each navigation item is a CheckedTextView, so it can show a checked state.
    target.navigationHome = Utils.findRequiredViewAsType(source, R.id.navigation_home, "field 'navigationHome'", CheckedTextView.class);
    target.navigationDplus = Utils.findRequiredViewAsType(source, R.id.navigation_dplus, "field 'navigationDplus'", CheckedTextView.class);
    target.navigationPromowallet = Utils.findRequiredViewAsType(source, R.id.navigation_promowallet, "field 'navigationPromowallet'", CheckedTextView.class);
    target.navigationLanding = Utils.findRequiredViewAsType(source, R.id.navigation_landing, "field 'navigationLanding'", CheckedTextView.class);
    target.navigationUpsell = Utils.findRequiredViewAsType(source, R.id.navigation_upsell, "field 'navigationUpsell'", CheckedTextView.class);
    target.mUpdateAlert = Utils.findRequiredViewAsType(source, R.id.error_updateView, "field 'mUpdateAlert'", LinearLayout.class);
    target.mUpdateTitle = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'mUpdateTitle'", TextView.class);
    target.mUpdateText = Utils.findRequiredViewAsType(source, R.id.update_text, "field 'mUpdateText'", TextView.class);
    target.mUpdateOpen = Utils.findRequiredViewAsType(source, R.id.update_open, "field 'mUpdateOpen'", Button.class);
    target.mUpdateClose = Utils.findRequiredViewAsType(source, R.id.update_close, "field 'mUpdateClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorPageActivity target = this.target;
    // Calling unbind twice fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mErrorAlert = null;
    target.mErrorMessage = null;
    target.mErrorButton = null;
    target.navigationHome = null;
    target.navigationDplus = null;
    target.navigationPromowallet = null;
    target.navigationLanding = null;
    target.navigationUpsell = null;
    target.mUpdateAlert = null;
    target.mUpdateTitle = null;
    target.mUpdateText = null;
    target.mUpdateOpen = null;
    target.mUpdateClose = null;

    // Removing the listener stops a late tap from calling into a screen whose fields are now null.
    errorConfirmButtonView.setOnClickListener(null);
    errorConfirmButtonView = null;
  }
}
