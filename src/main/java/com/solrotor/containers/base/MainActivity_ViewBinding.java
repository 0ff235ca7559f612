/*
 * Binds the views of a MainActivity layout into that activity's fields and wires five navigation
 * views to its single onViewClicked handler, then undoes all of this in unbind. The constructor
 * looks up each view by resource ID under a source view, failing fast if one is missing or has the
 * wrong type. The five clickable views are also kept in this object's own fields so unbind can
 * detach their listeners later. Construct once after the layout is in place, and call unbind at
 * most once.
 */
package com.solrotor.containers.base;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  public MainActivity target;

  /**
   * This and the next four fields hold the clickable views only so unbind can remove the click
   * listeners they were given.
   */
  public View viewNavigationHome;

  public View viewNavigationDplus;

  public View viewNavigationUpsell;

  public View viewNavigationLanding;

  public View viewNavigationPromowallet;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw IllegalStateException when the ID is absent or the view
    // is not the given class; the quoted string only names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager2.class);
    // The view is fetched once as a plain View for the listener and the saved field, then cast to
    // CheckedTextView for the activity's field.
    view = Utils.findRequiredView(source, R.id.navigation_home, "field 'navigationHome' and method 'onViewClicked'");
    target.navigationHome = Utils.castView(view, R.id.navigation_home, "field 'navigationHome'", CheckedTextView.class);
    viewNavigationHome = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five navigation views call the same handler, which must tell them apart by the
        // clicked view.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_dplus, "field 'navigationDplus' and method 'onViewClicked'");
    target.navigationDplus = Utils.castView(view, R.id.navigation_dplus, "field 'navigationDplus'", CheckedTextView.class);
    viewNavigationDplus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_promowallet, "field 'navigationPromowallet' and method 'onViewClicked'");
    target.navigationPromowallet = Utils.castView(view, R.id.navigation_promowallet, "field 'navigationPromowallet'", CheckedTextView.class);
    viewNavigationPromowallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_landing, "field 'navigationLanding' and method 'onViewClicked'");
    target.navigationLanding = Utils.castView(view, R.id.navigation_landing, "field 'navigationLanding'", CheckedTextView.class);
    viewNavigationLanding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_upsell, "field 'navigationUpsell' and method 'onViewClicked'");
    target.navigationUpsell = Utils.castView(view, R.id.navigation_upsell, "field 'navigationUpsell'", CheckedTextView.class);
    viewNavigationUpsell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The tab views are bound as plain Views with no click listener.
    target.navigationHomeTab = Utils.findRequiredView(source, R.id.navigation_home_tab, "field 'navigationHomeTab'");
    target.navigationDplusTab = Utils.findRequiredView(source, R.id.navigation_dplus_tab, "field 'navigationDplusTab'");
    target.navigationPromowalletTab = Utils.findRequiredView(source, R.id.navigation_promowallet_tab, "field 'navigationPromowalletTab'");
    target.navigationLandingTab = Utils.findRequiredView(source, R.id.navigation_landing_tab, "field 'navigationLandingTab'");
    target.navigationUpsellTab = Utils.findRequiredView(source, R.id.navigation_upsell_tab, "field 'navigationUpsellTab'");
    // The promowalletTag field is filled from the home_message_tag view.
    target.promowalletTag = Utils.findRequiredViewAsType(source, R.id.home_message_tag, "field 'promowalletTag'", TextView.class);
    target.maintPage = Utils.findRequiredViewAsType(source, R.id.main_maint_page_img, "field 'maintPage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind lands here and throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.navigationHome = null;
    target.navigationDplus = null;
    target.navigationPromowallet = null;
    target.navigationLanding = null;
    target.navigationUpsell = null;
    target.navigationHomeTab = null;
    target.navigationDplusTab = null;
    target.navigationPromowalletTab = null;
    target.navigationLandingTab = null;
    target.navigationUpsellTab = null;
    target.promowalletTag = null;
    target.maintPage = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable after unbind.
    viewNavigationHome.setOnClickListener(null);
    viewNavigationHome = null;
    viewNavigationDplus.setOnClickListener(null);
    viewNavigationDplus = null;
    viewNavigationPromowallet.setOnClickListener(null);
    viewNavigationPromowallet = null;
    viewNavigationLanding.setOnClickListener(null);
    viewNavigationLanding = null;
    viewNavigationUpsell.setOnClickListener(null);
    viewNavigationUpsell = null;
  }
}
