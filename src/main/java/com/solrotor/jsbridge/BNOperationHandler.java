/*
 * Dispatches one JavaScript bridge call to a native action chosen by the function name parsed from
 * the JSON payload. Each case parses the same payload again into a model that matches its own
 * extraData shape. It then calls a helper for the clipboard, sharing, links, brightness, images,
 * email, phone, loading dialog, toasts, key-value storage, remote config, device info, version
 * checks, analytics or biometrics. Results go back to the page as strings through the
 * CompletionHandler, either at once or later from a helper callback. Unknown function names show
 * an alert and complete with no value.
 */
package com.solrotor.jsbridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.hkbn.myaccount.R;
import com.solrotor.api.ApiInterface;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.containers.popup.UnHandleAlertView;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNLinking;
import com.solrotor.helper.BNTempStorage;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.BNUser;
import com.solrotor.helper.HKBNAnalytics;
import com.solrotor.models.local.bridge.AnalyticsJSModel;
import com.solrotor.models.local.bridge.AyncStoreJSModel;
import com.solrotor.models.local.bridge.ConfigJSModel;
import com.solrotor.models.local.bridge.EmailJSModel;
import com.solrotor.models.local.bridge.MobileNumJSModel;
import com.solrotor.models.local.bridge.OperationJSModel;
import com.solrotor.models.local.bridge.StringDataJSModel;
import com.solrotor.models.local.bridge.TealiumJSModel;
import com.solrotor.models.local.bridge.ToastJSModel;
import com.solrotor.models.local.bridge.UrlJSModel;
import com.solrotor.rnmodules.idfa.IDFAUtils;
import com.solrotor.sdkhelper.AlipayHKHelper;
import com.solrotor.sdkhelper.biometrics.BiometricsUtils;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.BrightnessUtils;
import com.solrotor.utils.ImageUtils;
import com.solrotor.utils.LocalStoreUtils;
import com.solrotor.utils.ShareUtils;
import com.solrotor.utils.ToastUtils;
import com.solrotor.utils.UpgradeUtils;
import com.solrotor.views.LoadingDialog;

import java.util.HashMap;

import unnamed.JsonUtils;

import wendu.dsbridge.CompletionHandler;

