/*
 * Binds the banner and the two panels to the activity's fields and wires four buttons through
 * debounced listeners: skip and done to finishTutorial, next to onNext and prev to onPrev. Each
 * clickable view is kept in a field so unbind can remove its listener. unbind clears those views
 * and the bound fields, and a second call throws because target is already null.
 */
package com.solrotor.containers.tutorial;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;
import com.stx.xhb.androidx.XBanner;

public class TutorialActivity_ViewBinding implements Unbinder {
  public TutorialActivity target;

  public View skipView;

  public View doneView;

  public View nextView;

  public View prevView;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tutorialXbanner = Utils.findRequiredViewAsType(source, R.id.tutorial_xbanner, "field 'tutorialXbanner'", XBanner.class);
    target.tutorialPage = Utils.findRequiredViewAsType(source, R.id.tutorial_page, "field 'tutorialPage'", FrameLayout.class);
    target.tutorialEnd = Utils.findRequiredViewAsType(source, R.id.tutorial_end, "field 'tutorialEnd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tutorial_skip, "method 'finishTutorial'");
    skipView = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so a double
    // tap does not run finishTutorial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishTutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial_done, "method 'finishTutorial'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishTutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial_next, "method 'onNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial_prev, "method 'onPrev'");
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrev();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tutorialXbanner = null;
    target.tutorialPage = null;
    target.tutorialEnd = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    skipView.setOnClickListener(null);
    skipView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    prevView.setOnClickListener(null);
    prevView = null;
  }
}
