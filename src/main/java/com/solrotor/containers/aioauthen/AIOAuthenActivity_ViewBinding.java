/*
 * Connects AIOAuthenActivity's layout views to its fields and routes taps on the confirm button to
 * onClickConfirmButton; unbind reverses both and may run only once per binding.
 */
package com.solrotor.containers.aioauthen;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;
import com.solrotor.views.AIOAuthenView;

public class AIOAuthenActivity_ViewBinding implements Unbinder {
  public AIOAuthenActivity target;

  public View confirmButtonView;

  @UiThread
  public AIOAuthenActivity_ViewBinding(AIOAuthenActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIOAuthenActivity_ViewBinding(final AIOAuthenActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type, instead of leaving the field
    // null.
    target.mView = Utils.findRequiredViewAsType(source, R.id.aio_atuhen_view, "field 'mView'", AIOAuthenView.class);
    target.mNoPPSAlert = Utils.findRequiredViewAsType(source, R.id.aio_atuhen_nopps, "field 'mNoPPSAlert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.error_confirm_btn, "method 'onClickConfirmButton'");
    confirmButtonView = view;
    // The debouncing listener drops taps that arrive too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIOAuthenActivity target = this.target;
    // A second unbind fails here because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mNoPPSAlert = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
