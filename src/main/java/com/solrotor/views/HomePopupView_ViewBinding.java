/*
 * Wires a HomePopupView to its inflated layout. The constructor looks up eleven child views by id
 * and stores them in the target's fields. It also attaches a debounced click listener that
 * forwards taps on the cancel view to the target's onClickCancel. unbind reverses this by nulling
 * those fields and removing the listener, and it may run only once per binding.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomePopupView_ViewBinding implements Unbinder {
  public HomePopupView target;

  /**
   * Kept only so unbind can detach the click listener installed below; the target has no field for
   * this view.
   */
  public View cancelView;

  @UiThread
  public HomePopupView_ViewBinding(HomePopupView target) {
    // With no separate source, the target itself is the root searched for every id, so its
    // children must already be inflated when this runs.
    this(target, target);
  }

  @UiThread
  public HomePopupView_ViewBinding(final HomePopupView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field named in its message when no view with that id
    // exists or the view has another type. A wrong layout therefore fails here rather than later
    // through a null field.
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.homepage_popup_view1, "field 'mNormalView'", LinearLayout.class);
    target.mEventView = Utils.findRequiredViewAsType(source, R.id.homepage_popup_view2, "field 'mEventView'", LinearLayout.class);
    target.mView1Contianer = Utils.findRequiredViewAsType(source, R.id.homepage_popup_view1_content, "field 'mView1Contianer'", FrameLayout.class);
    target.mView1Button = Utils.findRequiredViewAsType(source, R.id.homepage_popup_view1_button, "field 'mView1Button'", Button.class);
    target.mView1Title = Utils.findRequiredViewAsType(source, R.id.homepage_popup_view1_title, "field 'mView1Title'", TextView.class);
    target.mView1SubTitle = Utils.findRequiredViewAsType(source, R.id.homepage_popup_view1_subtitle, "field 'mView1SubTitle'", TextView.class);
    target.mView1TitleLayout = Utils.findRequiredViewAsType(source, R.id.homepage_popup_view1_title_layout, "field 'mView1TitleLayout'", LinearLayout.class);
    target.mView2BannerView = Utils.findRequiredViewAsType(source, R.id.event_popup_img, "field 'mView2BannerView'", ScaleImageView.class);
    target.mView2Title = Utils.findRequiredViewAsType(source, R.id.event_popup_title, "field 'mView2Title'", TextView.class);
    target.mView2SubTitle = Utils.findRequiredViewAsType(source, R.id.event_popup_desc, "field 'mView2SubTitle'", TextView.class);
    target.mView2Button = Utils.findRequiredViewAsType(source, R.id.event_button, "field 'mView2Button'", Button.class);
    view = Utils.findRequiredView(source, R.id.homepage_popup_bannerview_cancel, "method 'onClickCancel'");
    cancelView = view;
    // The debouncing listener ignores further taps until a re-enable it posts to the main thread
    // has run, so a quick double tap calls onClickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePopupView target = this.target;
    // Nulling target before clearing the fields makes a second unbind call hit this check and
    // throw, instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNormalView = null;
    target.mEventView = null;
    target.mView1Contianer = null;
    target.mView1Button = null;
    target.mView1Title = null;
    target.mView1SubTitle = null;
    target.mView1TitleLayout = null;
    target.mView2BannerView = null;
    target.mView2Title = null;
    target.mView2SubTitle = null;
    target.mView2Button = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
