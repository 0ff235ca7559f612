/*
 * Fills the top-message holder's content text, delete button and root view, and wires the delete
 * button to the holder's onClickDelete through a debounced listener. The delete view is also kept
 * in deleteView so unbind can remove that listener after clearing the holder's three fields.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeTopMessage_ViewBinding implements Unbinder {
  public HomeAdapter.HomeTopMessage target;

  /**
   * Kept only so unbind can detach the delete listener.
   */
  public View deleteView;

  @UiThread
  public HomeAdapter$HomeTopMessage_ViewBinding(HomeAdapter.HomeTopMessage target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.home_top_content, "field 'mContent'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.home_top_delete, "field 'mTopDelete' and method 'onClickDelete'");
    target.mTopDelete = Utils.castView(view, R.id.home_top_delete, "field 'mTopDelete'", FrameLayout.class);
    deleteView = view;
    // Debounced, so a rapid repeat tap on delete calls onClickDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.home_top_rootview, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeTopMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mTopDelete = null;
    target.mRootView = null;

    // The listener is cleared after the holder fields, and then deleteView is dropped, so no
    // reference to the holder remains through the view.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
