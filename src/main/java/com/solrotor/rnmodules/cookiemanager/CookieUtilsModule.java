/*
 * Bridges cookie operations to JS as "CookieUtilsModule", mostly by delegating to CookieUtils and
 * resolving once the call returns. setFromResponse instead feeds each string through React
 * Native's ForwardingCookieHandler as a Set-cookie header for the given URI. The set and sync
 * methods first convert the JS array to String[]. A null array clears all cookies in setCookies
 * and syncCookies, setCookies also clears on an empty array, and setFromResponse just resolves on
 * null.
 */
package com.solrotor.rnmodules.cookiemanager;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.network.ForwardingCookieHandler;
import com.solrotor.utils.CookieUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CookieUtilsModule extends ReactContextBaseJavaModule {

  /**
   * Built once per module from the React context; only setFromResponse uses it.
   */
  private ForwardingCookieHandler cookieHandler;

  public CookieUtilsModule(ReactApplicationContext reactContext) {
    super(reactContext);

    cookieHandler = new ForwardingCookieHandler(reactContext);
  }

  @Override
  public String getName() {
    return "CookieUtilsModule";
  }

  @ReactMethod
  public void getCookies(String domain, Promise promise) {
    String cookies = CookieUtils.getCookies(domain);

    promise.resolve(cookies);
  }

  @ReactMethod
  public void getFromResponse(String domain, Promise promise) {
    String cookies = domain;

    promise.resolve(cookies);
  }

  @ReactMethod
  public void removeAllCookie(Promise promise) {
    CookieUtils.removeAllCookie();

    promise.resolve(null);
  }

  @ReactMethod
  public void removeCookiesByUrl(String url, Promise promise) {
    CookieUtils.removeCookiesByUrl(url);

    promise.resolve(null);
  }

  @ReactMethod
  public void setCookies(String domain, @Nullable ReadableArray cookies, Promise promise) {
    if (cookies == null) {
      CookieUtils.removeAllCookie();
      promise.resolve(null);
      return;
    }

    // Arrays.copyOf with String[].class throws ArrayStoreException if any element is not a string,
    // e.g. ["a=1", 2] fails on the 2.
    Object[] objCookies = cookies.toArrayList().toArray();
    String[] strCookies = Arrays.copyOf(objCookies, cookies.toArrayList().size(), String[].class);
    if (strCookies.length <= 0) {
      CookieUtils.removeAllCookie();
      promise.resolve(null);
      return;
    }

    // Resolves with whatever CookieUtils.setCookies returns for the domain and strings.
    promise.resolve(CookieUtils.setCookies(domain, strCookies));
  }

  @ReactMethod
  public void setFromResponse(String domain, @Nullable ReadableArray cookies, Promise promise) throws URISyntaxException {
    if (cookies == null) {
      promise.resolve(null);
      return;
    }
    Object[] objCookies = cookies.toArrayList().toArray();
    String[] strCookies = Arrays.copyOf(objCookies, cookies.toArrayList().size(), String[].class);
    for (String cookieString : strCookies) {
      // Each cookie gets its own single-entry header map and its own put call. A malformed domain
      // makes new URI throw URISyntaxException, which leaves the method before the promise
      // settles.
      HashMap<String, List<String>> map = new HashMap<String, List<String>>();
      map.put("Set-cookie", Collections.singletonList(cookieString));
      URI url = new URI(domain);
      cookieHandler.put(url, map);
    }

    promise.resolve(null);
  }

  @ReactMethod
  public void syncCookies(String domain, @Nullable ReadableArray cookies) {

    // Unlike setCookies, an empty array does nothing here, and only null clears every cookie; with
    // no Promise, JS cannot await completion.
    if (cookies != null) {
      Object[] objCookies = cookies.toArrayList().toArray();
      String[] strCookies = Arrays.copyOf(objCookies, cookies.toArrayList().size(), String[].class);
      if (strCookies.length > 0) {
        CookieUtils.syncCookies(domain, strCookies);
      }
    }
    else {
      CookieUtils.removeAllCookie();
    }

  }

}
