/*
 * Carries the settings of one HTTP call and builds them through a fluent Builder whose setters
 * only record values. build() copies those values into a new request, then assembles the header
 * map in a fixed order: caller headers, a Bearer token from the stored session, a Basic credential
 * that replaces it, then fixed client headers and a role header. Device details can be merged into
 * the body parameters, and skipHeader finally drops the whole header map. The finished object is
 * read by BNRequestor, which dispatches it by method and url.
 */
package com.solrotor.api.networker;

import android.text.TextUtils;
import android.util.Base64;

import com.solrotor.helper.BNUser;
import com.solrotor.rnmodules.storemanager.StoreManager;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.Base64Utils;
import com.solrotor.utils.EncryptionUtils;
import com.solrotor.utils.I18Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BNRequest {
    public enum REQUEST_TYPE {
        GET, POST, PUT, DELETE
    }

    /**
     * build() sets retryCount to 0, checkMaint to false, and ignoreErrorCodes and responseMapClass
     * to null whatever the builder held, so these change only if assigned on the object
     * afterwards.
     */
    public int retryCount;
    public boolean checkQueue;
    public boolean checkMaint;
    public int[] ignoreErrorCodes;

    /**
     * Null when the builder's skipHeader was true; otherwise it holds at least the platform,
     * language, content-type and trace headers.
     */
    public Map<String, String> header;
    public Map<String, Object> params;

    public REQUEST_TYPE method;
    public boolean showLoading;
    public boolean showError;

    public String url;
    public String methodName;
    public String responseMapClass;

    public String loginUserName;
    public String loginPassword;

    public static final class Builder {
        public String url;
        public String methodName;
        public REQUEST_TYPE method;
        public boolean showLoading;
        public boolean showError;
        /**
         * Queue checking stays on unless checkQueue(false) is called.
         */
        public boolean checkQueue = true;
        public boolean basicAuth;
        public boolean skipAuthHeader;
        public boolean skipHeader;
        public boolean withDeviceParams;
        public String loginUserName;
        public String loginPassword;
        public Map<String, Object> params;
        /**
         * Raw map: build() casts each value to String, so a non-String value throws
         * ClassCastException.
         */
        public Map headers;

        public Builder() {
        }

        public Builder basicAuth(boolean basicAuth) {
            this.basicAuth = basicAuth;
            return this;
        }

        public BNRequest build() {
            BNRequest req = new BNRequest();
            req.header = new HashMap<String, String>();
            req.url = this.url;
            req.method = this.method;
            req.methodName = this.methodName;
            req.showLoading = this.showLoading;
            req.showError = this.showError;
            req.ignoreErrorCodes = null;
            req.retryCount = 0;
            req.checkMaint = false;
            req.checkQueue = this.checkQueue;
            req.responseMapClass = null;
            // The request shares the caller's params map rather than copying it.
            req.params = this.params;
            req.loginUserName = this.loginUserName;
            req.loginPassword = this.loginPassword;

            // Caller headers go in first, so any later put with the same name, such as
            // Content-Type or Authorization, replaces the caller's value.
            if (headers != null && !headers.isEmpty()) {
                Set<String> keys = headers.keySet();
                for (String key : keys) {
                    String value = (String) headers.get(key);
                    req.header.put(key, value);
                }
            }

            // A Bearer token is added only with a stored session, a non-empty token,
            // skipAuthHeader off and a customerRole other than neverLogin.
            if(StoreManager.getInstance().getState().session != null) {
                String accessToken = StoreManager.getInstance().getState().session.accessToken;
                String role = StoreManager.getInstance().getState().customerRole;

                if (!skipAuthHeader && !role.equals("neverLogin") && !TextUtils.isEmpty(accessToken))
                    req.header.put("Authorization", "Bearer " + accessToken);
            }

            // Put after the Bearer header, so Basic auth wins when both apply; with user u and
            // password p the value is Basic plus the NO_WRAP Base64 of u:p. If either credential
            // is empty, any Bearer header stays in place.
            if (basicAuth && !TextUtils.isEmpty(loginUserName) && !TextUtils.isEmpty(loginPassword)) {
                req.header.put("Authorization", "Basic " + Base64Utils.encodeToString(loginUserName + ":" + loginPassword, Base64.NO_WRAP));
            }

            req.header.put("platform", "app");
            // en-US when I18Utils reports English, zh-HK in every other case.
            req.header.put("Accept-Language", I18Utils.isEnglish() ? "en-US" : "zh-HK");
            req.header.put("Content-Type", "application/json");
            // A fresh trace id is drawn on each build(), so two builds from one Builder get
            // different ids.
            req.header.put("myhkbnTraceId", EncryptionUtils.getRandomTraceId());

            // This role comes from BNUser, separate from the store's customerRole checked above,
            // and is sent only when non-empty.
            String role = BNUser.getApiRoleString();
            if (!TextUtils.isEmpty(role))
                req.header.put("role", role);

            if (withDeviceParams) {
                HashMap<String, Object> deviceParams = new HashMap<>();
                deviceParams.put("deviceId", AppUtils.getUniqueIdSync());
                deviceParams.put("deviceSystem", "Android");
                deviceParams.put("deviceModel", AppUtils.getModel());
                deviceParams.put("deviceVersion", AppUtils.getOsVersion());
                deviceParams.put("appVersion", AppUtils.getVersionName());
                deviceParams.put("adId", AppUtils.getIDFA());
                deviceParams.put("deviceNotification", AppUtils.getDeviceNotification());

                // Without caller params the device map becomes the body; otherwise the device keys
                // are merged into the caller's map, which req.params already references, so that
                // map is changed in place and same-named keys are overwritten.
                if (this.params == null) {
                    req.params = deviceParams;
                } else {
                    this.params.putAll((Map) deviceParams);
                }
            }

            // Runs last, discarding every header built above, Authorization included.
            if (skipHeader) req.header = null;

            return req;
        }

        public Builder checkQueue(boolean checkQueue) {
            this.checkQueue = checkQueue;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder loginPassword(String loginPassword) {
            this.loginPassword = loginPassword;
            return this;
        }

        public Builder loginUserName(String loginUserName) {
            this.loginUserName = loginUserName;
            return this;
        }

        public Builder method(REQUEST_TYPE method) {
            this.method = method;
            return this;
        }

        public Builder methodName(String methodName) {
            this.methodName = methodName;
            return this;
        }

        public Builder params(Map params) {
            this.params = params;
            return this;
        }

        public Builder showError(boolean showError) {
            this.showError = showError;
            return this;
        }

        public Builder showLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public Builder skipAuthHeader(boolean skipAuthHeader) {
            this.skipAuthHeader = skipAuthHeader;
            return this;
        }

        // skipHeader will ignore header in basicAuth, skipAuthHeader
        public Builder skipHeader(boolean skipHeader) {
            this.skipHeader = skipHeader;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder withDeviceParams(boolean withDeviceParams) {
            this.withDeviceParams = withDeviceParams;
            return this;
        }
    }
}
