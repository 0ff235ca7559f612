/*
 * Connects SpecialsFragment to its inflated layout. The constructor assigns the web view field and
 * routes clicks on the test button to onClickTest. unbind releases both, and it can run only once
 * per binding.
 */
package com.solrotor.containers.special;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;
import com.solrotor.containers.webview.BaseWebView;

public class SpecialsFragment_ViewBinding implements Unbinder {
  private SpecialsFragment target;

  private View view7f090252;

  @UiThread
  public SpecialsFragment_ViewBinding(final SpecialsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type; the quoted text names the field in that
    // error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.basewebview, "field 'mWebView'", BaseWebView.class);
    view = Utils.findRequiredView(source, R.id.test, "method 'onClickTest'");
    view7f090252 = view;
    // Debouncing drops rapid repeat clicks, so onClickTest runs at most once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialsFragment target = this.target;
    // Clearing target first makes a second unbind fail here rather than touch views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Detaching the listener stops the button from calling back into a fragment that has been
    // unbound.
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
  }
}
