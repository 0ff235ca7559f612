/*
 * Connects the payment screen's layout views to fields of PaymentAsiaActivity and sends clicks on
 * its live-chat button, result back button and top back button to the activity's handler methods.
 * The constructor finds each required view under a root view, assigns it to the matching field
 * and, for clickable views, keeps the view and attaches a debounced click listener. unbind
 * reverses this by clearing the activity's fields and detaching every listener, and it can run
 * only once per binding.
 */
package com.solrotor.containers.paymentasia;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class PaymentAsiaActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, held so unbind can clear its fields; once unbind sets it to null, the binding
   * counts as used up.
   */
  public PaymentAsiaActivity target;

  /**
   * Clickable views are kept in these fields only so that unbind can detach their listeners later.
   */
  public View liveChatView;

  public View resultBackView;

  public View backView;

  @UiThread
  public PaymentAsiaActivity_ViewBinding(PaymentAsiaActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAsiaActivity_ViewBinding(final PaymentAsiaActivity target, View source) {
    this.target = target;

    View view;
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.asiapay_webview, "field 'mWebview'", WebView.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.asiapay_loading, "field 'loadingImg'", ImageView.class);
    target.mPaymentResultLayout = Utils.findRequiredViewAsType(source, R.id.asiapay_result, "field 'mPaymentResultLayout'", LinearLayout.class);
    target.mPaymentResultIcon = Utils.findRequiredViewAsType(source, R.id.asiapay_result_icon, "field 'mPaymentResultIcon'", ImageView.class);
    target.mPaymentResultTitle = Utils.findRequiredViewAsType(source, R.id.asiapay_result_title, "field 'mPaymentResultTitle'", TextView.class);
    target.mPaymentResultDesc = Utils.findRequiredViewAsType(source, R.id.asiapay_result_desc, "field 'mPaymentResultDesc'", TextView.class);
    // The live-chat button is both a field and a click target, so it is first found as a plain
    // View and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.asiapay_result_btn_livechat, "field 'mPaymentResultBtnLivechat' and method 'onLiveChat'");
    target.mPaymentResultBtnLivechat = Utils.castView(view, R.id.asiapay_result_btn_livechat, "field 'mPaymentResultBtnLivechat'", TextView.class);
    liveChatView = view;
    // The debouncing listener drops repeated taps in quick succession, so a burst of taps runs
    // onLiveChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiveChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.asiapay_result_btn_back, "field 'mPaymentResultBtnBack' and method 'onBackButton'");
    target.mPaymentResultBtnBack = Utils.castView(view, R.id.asiapay_result_btn_back, "field 'mPaymentResultBtnBack'", TextView.class);
    resultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButton();
      }
    });
    // The top back button has a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.asiapay_back_btn, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAsiaActivity target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.loadingImg = null;
    target.mPaymentResultLayout = null;
    target.mPaymentResultIcon = null;
    target.mPaymentResultTitle = null;
    target.mPaymentResultDesc = null;
    target.mPaymentResultBtnLivechat = null;
    target.mPaymentResultBtnBack = null;

    // Removing the listeners drops their anonymous-class references to the activity.
    liveChatView.setOnClickListener(null);
    liveChatView = null;
    resultBackView.setOnClickListener(null);
    resultBackView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
