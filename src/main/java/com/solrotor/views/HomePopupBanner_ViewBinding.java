/*
 * Resolves HomePopupBanner's four view fields and wires clicks to its @OnClick methods: the image
 * and the go button both call onAction, and the cancel view calls onCancel. The clickable views
 * are kept in fields so that unbind can detach their listeners as well as clearing the target's
 * fields.
 */
package com.solrotor.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomePopupBanner_ViewBinding implements Unbinder {
  public HomePopupBanner target;

  /**
   * Kept only so that unbind can remove the listeners set in the constructor.
   */
  public View imgClickView;
  public View goClickView;
  public View cancelClickView;

  @UiThread
  public HomePopupBanner_ViewBinding(HomePopupBanner target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView looks the view up once when it both fills a field and
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.home_popupbanner_img, "field 'homePopupbannerImg' and method 'onAction'");
    target.homePopupbannerImg = Utils.castView(view, R.id.home_popupbanner_img, "field 'homePopupbannerImg'", ImageView.class);
    imgClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before a re-enable it
    // posts to the view has run. onAction also applies its own FastClickUtils check on top of
    // this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction();
      }
    });
    target.homePopupbannerTitle = Utils.findRequiredViewAsType(source, R.id.home_popupbanner_title, "field 'homePopupbannerTitle'", TextView.class);
    target.homePopupbannerText = Utils.findRequiredViewAsType(source, R.id.home_popupbanner_text, "field 'homePopupbannerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_popupbanner_go, "field 'homePopupbannerGo' and method 'onAction'");
    target.homePopupbannerGo = Utils.castView(view, R.id.home_popupbanner_go, "field 'homePopupbannerGo'", TextView.class);
    goClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction();
      }
    });
    // The cancel view has no field in HomePopupBanner, so it is held only here, for its listener.
    view = Utils.findRequiredView(source, R.id.home_popupbanner_cancel, "method 'onCancel'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePopupBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePopupbannerImg = null;
    target.homePopupbannerTitle = null;
    target.homePopupbannerText = null;
    target.homePopupbannerGo = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // into the released target.
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    goClickView.setOnClickListener(null);
    goClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
