/*
 * Lets native code ask the JS side to refresh coupon data by emitting device events through the
 * most recently created module's context, and lets JS report back when done. State is static: the
 * constructor sets context, refreshCoupon stores mListener, and refreshCouponComplete invokes it.
 * Each emitter returns silently when no module exists yet or StoreManager reports it is not
 * configured.
 */
package com.solrotor.rnmodules.coupon;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.solrotor.jsbridge.PostMessageHandler;
import com.solrotor.rnmodules.storemanager.StoreManager;

public class CouponModule extends ReactContextBaseJavaModule {
  /**
   * Static so the static refresh methods can emit without an instance; each new module overwrites
   * it.
   */
  public static ReactApplicationContext context;
  public static CouponListener mListener;

  public CouponModule(ReactApplicationContext reactContext) {
    super(reactContext);
    CouponModule.context = reactContext;
  }

  @NonNull
  @Override
  public String getName() {
    return "BNCouponModule";
  }

  public interface CouponListener {
    void onRefresh();
  }

  public static void refreshCoupon(CouponListener listener) {
    if(context == null || !StoreManager.getInstance().isConfig()){
      return;
    }

    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("refreshCoupon", null);
    // Stored only after a successful emit, replacing any earlier listener. It is never cleared, so
    // each later refreshCouponComplete calls it again, and an early return keeps the old one.
    mListener = listener;
  }

  public static void refreshCouponSummary() {
    if(context == null || !StoreManager.getInstance().isConfig()){
      return;
    }

    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("refreshCouponSummary", null);
  }

  public static void refreshSpecial() {
    if(context == null || !StoreManager.getInstance().isConfig()){
      return;
    }

    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("refreshSpecial", null);
  }

  @ReactMethod()
  public void refreshCouponComplete() {
    if (mListener != null) {
      mListener.onRefresh();
    }
  }

  @ReactMethod()
  public void refreshWebCoupon() {
    PostMessageHandler.refreshCoupon();
  }
}
