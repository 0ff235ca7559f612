/*
 * Registers CouponModule as the only native module of this React Native package and adds no view
 * managers.
 */
package com.solrotor.rnmodules.coupon;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CouponPackage implements ReactPackage {
  @NonNull
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Each call builds a fresh CouponModule, which overwrites CouponModule's static context.
    return Arrays.<NativeModule>asList(new CouponModule(reactContext));
  }

  @NonNull
  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

}
