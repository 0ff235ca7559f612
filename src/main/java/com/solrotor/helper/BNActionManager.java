/*
 * Carries out an entry point's action according to its type: opening a named screen, starting a
 * given activity class, or opening a URL outside the app or in the in-app browser. URL types
 * resolve their value through getUrl, which either uses the value as is or looks up a
 * language-suffixed static String in BuildConfig by reflection. The EC_ and LOGIN_ types send
 * users who are not logged in to the Login screen, passing the target page and URL as parameters.
 * The EC_ types also show a toast instead of opening anything for NC or family roles.
 */
package com.solrotor.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrotor.BuildConfig;
import com.hkbn.myaccount.R;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class BNActionManager {

    public static void onEntryPointClick(Context context, BNEntryPoint.TYPE type, Object object) {
        switch (type) {
            case PAGE: {
                // The object's string form is used as the screen name.
                BNLinking.openScreen(context, String.valueOf(object), null);
                break;
            }
            case NPAGE: {
                // For NPAGE the object must be a Class, and the context must be an Activity for
                // the transition cast below.
                Class activityCls = (Class) object;
                Intent intent = new Intent(context, activityCls);
                intent.putExtra("extra_from", "extra_home");
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.fade_out);
                break;
            }
            case LINK: {
                String url = getUrl(object);
                if (!TextUtils.isEmpty(url)) {
                    BNLinking.openUrl(context, url);
                }
                break;
            }
            case WEB: {
                String url = getUrl(object);
                if (!TextUtils.isEmpty(url)) {
                    BNLinking.openInAppBrowser(context, url, "");
                }
                break;
            }
            case EC_LINK: {
                String url = getUrl(object);
                // An empty URL matches this empty branch, so nothing happens. The same pattern
                // repeats in the other login-checked cases.
                if (TextUtils.isEmpty(url)) {
                } else if (!BNUser.isLogined()) {
                    Map<String, Object> params = new HashMap<>();
                    // After login, the Login screen receives the page to open and its URL. LINK
                    // types pass a "HomeWebView" page name and WEB types a "NativeWebView" page
                    // name.
                    params.put("specifiedPage", "ECHomeWebView");
                    params.put("specifiedPageDirectURL", url);
                    BNLinking.openScreen(context, "Login", params);
                } else if (BNUser.isNcOrFamilyRole()) {
                    ToastUtils.showShort(context.getResources().getString(R.string.homepage_function_only_for_ec));
                } else {
                    BNLinking.openUrl(context, url);
                }
                break;
            }
            case EC_WEB: {
                String url = getUrl(object);
                if (TextUtils.isEmpty(url)) {
                } else if (!BNUser.isLogined()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("specifiedPage", "ECNativeWebView");
                    params.put("specifiedPageDirectURL", url);
                    BNLinking.openScreen(context, "Login", params);
                } else if (BNUser.isNcOrFamilyRole()) {
                    ToastUtils.showShort(context.getResources().getString(R.string.homepage_function_only_for_ec));
                } else {
                    BNLinking.openInAppBrowser(context, url, "");
                }
                break;
            }
            case LOGIN_LINK: {
                String url = getUrl(object);
                if (TextUtils.isEmpty(url)) {
                } else if (!BNUser.isLogined()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("specifiedPage", "LoginHomeWebView");
                    params.put("specifiedPageDirectURL", url);
                    BNLinking.openScreen(context, "Login", params);
                } else {
                    BNLinking.openUrl(context, url);
                }
                break;
            }
            case LOGIN_WEB: {
                String url = getUrl(object);
                if (TextUtils.isEmpty(url)) {
                } else if (!BNUser.isLogined()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("specifiedPage", "LoginNativeWebView");
                    params.put("specifiedPageDirectURL", url);
                    BNLinking.openScreen(context, "Login", params);
                } else {
                    BNLinking.openInAppBrowser(context, url, "");
                }
                break;
            }
        }
    }

    // Either the value itself is a URL, or it names a static String in BuildConfig suffixed with _TC / _EN
    private static String getUrl(Object object) {
        String url = "";
        // Any value whose string contains "http" is taken as a ready URL.
        if (String.valueOf(object).contains("http")) {
            url = String.valueOf(object);
        } else {
            // Language "zh" maps to the TC suffix, and every other language maps to EN.
            String lang = I18Utils.getLanguage().equals("zh") ? "TC" : "EN";
            // For example, a value "HELP" with language "zh" looks for a field named "HELP_TC".
            String fieldName = object + "_" + lang;
            Field[] fields = BuildConfig.class.getDeclaredFields();
            try {
                for (Field field : fields) {
                    field.setAccessible(true);
                    // A field matches only if it is a static String whose name equals the suffixed
                    // name exactly. The first match is returned at once.
                    if (field.getType().toString().endsWith("java.lang.String")
                            && Modifier.isStatic(field.getModifiers())
                            && field.getName().equals(fieldName)) {
                        // For a static field the argument to get is ignored.
                        url = String.valueOf(field.get(BuildConfig.class));
                        return url;
                    }
                }
            } catch (Exception e) {
                // A reflection error, or no matching field, leaves the result empty, so callers
                // skip the action.
                e.printStackTrace();
            }
        }
        return url;
    }
}
