/*
 * Connects the home header holder to its inflated layout. The constructor finds each view by
 * resource id, stores the typed ones on the holder's fields, and attaches debounced click
 * listeners that call the holder's handler methods. The seven clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners later. Construction must run
 * on the UI thread, with a layout that contains every id. unbind undoes the binding once and
 * throws on any later call.
 */
package com.solrotor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkbn.myaccount.R;

public class HomeAdapter$HomeHeader_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  public HomeAdapter.HomeHeader target;

  /**
   * Each View field below keeps a clickable view only so unbind can clear its listener. For the
   * message and setting views, these fields are the only reference this binding keeps.
   */
  public View loginView;

  public View serviceFunctionView;

  public View referralView;

  public View liveChatMsgView;

  public View whatsAppView;

  public View messageView;

  public View settingView;

  @UiThread
  public HomeAdapter$HomeHeader_ViewBinding(HomeAdapter.HomeHeader target, View source) {
    this.target = target;

    target.mMessageTag = Utils.findRequiredViewAsType(source, R.id.home_message_tag, "field 'mMessageTag'", TextView.class);
    // This lookup is required: if the layout lacks the id, ButterKnife throws
    // IllegalStateException with the quoted description. A layout change that drops an id
    // therefore fails here at bind time rather than later as a null field.
    View view = Utils.findRequiredView(source, R.id.home_login, "field 'mLoginButton' and method 'onClickLogin'");
    // The one view found above serves both the field and the listener. castView throws if that
    // view is not a TextView.
    target.mLoginButton = Utils.castView(view, R.id.home_login, "field 'mLoginButton'", TextView.class);
    loginView = view;
    // ButterKnife's debouncing ignores a click that arrives before the main thread re-enables its
    // listeners, and that state is shared by every DebouncingOnClickListener. A fast double tap
    // therefore calls onClickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_service_function, "field 'mHeaderEntiresIcon' and method 'onClickServiceFunction'");
    target.mHeaderEntiresIcon = Utils.castView(view, R.id.home_service_function, "field 'mHeaderEntiresIcon'", FrameLayout.class);
    serviceFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler is passed the clicked view; the other handlers take no argument.
        target.onClickServiceFunction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_referral_function, "field 'mReferralEntriesIcon' and method 'onClickReferral'");
    target.mReferralEntriesIcon = Utils.castView(view, R.id.home_referral_function, "field 'mReferralEntriesIcon'", FrameLayout.class);
    referralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReferral();
      }
    });
    target.mServiceImageView = Utils.findRequiredViewAsType(source, R.id.home_service_function_img, "field 'mServiceImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_icon_liveChatMsg, "field 'mliveChatMsgIcon' and method 'onClickliveChatMsg'");
    target.mliveChatMsgIcon = Utils.castView(view, R.id.home_icon_liveChatMsg, "field 'mliveChatMsgIcon'", FrameLayout.class);
    liveChatMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickliveChatMsg();
      }
    });
    target.mliveChatMsgTag = Utils.findRequiredViewAsType(source, R.id.home_liveChatMsg_tag, "field 'mliveChatMsgTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_icon_whatsapp, "field 'mWhatsAppIcon' and method 'onClickWhatsApp'");
    target.mWhatsAppIcon = Utils.castView(view, R.id.home_icon_whatsapp, "field 'mWhatsAppIcon'", FrameLayout.class);
    whatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWhatsApp();
      }
    });
    // The holder has no field for this view, so only its click handler is wired, and messageView
    // holds the reference needed for unbind.
    view = Utils.findRequiredView(source, R.id.home_icon_message, "method 'onClickMessage'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_icon_setting, "method 'onClickSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeHeader target = this.target;
    // target doubles as the bound flag. After the first unbind it is null, so a second call throws
    // instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTag = null;
    target.mLoginButton = null;
    target.mHeaderEntiresIcon = null;
    target.mReferralEntriesIcon = null;
    target.mServiceImageView = null;
    target.mliveChatMsgIcon = null;
    target.mliveChatMsgTag = null;
    target.mWhatsAppIcon = null;

    // Each listener is removed before its saved view field is nulled, so the views stop holding
    // anonymous listeners that reference the holder.
    loginView.setOnClickListener(null);
    loginView = null;
    serviceFunctionView.setOnClickListener(null);
    serviceFunctionView = null;
    referralView.setOnClickListener(null);
    referralView = null;
    liveChatMsgView.setOnClickListener(null);
    liveChatMsgView = null;
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
