/*
 * Fills the five view fields of an EntryPointViewHolder from its row layout in the constructor and
 * nulls them again in unbind. No click listener is attached here, because EntryPointViewHolder
 * sets its own listener on the whole row.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class EntryPointAdapter$EntryPointViewHolder_ViewBinding implements Unbinder {
  public EntryPointAdapter.EntryPointViewHolder target;

  @UiThread
  public EntryPointAdapter$EntryPointViewHolder_ViewBinding(EntryPointAdapter.EntryPointViewHolder target,
                                                            View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.entrypoints_image, "field 'imageView'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.entrypoints_text, "field 'text'", TextView.class);
    target.reminder = Utils.findRequiredViewAsType(source, R.id.entrypoints_reminder, "field 'reminder'", ImageView.class);
    target.redbadge = Utils.findRequiredViewAsType(source, R.id.entrypoints_redbadge, "field 'redbadge'", TextView.class);
    // findRequiredView is used here because redPoint is declared as a plain View, so no type cast
    // is needed.
    target.redPoint = Utils.findRequiredView(source, R.id.entrypoints_redpoint, "field 'redPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryPointAdapter.EntryPointViewHolder target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.text = null;
    target.reminder = null;
    target.redbadge = null;
    target.redPoint = null;
  }
}
