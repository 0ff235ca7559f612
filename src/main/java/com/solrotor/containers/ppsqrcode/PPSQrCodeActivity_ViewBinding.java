/*
 * Binds PPSQrCodeActivity's QR image, number text and name text from the source view, and sends
 * back-button clicks to target.onBack through a debouncing listener. The back button view is
 * stored so unbind can detach its listener. unbind also clears the three fields and may run only
 * once.
 */
package com.solrotor.containers.ppsqrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class PPSQrCodeActivity_ViewBinding implements Unbinder {
  public PPSQrCodeActivity target;

  public View viewBack;

  @UiThread
  public PPSQrCodeActivity_ViewBinding(PPSQrCodeActivity target) {
    // The lookup uses the window's decor view, so it needs the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPSQrCodeActivity_ViewBinding(final PPSQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.qrCodeImg = Utils.findRequiredViewAsType(source, R.id.ppsqrcode_img, "field 'qrCodeImg'", ImageView.class);
    target.accountNum = Utils.findRequiredViewAsType(source, R.id.ppsqrcode_pps, "field 'accountNum'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.ppsqrcode_name, "field 'accountName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ppsqrcode_back_btn, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PPSQrCodeActivity target = this.target;
    // A repeated unbind throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeImg = null;
    target.accountNum = null;
    target.accountName = null;

    // Clearing the listener means a late click cannot call onBack on an unbound activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
