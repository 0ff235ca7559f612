/*
 * Fills the share holder's five view fields from the inflated layout: two HtmlTextView text areas,
 * a ConstraintLayout container and two images. unbind nulls all five and marks the binding
 * cleared. There are no click listeners, so unbind only has fields to reset.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;
import com.solrotor.views.htmltextview.HtmlTextView;

public class HomeAdapter$HomeMGMShare_ViewBinding implements Unbinder {
  public HomeAdapter.HomeMGMShare target;

  @UiThread
  public HomeAdapter$HomeMGMShare_ViewBinding(HomeAdapter.HomeMGMShare target, View source) {
    this.target = target;

    // The two text fields are looked up as HtmlTextView, so the layout must declare that class at
    // these ids or the type check throws.
    target.mgmShareText = Utils.findRequiredViewAsType(source, R.id.home_mgmshare_text, "field 'mgmShareText'", HtmlTextView.class);
    target.mgmExtraText = Utils.findRequiredViewAsType(source, R.id.home_mgmshare_extra, "field 'mgmExtraText'", HtmlTextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.home_mgmshare_contentview, "field 'contentLayout'", ConstraintLayout.class);
    target.iconUser = Utils.findRequiredViewAsType(source, R.id.home_mgmshare_user, "field 'iconUser'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.home_mgmshare_icon2, "field 'icon2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeMGMShare target = this.target;
    // After this check passes, target is nulled before the fields are reset, so any repeat call
    // fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mgmShareText = null;
    target.mgmExtraText = null;
    target.contentLayout = null;
    target.iconUser = null;
    target.icon2 = null;
  }
}