public class BNOperationHandler {
    public static void handle(BaseWebView webView, String data, CompletionHandler<String> handler){
        // The web view is expected to hold a MutableContextWrapper, and the cast throws
        // ClassCastException for any other context. Unwrapping it gives the real host, which the
        // Activity checks below use to decide whether UI actions can run.
        final Context context = ((MutableContextWrapper) webView.getContext()).getBaseContext();
        // Only the function field is used from this parse; each case parses the payload string
        // again into the model that fits its extraData.
        OperationJSModel jsModel = JsonUtils.fromJson(OperationJSModel.class, data);
        switch(jsModel.function) {
            case "copy": {
                // For this case extraData is a plain string; completing with no value tells the
                // page the copy has been made.
                String value = JsonUtils.fromJson(StringDataJSModel.class, data).extraData;
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Copy", value));
                handler.complete();
                break;
            }
            case "share": {
                String value = JsonUtils.fromJson(StringDataJSModel.class, data).extraData;
                if(!TextUtils.isEmpty(value)) ShareUtils.open(context, value);
                break;
            }
            case "Linking.openURL": {
                // Here extraData is an object with a url field; the value goes through
                // BNURL.getURLDecoderString before opening, while canOpenURL below checks the raw
                // value.
                String url = JsonUtils.fromJson(UrlJSModel.class, data).extraData.url;
                if(!TextUtils.isEmpty(url)) BNLinking.openBrowser(context, BNURL.getURLDecoderString(url));
                break;
            }
            case "Linking.canOpenURL": {
                String url = JsonUtils.fromJson(UrlJSModel.class, data).extraData.url;
                // The boolean result is sent to the page as the text true or false.
                if(!TextUtils.isEmpty(url)) handler.complete(String.valueOf(BNLinking.canOpenURL(context, url)));
                break;
            }
            case "getBrightness": {
                // Brightness is read only when the host is an Activity, and the value is sent as
                // its String.valueOf text.
                if(context instanceof Activity) handler.complete(String.valueOf(BrightnessUtils.getSystemBrightness((Activity)context)));
                break;
            }
            case "setBrightness": {
                String brightness = JsonUtils.fromJson(StringDataJSModel.class, data).extraData;
                if(!TextUtils.isEmpty(brightness) && context instanceof Activity) {
                    // extraData arrives as text, so "0.5" parses to 0.5f; a non-numeric string
                    // makes Float.valueOf throw NumberFormatException.
                    float value = Float.valueOf(String.valueOf(brightness));
                    final Activity activity = (Activity) context;
                    final float finalValue = value;
                    // Window brightness is changed on the UI thread because JavascriptInterface
                    // calls arrive on a WebView background thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BrightnessUtils.setScreenBrightness(activity, finalValue);
                        }
                    });

                }
                break;
            }
            case "Image.saveFromUrl": {
                String url = JsonUtils.fromJson(StringDataJSModel.class, data).extraData;
                // Saving reports through a callback; the toast text is picked from string
                // resources by the success flag alone, and the message argument is not shown.
                ImageUtils.saveImageFromUrl(context, url, new ImageUtils.OnSaveCallBack() {
                    @Override
                    public void onSave(boolean success, String message) {
                        if (success) {
                            ToastUtils.showShort(context.getResources().getString(R.string.common_download_success));
                        } else {
                            ToastUtils.showShort(context.getResources().getString(R.string.common_download_failure));
                        }
                    }
                });
                break;
            }
            case "Image.saveQRCode": {
                String url = JsonUtils.fromJson(StringDataJSModel.class, data).extraData;
                // A null callback is passed, so the page gets no report of the QR code save.
                ImageUtils.saveImageQRCode(context, url, null);
                break;
            }
            case "System.sendEmail": {
                EmailJSModel emailJSModel = JsonUtils.fromJson(EmailJSModel.class, data);
                // Both the extraData object and a non-empty email must be present before the email
                // helper is called; otherwise the call does nothing.
                if(emailJSModel.extraData != null && !TextUtils.isEmpty(emailJSModel.extraData.email)) {
                    AppUtils.sendEmail(context, emailJSModel.extraData.email);
                }
                break;
            }
            case "System.callPhone": {
                MobileNumJSModel mobileNumJSModel = JsonUtils.fromJson(MobileNumJSModel.class, data);
                if(mobileNumJSModel.extraData != null && !TextUtils.isEmpty(mobileNumJSModel.extraData.mobileNo))
                    AppUtils.callPhoneBoard(context, mobileNumJSModel.extraData.mobileNo);
                break;
            }
            case "Loading.showLoading": {
                // The loading dialog is shown or hidden only for an Activity host; the page must
                // pair showLoading with hideLoading itself.
                if(context instanceof Activity) LoadingDialog.showLoading(context);
                break;
            }
            case "Loading.hideLoading": {
                if(context instanceof Activity) LoadingDialog.hideLoading();
                break;
            }
            case "Toast.showToast": {
                ToastJSModel toastJSModel = JsonUtils.fromJson(ToastJSModel.class, data);
                if(toastJSModel.extraData != null && !TextUtils.isEmpty(toastJSModel.extraData.message)) {
                    ToastUtils.showShort(toastJSModel.extraData.message);
                }
                break;
            }
            case "Broadcast.sendMessage": {
                String message = JsonUtils.fromJson(StringDataJSModel.class, data).extraData;
                // A non-empty message is forwarded to PostMessageHandler only when the host is an
                // Activity.
                if (!TextUtils.isEmpty(message) && context instanceof Activity) PostMessageHandler.sendMessage(message);
                break;
            }
            case "jsAysncStorage.getItem": {
                AyncStoreJSModel storeJSModel = JsonUtils.fromJson(AyncStoreJSModel.class, data);
                if(storeJSModel.extraData != null) {
                    // jsAysncStorage reads through LocalStoreUtils with an empty-string default,
                    // so a missing key returns "" rather than null; with no extraData the page
                    // still gets an empty completion.
                    String value =  LocalStoreUtils.getInstance().getString(storeJSModel.extraData.item, "");
                    handler.complete(value);
                } else {
                    handler.complete();
                }
                break;
            }
            case "jsAysncStorage.setItem": {
                AyncStoreJSModel storeJSModel = JsonUtils.fromJson(AyncStoreJSModel.class, data);
                if(storeJSModel.extraData != null) {
                    // Any extraData is stored as given, even with a null item or value, and the
                    // handler completes whether or not a write was made.
                    LocalStoreUtils.getInstance().putString(storeJSModel.extraData.item, storeJSModel.extraData.value);
                }
                handler.complete();
                break;
            }
            case "jsStorage.getItem": {
                AyncStoreJSModel storeJSModel = JsonUtils.fromJson(AyncStoreJSModel.class, data);
                if(storeJSModel.extraData != null) {
                    // jsStorage uses BNTempStorage, a separate store from jsAysncStorage, and
                    // returns its value as given with no default.
                    String value =  BNTempStorage.getInstance().getItem(storeJSModel.extraData.item);
                    handler.complete(value);
                }
                break;
            }
            case "jsStorage.setItem": {
                AyncStoreJSModel storeJSModel = JsonUtils.fromJson(AyncStoreJSModel.class, data);
                if(storeJSModel.extraData != null) {
                    BNTempStorage.getInstance().setItem(storeJSModel.extraData.item, storeJSModel.extraData.value);
                }
                handler.complete();
                break;
            }
            case "Config.getAzureConfig": {
                ConfigJSModel configJSModel = JsonUtils.fromJson(ConfigJSModel.class, data);
                // Unlike most cases, a null handler, model or extraData is tolerated here and the
                // call simply ends.
                if (handler != null && configJSModel != null && configJSModel.getExtraData() != null) {
                    String urlKey = configJSModel.getExtraData().getUrlKey();
                    String urlPath = configJSModel.getExtraData().getUrlPath();
                    // The source is chosen in order: neither key nor path gives an empty URL; a
                    // key wins and is resolved through AppUtils.getBuildConfigValue; otherwise a
                    // path not starting with http is joined to the fixed storage base, so
                    // "/cfg/a.json" becomes that base followed by /cfg/a.json.
                    if(TextUtils.isEmpty(urlKey) && TextUtils.isEmpty(urlPath)) urlPath = "";
                    else if(!TextUtils.isEmpty(urlKey)) urlPath = AppUtils.getBuildConfigValue(urlKey);
                    else if(!urlPath.startsWith("http")) urlPath =  "https://storage.example" + urlPath;
                    // An empty result, including a key that resolves to an empty or null value,
                    // completes with an empty string without sending a request.
                    if(!TextUtils.isEmpty(urlPath)){
                        ApiInterface.getAzureJsonConfig(urlPath, new BNRequestor.IRequestListener() {
                            @Override
                            public void onCallBack(BNResponse response) {
                                // Only status 200 returns the JSON body; any other status
                                // completes with an empty string.
                                if(response.getStatus() == 200) handler.complete(response.getJsonString());
                                else handler.complete("");
                            }
                        });
                    }else handler.complete("");
                }
                break;
            }
            case "DeviceInfo.getDeviceInfo": {
                // Device details are gathered synchronously into a flat string map and sent as one
                // JSON object with six keys.
                HashMap<String, String> deviceMap = new HashMap<>();
                deviceMap.put("deviceId", AppUtils.getUniqueIdSync());
                deviceMap.put("deviceSystem", "Android");
                deviceMap.put("deviceModel", AppUtils.getModel());
                deviceMap.put("deviceVersion", AppUtils.getOsVersion());
                deviceMap.put("appVersion",  AppUtils.getVersionName());
                deviceMap.put("adId", AppUtils.getIDFA());
                String deviceJsonStr = new Gson().toJson(deviceMap);
                if (handler != null) handler.complete(deviceJsonStr);
                break;
            }
            case "URLScheme.startAlipayHKApp": {
                UrlJSModel urlJSModel = JsonUtils.fromJson(UrlJSModel.class, data);
                if(urlJSModel.extraData != null && !TextUtils.isEmpty(urlJSModel.extraData.url) && urlJSModel.extraData.url.startsWith("alipayhk://")) {
                    if (!AlipayHKHelper.isInstallAlipayHK()) {
                        AlipayHKHelper.go2DownloadPage(context);
                    } else {
                        BNLinking.openBrowser(context, urlJSModel.extraData.url);
                    }
                }
                break;
            }
            case "IDFA.get": {
                // The id from IDFAUtils arrives in a callback and is passed to the page unchanged.
                IDFAUtils.get(new IDFAUtils.CallBack() {
                    @Override
                    public void onFinish(String adid) {
                        handler.complete(adid);
                    }
                });
                break;
            }
            case "CheckVersion.start": {
                if(context instanceof Activity) {
                    // Runs only for an Activity host; the integer type from the check is wrapped
                    // as a status string, so type 2 gives {"status":"2"}.
                    UpgradeUtils.checkVerson((Activity) context, new UpgradeUtils.UpdateCallBack(){
                        @Override
                        public void onType(int type) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("status", String.valueOf(type));
                            String jsonStr = new Gson().toJson(map);
                            handler.complete(jsonStr);
                        }
                    });
                }
                break;
            }
            case "Tealium.trackView": {
                TealiumJSModel tealiumJSModel = JsonUtils.fromJson(TealiumJSModel.class, data);
                // trackView passes params unchanged, while trackEvent below first filters them
                // through filterEventMap.
                if(tealiumJSModel.getExtraData() != null)
                    HKBNAnalytics.trackViewV2(tealiumJSModel.getExtraData().getTitle(), tealiumJSModel.getExtraData().getParams());
                break;
            }
            case "Tealium.trackEvent": {
                TealiumJSModel tealiumJSModel = JsonUtils.fromJson(TealiumJSModel.class, data);
                if(tealiumJSModel.getExtraData() != null)
                    HKBNAnalytics.trackEvent(tealiumJSModel.getExtraData().getTitle(), HKBNAnalytics.filterEventMap(tealiumJSModel.getExtraData().getParams()));
                break;
            }
            case "Analytics.trackEvent": {
                AnalyticsJSModel analyticsJSModel = JsonUtils.fromJson(AnalyticsJSModel.class, data);
                if(analyticsJSModel.getExtraData() != null)
                    HKBNAnalytics.trackEventV2(analyticsJSModel.getExtraData().getEventName(), analyticsJSModel.getExtraData().getEventMap());
                break;
            }
            case "Biometrics.isSensorAvailable": {
                BiometricsUtils.isSensorAvailable(context, new BiometricsUtils.IAvailableCallback() {
                    @Override
                    public void onAvailable(boolean available, String error) {
                        ArrayMap<String,Object> map = new ArrayMap<>();
                        // The reply always has three keys: available, a fixed type label only when
                        // available, and the error text only when unavailable; for example,
                        // unavailable with error E gives available false, biometryType "" and
                        // error "E".
                        map.put("available", available);
                        map.put("biometryType", available ?  "Biometrics" : "");
                        map.put("error", available ?  "" : error);
                        String json = new Gson().toJson(map);
                        handler.complete(json);
                    }
                });
                break;
            }
            case "Biometrics.getBiometricRegisteredPPS": {
                String pps = BNUser.getBiometricRegisteredPPS();
                // The stored pps is wrapped in a one-key map so the page receives a JSON object
                // rather than a bare string.
                ArrayMap<String,Object> map = new ArrayMap<>();
                map.put("pps", pps);
                String json = new Gson().toJson(map);
                handler.complete(json);
                break;
            }
            case "requestRefreshCoupon": {
                PostMessageHandler.refreshCoupon();
                break;
            }
            default: {
                // Unknown function names show the unhandled-call alert and complete with no value
                // so the page call returns.
                UnHandleAlertView.showView(context);
                handler.complete();
            }
        }
    }
}
