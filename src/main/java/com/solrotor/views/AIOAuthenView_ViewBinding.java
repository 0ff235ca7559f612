/*
 * Assigns AIOAuthenView's mDesc from the view hierarchy and clears it on unbind. The one-argument
 * constructor searches the target's own hierarchy.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class AIOAuthenView_ViewBinding implements Unbinder {
  public AIOAuthenView target;

  @UiThread
  public AIOAuthenView_ViewBinding(AIOAuthenView target) {
    this(target, target);
  }

  @UiThread
  public AIOAuthenView_ViewBinding(AIOAuthenView target, View source) {
    this.target = target;

    // If the id is absent or is not a TextView, the lookup throws and names the field in its
    // message.
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.aio_atuhen_desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIOAuthenView target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesc = null;
  }
}
