/*
 * Connects the retention-upgrade banner holder to its layout: the root layout, image and the card
 * around it, title tag, HTML content, button, text container and a second tag. Every lookup is
 * required, so the layout must contain all eight ids with matching view types. No listeners are
 * attached, so the button's click handling, if any, lives outside this binding. unbind nulls the
 * eight fields once.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;
import com.solrotor.views.htmltextview.HtmlTextView;

public class HomeAdapter$HomeRetUpgradeBanner_ViewBinding implements Unbinder {
  public HomeAdapter.HomeRetUpgradeBanner target;

  @UiThread
  public HomeAdapter$HomeRetUpgradeBanner_ViewBinding(HomeAdapter.HomeRetUpgradeBanner target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.retention_upgrade_root_layout, "field 'mRootView'", LinearLayout.class);
    target.upgImage = Utils.findRequiredViewAsType(source, R.id.retention_upgrade_img, "field 'upgImage'", ImageView.class);
    // The card view and the image inside it are separate fields, so code using the holder can
    // change either one independently.
    target.upgImageCard = Utils.findRequiredViewAsType(source, R.id.retention_upgrade_cardview, "field 'upgImageCard'", CardView.class);
    target.upgTitleTag = Utils.findRequiredViewAsType(source, R.id.retention_upgrade_tag, "field 'upgTitleTag'", TextView.class);
    target.upgContent = Utils.findRequiredViewAsType(source, R.id.retention_upgrade_text, "field 'upgContent'", HtmlTextView.class);
    // The button is stored only as a TextView; its type must be TextView or a subclass of it.
    target.upgButton = Utils.findRequiredViewAsType(source, R.id.retention_upgrade_button, "field 'upgButton'", TextView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.retention_upgrade_textlayout, "field 'textLayout'", LinearLayout.class);
    target.moreTag = Utils.findRequiredViewAsType(source, R.id.retention_more_tag, "field 'moreTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeRetUpgradeBanner target = this.target;
    // target acts as the bound flag; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.upgImage = null;
    target.upgImageCard = null;
    target.upgTitleTag = null;
    target.upgContent = null;
    target.upgButton = null;
    target.textLayout = null;
    target.moreTag = null;
  }
}
