/*
 * Wraps the app's backend and remote-config endpoints as static calls that each send one request
 * and report back through an IRequestListener. Most methods build a BNRequest, either with
 * MapUtils helpers or with BNRequest.Builder directly, and hand it to BNRequestor.sendRequest,
 * which owns the network work and the callback. Several methods read the signed-in user's role,
 * PPS or login state from BNUser when they are called, and use it to pick a versioned path, pick
 * an HTTP verb or skip the request. Login and session calls encrypt identifying fields with a
 * per-call BNCryptor and send that cryptor's AES values as headers. Config JSON files are fetched
 * through URLs produced by AzureBlobSASTokenGenerator.grantFEConfigAccessUrl, with skipHeader set.
 */
package com.solrotor.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.hkbn.myaccount.R;
import com.solrotor.MainApplication;
import com.solrotor.api.networker.BNRequest;
import com.solrotor.api.networker.BNRequestor;
import com.solrotor.api.networker.BNRequestor.IRequestListener;
import com.solrotor.api.networker.BNResponse;
import com.solrotor.helper.BNCryptor;
import com.solrotor.helper.BNUser;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.EncryptionUtils;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.azurestorage.AzureBlobSASTokenGenerator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import unnamed.MapUtils;

/**
 * Holds no fields or instance state, so every result depends only on the arguments and on what
 * BNUser, AppUtils and I18Utils return at the moment of the call; calling the same method after a
 * role change can hit a different path.
 */
public class ApiInterface {

    /**
     * GET - AIO Campaign
     */
    public static void getAioCampaignInfo(Context context,IRequestListener listener) {
        // The URL is fixed, with no role check. The last buildRequest argument is false here, as
        // in every buildRequest call in this class.
        String url = "https://account-api.example/personal/account/encrypt/customerInfo";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getAioCampaign", false);
        BNRequestor.sendRequest(context, request, listener);
    }


    /**
     * GET - Smart TV/Swap Banner
     */
    public static void getSmartTvSwapBanner(Context context, IRequestListener listener) {

        // Users without the EC role get onCallBack(null) and no request, while other gated methods
        // here pass an empty BNResponse, so a listener for this call must accept null.
        if (!BNUser.isEcRole()) {
            listener.onCallBack(null);
            return;
        }



        // Reached only after the role check above has passed.
        String url = "https://account-api.example/ad/banners/getSmartTvSwapBanner";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getSmartTvSwapBanner", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    /**
     * GET - Upgrade Banner
     */
    public static void getUpgradeBanners(Context context, IRequestListener listener) {

        // The path is fixed at v2 and does not change with the user's role, unlike the dashboard
        // and login banner calls.
        String url = "https://account-api.example/ad/banners/getUpgradeBanners/v2";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getUpgradeBanners", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    /**
     * GET - Blog Tips Banner
     */
    public static void getBlogTipsBanner(Context context, IRequestListener listener) {
        String url = "https://account-api.example/ad/banners/blogTip";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getBlogBanners", false);
        BNRequestor.sendRequest(context, request, listener);
    }
    /**
     * GET - Dashboard Slider Banner
     */
    public static void getDashBoardBanner(Context context, IRequestListener listener) {
        // NC or family roles get the v2 path. For example, a family user requests
        // /ad/banners/dashboardSlider/v2 and any other role requests /ad/banners/dashboardSlider.
        String apiPath = BNUser.isNcOrFamilyRole() ? "/ad/banners/dashboardSlider/v2" : "/ad/banners/dashboardSlider";
        String url = "https://account-api.example" + apiPath;
        // This builder is created directly rather than through MapUtils.createRequestBuilder, and
        // is still finished by MapUtils.buildRequest.
        BNRequest.Builder builder = new BNRequest.Builder()
                .url(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getDashboardSliderBanners", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    /**
     * GET - Product Banner
     */
    public static void getProductBanners(Context context, IRequestListener listener) {
        String url = "https://account-api.example/ad/banners/product/v3";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getProductBannersV2", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    /**
     * GET - Login Banner
     */
    public static void getLoginBanners(Context context, IRequestListener listener) {
        String path = "/ad/loginBanners";
        // The default path is replaced only for NC or family roles. An NC user therefore gets
        // /ad/banners/login/v2, a completely different path, not a versioned copy of
        // /ad/loginBanners.
        if (BNUser.isNcOrFamilyRole()) path = "/ad/banners/login/v2";
        String url = "https://account-api.example" + path;
        BNRequest.Builder builder = new BNRequest.Builder()
                .url(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getLoginBanners", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    /**
     * GET - Square Banner
     */
    public static void getSquareBanners(Context context, IRequestListener listener) {
        String path = "/ad/banners/square";
        // Same role switch as the login banners. Here v2 is appended to the default square path.
        if (BNUser.isNcOrFamilyRole()) path = "/ad/banners/square/v2";
        String url = "https://account-api.example" + path;
        BNRequest.Builder builder = new BNRequest.Builder()
                .url(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getSquareBanners", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    /**
     * 获取顶部通知
     */
    public static void getTopNotification(Context context, IRequestListener listener) {
        // getUniqueIdSync runs on the calling thread each time, and its value is concatenated
        // directly into the deviceId query parameter.
        String url = "https://account-api.example/ad/topNotification?deviceId=" + AppUtils.getUniqueIdSync();
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getTopNotification", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    /**
     * 顶部通知点击统计
     */
    public static void updateTopNotification(Context context, int id, IRequestListener listener) {
        String url = "https://account-api.example/ad/topNotification/click";
        HashMap<String, Object> params = new HashMap<>();
        // The click is reported with the numeric banner id, boxed as an Integer in the
        // Object-valued map.
        params.put("bannerId", id);
        // The device id comes from the same AppUtils source that getTopNotification puts in its
        // query, so both calls carry one identifier.
        params.put("deviceId", AppUtils.getUniqueIdSync());
        BNRequest request = new BNRequest.Builder().url(url)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("topNotificationClick")
                .params(params)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void checkVersion(IRequestListener listener) {
        // The fixed config-file URL is first passed through grantFEConfigAccessUrl, and the
        // returned URL is the one requested. skipHeader(true) and checkQueue(false) are set on
        // this request.
        BNRequest request = MapUtils.createRequestBuilder(AzureBlobSASTokenGenerator.grantFEConfigAccessUrl("https://config-storage.example/fe-config-v2/myHKBN_upgrade_prod.json"))
                .method(BNRequest.REQUEST_TYPE.GET)
                .skipHeader(true)
                .methodName("getMyHKBNVersion")
                .checkQueue(false)
                .build();
        // No Context is available to this method, so null is passed to sendRequest.
        BNRequestor.sendRequest(null, request, listener);
    }

    public static void getAzureConfig(IRequestListener listener) {
        // Built the same way as checkVersion, differing only in the config file requested and the
        // method name.
        BNRequest request = MapUtils.createRequestBuilder(AzureBlobSASTokenGenerator.grantFEConfigAccessUrl("https://config-storage.example/fe-config-v2/myHKBN_config_prod.json"))
                .method(BNRequest.REQUEST_TYPE.GET)
                .skipHeader(true)
                .methodName("getMyHKBNConfig")
                .checkQueue(false)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }

    /**
     * 获取 Azure json 文件
     */
    public static void getAzureJsonConfig(String url, IRequestListener listener) {
        // The caller supplies the raw config URL, which is signed the same way as the fixed files.
        // No methodName is set here, unlike checkVersion and getAzureConfig.
        BNRequest request = MapUtils.createRequestBuilder(AzureBlobSASTokenGenerator.grantFEConfigAccessUrl(url))
                .method(BNRequest.REQUEST_TYPE.GET)
                .skipHeader(true)
                .checkQueue(false)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }

    public static void getHybridEntryConfig(IRequestListener listener) {
        String url = AzureBlobSASTokenGenerator.grantFEConfigAccessUrl("https://config-storage.example/fe-config-v2/MyHKBN_hybrid_entries_v3_prod.json");
        // checkQueue is left at the builder's default here, while checkVersion and getAzureConfig
        // set it to false.
        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.GET)
                .skipHeader(true)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }

    public static void getEmallProduct(Context context, IRequestListener listener) {
        String url = "https://account-api.example/ad/banners/product/myHKBNmall/v2";
        // The verb is set explicitly on the helper's builder instead of going through
        // MapUtils.buildRequest.
        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.GET)
                .methodName("getMyHKBNmallProducts")
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getProductSales(Context context,IRequestListener listener) {
        String url = "https://account-api.example/ad/banners/product/all";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getProductSales", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getMobileSimInfo(Context context, IRequestListener listener) {
        String url = "https://account-api.example/mobile/mobileSIMInfo/v2";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getMobileSIMInfo", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getGlobalSimInfo(Context context,IRequestListener listener) {
        String url = "https://account-api.example/mobile/globalSim/v2";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getGlobalSimInfo", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void fullBaseGrandCoupon(IRequestListener listener) {
        // NC or family roles use the v2 coupon path. The POST carries no params, so the server
        // acts on the session alone.
        String path = BNUser.isNcOrFamilyRole() ? "/redemption/gift/coupons/v2" : "/redemption/gift/coupons";
        String url = "https://account-api.example" + path;
        BNRequest request = new BNRequest.Builder()
                .url(url)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("grandCoupons")
                .build();
        // The listener is the only input. There is no Context, so null is passed.
        BNRequestor.sendRequest(null, request, listener);
    }

    /**
     *  生成身份
     */
    public static void createEmailBasedSessionV5(Context context,String username, String password, boolean saveLogin, boolean needOtp, IRequestListener listener) {

        // A fresh cryptor is created per call. Its passphrase, IV and salt go out as headers next
        // to the fields encrypted with that same cryptor, so both parts of the request must come
        // from one cryptor instance.
        BNCryptor cryptor = BNCryptor.createCryptor();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("aes-passphrase", cryptor.aes_passphrase);
        headers.put("aes-iv", cryptor.aes_iv);
        headers.put("aes-salt", cryptor.aes_salt);

        // Only username and password are encrypted. The two flags are sent in plain text as the
        // strings "true" or "false" produced by String.valueOf.
        HashMap<String, String> params = MapUtils.mapOfPairs(
                "username", BNCryptor.aesEncrypt(cryptor, username),
                "password", BNCryptor.aesEncrypt(cryptor, password));
        params.put("saveLogin", String.valueOf(saveLogin));
        params.put("needOtp", String.valueOf(needOtp));
        // skipAuthHeader and withDeviceParams are both set to true for this session-creation POST.
        BNRequest request = new BNRequest.Builder().url("https://account-api.example/login/session/united/emailBased/v5")
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("createSession")
                .params(params)
                .headers(headers)
                .skipAuthHeader(true)
                .withDeviceParams(true)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }
    /**
     *  生成身份
     */
    public static void createUnitedPasswordBasedSessionV5(Context context,
                                                          String username,
                                                          String password,
                                                          boolean saveLogin,
                                                          boolean needOtp,
                                                          IRequestListener listener) {
        // Unlike createCryptor, createStrongCryptor is seeded with the username and password, and
        // it also supplies abc and sign values that are sent as two extra headers.
        BNCryptor cryptor = BNCryptor.createStrongCryptor(username, password);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("aes-passphrase", cryptor.aes_passphrase);
        headers.put("aes-iv", cryptor.aes_iv);
        headers.put("aes-salt", cryptor.aes_salt);
        headers.put("abc", cryptor.abc);
        headers.put("sign", cryptor.sign);

        // Both fields are encrypted with the strong cryptor whose values are in the headers above.
        HashMap<String, String> params = MapUtils.mapOfPairs(
                "username", BNCryptor.aesEncrypt(cryptor, username),
                "password", BNCryptor.aesEncrypt(cryptor, password));
        params.put("saveLogin", String.valueOf(saveLogin));
        params.put("needOtp", String.valueOf(needOtp));
        // Uses the same methodName, createSession, as the email-based login, although the path
        // differs.
        BNRequest request = new BNRequest.Builder().url("https://account-api.example/login/session/united/passwordBased/v5")
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("createSession")
                .params(params)
                .headers(headers)
                .skipAuthHeader(true)
                .withDeviceParams(true)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getMGMBanners(Context context, IRequestListener listener) {
        String path = "/ad/banners/mgm";
        // Same role switch as the square banners: the NC or family path gets a v2 suffix.
        if (BNUser.isNcOrFamilyRole()) path = "/ad/banners/mgm/v2";
        String url = "https://account-api.example" + path;
        BNRequest.Builder builder = new BNRequest.Builder()
                .url(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getMgmBanner", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void createBiometricSessionV5(Context context,
                                                String username,
                                                String bioType,
                                                String signature,
                                                boolean saveLogin,
                                                boolean needOtp,
                                                IRequestListener listener) {

        // A plain cryptor is used here, as in the email-based login, not the strong one.
        BNCryptor cryptor = BNCryptor.createCryptor();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("aes-passphrase", cryptor.aes_passphrase);
        headers.put("aes-iv", cryptor.aes_iv);
        headers.put("aes-salt", cryptor.aes_salt);

        // Only the username is encrypted. bioType and signature are sent exactly as the caller
        // passed them.
        HashMap<String, String> params = MapUtils.mapOfPairs(
                "username", BNCryptor.aesEncrypt(cryptor, username),
                "bioType",  bioType);
        params.put("signature", signature);
        params.put("saveLogin", String.valueOf(saveLogin));
        params.put("needOtp", String.valueOf(needOtp));
        BNRequest request = new BNRequest.Builder().url("https://account-api.example/login/session/united/biometric/v5")
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("createBiometricSession")
                .params(params)
                .headers(headers)
                .skipAuthHeader(true)
                .withDeviceParams(true)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    //清理对应身份的session, 路径取决于当前身份
    public static void deleteSessionV5(IRequestListener listener) {

        // Each role string maps to one session path; "ncLongTermAuthed", for example, maps to
        // /login/session/longTermAuthed/v5. A role matching none of the branches leaves path
        // empty, so the DELETE URL is just the base host.
        String customerRole = BNUser.getCustomerRole();
        String path = "";

        if (customerRole.equals("authed")) {
            path = "/login/session/v5";
        }
        else if (customerRole.equals("saveLogin")) {
            path = "/login/session/longTermAuthed/v5";
        }
        else if (customerRole.equals("ncAuthed") || customerRole.equals("familyAuthed")) {
            path = "/login/session/v5";
        }
        else if (customerRole.equals("familyLongTermAuthed") || customerRole.equals("ncLongTermAuthed")) {
            path = "/login/session/longTermAuthed/v5";
        }
        else if (customerRole.equals("preAuthed")) {
            path = "/login/session/preAuthed/v5";
        }
        String url = "https://account-api.example" + path;

        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        // The session is identified by the PPS stored in BNUser, not by a caller argument.
        params.put("pps", BNUser.getPPS());

        BNRequest request = new BNRequest.Builder()
                .method(BNRequest.REQUEST_TYPE.DELETE)
                .url(url)
                .methodName("deleteSession")
                .params(params)
                .withDeviceParams(true)
                .build();
        // Sent with a null Context, like the other session calls that take no Context.
        BNRequestor.sendRequest(null, request, listener);
    }

    public static void saveInstallDeviceLog(IRequestListener listener) {
        String url = "https://account-api.example/login/records/device/installation";
        // The only body data is whatever withDeviceParams adds. checkQueue(false) is set, as on
        // the session refresh calls.
        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("deviceLog")
                .withDeviceParams(true)
                .checkQueue(false)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }

    //创建 preAuthed session
    public static void refreshToken(String pps, IRequestListener listener) {
        // A null or empty pps short-circuits: the listener immediately receives an empty
        // BNResponse and no request is built.
        if (TextUtils.isEmpty(pps)) {
            listener.onCallBack(new BNResponse());
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        BNCryptor cryptor = BNCryptor.createCryptor();
        // The pps is sent encrypted under the key "username", using the same cryptor whose values
        // fill the headers below.
        params.put("username", BNCryptor.aesEncrypt(cryptor, pps));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("aes-passphrase", cryptor.aes_passphrase);
        headers.put("aes-iv", cryptor.aes_iv);
        headers.put("aes-salt", cryptor.aes_salt);
        String url = "https://account-api.example/login/session/preAuthed/v5";
        BNRequest request = new BNRequest.Builder()
                .url(url)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("createPreAuthedSession")
                .params(params)
                .headers(headers)
                .skipAuthHeader(true)
                .withDeviceParams(true)
                .checkQueue(false)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }

    //刷新session, 路径取决于当前身份
    public static void refreshSessionV5(String refreshToken, IRequestListener listener) {
        // Both values are read before any check, and preAuthedSession comes from isPreLogined,
        // separately from the role read further down.
        String pps = BNUser.getPPS();
        boolean preAuthedSession = BNUser.isPreLogined();
        // If the refresh token or the stored PPS is empty, the method returns without sending
        // anything and without calling the listener.
        if (TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(pps)) return;
        ArrayMap<String, Object> params = new ArrayMap<>();
        HashMap<String, String> headers = new HashMap<>();
        // A pre-authed session refreshes by re-sending the encrypted PPS with AES headers. Other
        // sessions send the refresh token in plain text and leave the header map empty.
        if (preAuthedSession) {
            BNCryptor cryptor = BNCryptor.createCryptor();
            params.put("username", BNCryptor.aesEncrypt(cryptor, pps));
            headers.put("aes-passphrase", cryptor.aes_passphrase);
            headers.put("aes-iv", cryptor.aes_iv);
            headers.put("aes-salt", cryptor.aes_salt);
        }
        else {
            params.put("refreshToken", refreshToken);
        }
        // Uses the same role-to-path table as deleteSessionV5.
        String customerRole = BNUser.getCustomerRole();
        String path = "";

        if (customerRole.equals("authed")) {
            path = "/login/session/v5";
        }
        else if (customerRole.equals("saveLogin")) {
            path = "/login/session/longTermAuthed/v5";
        }
        else if (customerRole.equals("ncAuthed") || customerRole.equals("familyAuthed")) {
            path = "/login/session/v5";
        }
        else if (customerRole.equals("familyLongTermAuthed") || customerRole.equals("ncLongTermAuthed")) {
            path = "/login/session/longTermAuthed/v5";
        }
        else if (customerRole.equals("preAuthed")) {
            path = "/login/session/preAuthed/v5";
        }
        // Here an unmatched role stops the call with no request and no callback, instead of
        // falling back to the bare host.
        if (TextUtils.isEmpty(path)) return;
        String url = "https://account-api.example" + path;
        // The verb follows the session type. For example, a "saveLogin" user who is not
        // pre-logged-in sends PUT /login/session/longTermAuthed/v5 with refreshToken, and a
        // pre-logged-in "preAuthed" user sends POST /login/session/preAuthed/v5. An empty header
        // map is passed as null.
        BNRequest request = new BNRequest.Builder()
                .method(preAuthedSession ? BNRequest.REQUEST_TYPE.POST : BNRequest.REQUEST_TYPE.PUT)
                .url(url)
                .methodName("refreshSession")
                .params(params)
                .withDeviceParams(true)
                .skipAuthHeader(true)
                .checkQueue(false)
                .headers(headers.isEmpty() ? null : headers)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }


    public static void refreshLongTermToken(String refreshToken,IRequestListener listener) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The token is sent without an empty check, unlike refreshSessionV5.
        params.put("refreshToken", refreshToken);

        // The path is fixed to the long-term session regardless of the current role.
        String path = "/login/session/longTermAuthed/v5";
        String url = "https://account-api.example" + path;

        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.PUT)
                .methodName("refreshLongTermSession")
                .params(params)
                .withDeviceParams(true)
                .skipAuthHeader(true)
                .checkQueue(false)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }


    public static void getOfflinePackageResourceConfig(IRequestListener listener) {
        // Signed through grantFEConfigAccessUrl and fetched with skipHeader set, like the other
        // config files.
        String url = AzureBlobSASTokenGenerator.grantFEConfigAccessUrl("https://config-storage.example/fe-config-v2/MyHKBN_offline_package_config_v3_prod.json");
        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.GET)
                .skipHeader(true)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }
    //获取未读消息总数
    public static void getMessageSummary(Context context,IRequestListener listener) {
        String url = "https://account-api.example/message/messages/unread/count";
        // A plain GET with a method name and no params.
        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.GET)
                .methodName("getUnreadMsg")
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    //按语言获取条款配置
    public static void getTNCConfig(IRequestListener listener) {
        // The UI language decides the terms file: Chinese gets ret-tc.json and any other language
        // gets ret-tnc-en.json. Both are signed the same way.
        String url = I18Utils.isChinese() ?
                (AzureBlobSASTokenGenerator.grantFEConfigAccessUrl("https://config-storage.example/fe-config-v2/ret-tc.json")) :
                (AzureBlobSASTokenGenerator.grantFEConfigAccessUrl("https://config-storage.example/fe-config-v2/ret-tnc-en.json"));
        BNRequest request = MapUtils.createRequestBuilder(url).method(BNRequest.REQUEST_TYPE.GET).skipHeader(true).build();
        BNRequestor.sendRequest(null, request, listener);
    }

    public static void getUnredeemdGoods(Context context, IRequestListener listener) {
        String url = "https://account-api.example/redemption/goods/unredeemedGoods";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getUnredeemdGoods", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getGiftSummary(Context context, IRequestListener listener) {
        String path = "/redemption/gifts/summary";
        // NC or family roles switch to the ncAuthed summary path.
        if (BNUser.isNcOrFamilyRole()) path = "/redemption/gifts/ncAuthed/summary";
        String url = "https://account-api.example" + path;
        BNRequest request = new BNRequest.Builder()
                .url(url)
                .method(BNRequest.REQUEST_TYPE.GET)
                .methodName("getGiftsSummary")
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getGameTaskActivity(Context context,IRequestListener listener) {
        String url = "https://account-api.example/personal/game/task";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getGameTask", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void checkGameTaskStatus(Context context,String taskId, IRequestListener listener) {
        // The task id is sent as the only body field.
        HashMap<String, String> params = MapUtils.mapOf("taskId", taskId);
        String url = "https://account-api.example/personal/game/task/status";
        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("checkGameTaskStatus")
                .params(params)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void gainGameTaskStamp(Context context,String taskId, IRequestListener listener) {
        // Sends the same single-field body as checkGameTaskStatus, to the stamp endpoint.
        HashMap<String, String> params = MapUtils.mapOf("taskId", taskId);
        String url = "https://account-api.example/personal/game/stamp";
        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("gainGameTaskStamp")
                .params(params)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getMGMShare(Context context,IRequestListener listener) {
        String url = "https://account-api.example/personal/mgm/home/content";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getMgmShare", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    //路径取决于当前身份, 无对应身份时直接回调空响应
    public static void getCustomerInfo(IRequestListener listener) {
        // This table differs from the session tables. "saveLogin" is the only role sent to the
        // longTermAuthed path, the family and NC long-term roles use v2, and "preAuthed" has no
        // entry.
        String customerRole = BNUser.getCustomerRole();
        String path = "";

        if (customerRole.equals("authed")) {
            path = "/personal/account/customerInfo/v2";
        }
        else if (customerRole.equals("saveLogin")) {
            path = "/personal/account/customerInfo/longTermAuthed";
        }
        else if (customerRole.equals("ncAuthed") || customerRole.equals("familyAuthed")) {
            path = "/personal/account/customerInfo/v2";
        }
        else if (customerRole.equals("familyLongTermAuthed") || customerRole.equals("ncLongTermAuthed")) {
            path = "/personal/account/customerInfo/v2";
        }

        // Roles with no entry, including "preAuthed", get an empty BNResponse at once and no
        // request is sent.
        if (path.isEmpty()) {
            listener.onCallBack(new BNResponse());
            return;
        }
        String url = "https://account-api.example" + path;
        BNRequest request = new BNRequest.Builder()
                .url(url)
                .method(BNRequest.REQUEST_TYPE.GET)
                .checkQueue(false)
                .methodName("getCustomerInfo")
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }

    public static void getLiveChatToken(IRequestListener listener) {
        // The basic-auth user name and password are read from string resources through
        // MainApplication.context, so the application context must already be set when this runs.
        String abc = MainApplication.context.getString(R.string.abc);
        String pp = MainApplication.context.getString(R.string.pp);
        // Login status is sent as the string "true" or "false", and the language as "chi" for
        // Chinese or "eng" otherwise.
        String isLogin = String.valueOf(BNUser.isLogined());
        String pps = BNUser.getPPS();
        String language = I18Utils.isChinese() ? "chi" : "eng";
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("Platform", "MyHKBN");
        params.put("Section", "app");
        params.put("LoginStatus", isLogin);
        params.put("PPS", pps);
        params.put("Language", language);
        // These two keys are sent with empty values. updateChatProfile leaves them out entirely.
        params.put("CustIP", "");
        params.put("aio_session", "");

        String url = "https://account-api.example/chat/api/token";
        // basicAuth(true) with loginUserName and loginPassword makes this request use those
        // resource credentials.
        BNRequest request = new BNRequest.Builder()
                .url(url)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("getChatToken")
                .basicAuth(true)
                .loginUserName(abc)
                .loginPassword(pp)
                .params(params)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }

    public static void updateChatProfile(String profileId, IRequestListener listener) {
        String abc = MainApplication.context.getString(R.string.abc);
        String pp = MainApplication.context.getString(R.string.pp);
        String isLogin = String.valueOf(BNUser.isLogined());
        String pps = BNUser.getPPS();
        String language = I18Utils.isChinese() ? "chi" : "eng";
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("Platform", "MyHKBN");
        params.put("Section", "app");
        params.put("LoginStatus", isLogin);
        params.put("PPS", pps);
        params.put("Language", language);

        // profileId is concatenated into the path as given.
        String url = "https://account-api.example/chat/api/profile/" + profileId;
        BNRequest request = new BNRequest.Builder()
                .url(url)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("updateChatProfile")
                .basicAuth(true)
                .loginUserName(abc)
                .loginPassword(pp)
                .params(params)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }


    public static void getRetentionRange(Context context,IRequestListener listener) {
        // NC or family roles receive an empty BNResponse and no retention request is made.
        if (BNUser.isNcOrFamilyRole()) {
            listener.onCallBack(new BNResponse());
            return;
        }
        String url = "https://account-api.example/plan/retention/range";
        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.GET)
                .methodName("retentionRange")
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getFastRetention(Context context,IRequestListener listener) {
        String url = "https://account-api.example/plan/retention/detail";
        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.GET)
                .methodName("retentionFlatPlans")
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void submitFastRetention(Context context,String masterKey,
                                           String effectiveStartDate,
                                           String combCode,
                                           List<String> serviceCodes,
                                           IRequestListener listener) {
        // Values are Object-typed so that the serviceCodes list can be stored in the same map as
        // the string fields.
        HashMap<String, Object> params = MapUtils.mapOfPairs(
                "masterKey", masterKey,
                "effectiveStartDate", effectiveStartDate);
        params.put("combCode", combCode);
        params.put("serviceCodes", serviceCodes);

        BNRequest request = new BNRequest.Builder()
                .url("https://account-api.example/plan/retention/submit")
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("renewPlan")
                .params(params)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getEshopLink(Context context,String redirectUrl, IRequestListener listener)
    throws UnsupportedEncodingException {
        // redirectUrl is URL-encoded as UTF-8 before it is appended. The
        // UnsupportedEncodingException that encode declares is passed on to the caller.
        String url = "https://account-api.example/shop/sso/shopify?redirectUrl=" + URLEncoder.encode(redirectUrl, "UTF-8");
        BNRequest.Builder builder = new BNRequest.Builder()
                .url(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getEshopLink", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getOptInPush(Context context, IRequestListener listener) {
        String url = "https://account-api.example/personal/optPush/getCustomerOptInPush";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getCustomerOptInPush", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    //推送设置
    public static void updateOptInPush(Context context,boolean accept, String deviceInfo, IRequestListener listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // accept is stored as a Boolean object, and showLoading(false) is set on this PUT.
        params.put("accept", accept);
        params.put("deviceInfo", deviceInfo);

        BNRequest request = new BNRequest.Builder()
                .method(BNRequest.REQUEST_TYPE.PUT)
                .url("https://account-api.example/personal/optPush/updateCustomerOptInPush")
                .methodName("updateCustomerOptInPush")
                .params(params)
                .showLoading(false)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getCouponUpsell(Context context,String offer, IRequestListener listener) {
        // The offer code is appended to the query as passed in.
        String url = "https://account-api.example/ad/banners/upsell?offerCode=" + offer;
        BNRequest.Builder builder = new BNRequest.Builder()
                .url(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getUpsellBanners", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getInstantPaymentForm(String amount, IRequestListener listener) {
        // amount goes into the query string of a POST that has no body params, and the request is
        // sent with a null Context.
        BNRequest request = new BNRequest.Builder()
                .url("https://account-api.example/payment/instantPaymentForm?amount=" + amount)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("getInstantPaymentForm")
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }

    public static void sendLoginVerificationOtp(String pps, String sign, IRequestListener listener) {
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        // The PPS and check signature come from the caller, not from BNUser, and no auth header is
        // attached.
        params.put("pps", pps);
        params.put("checkSign", sign);
        String url = "https://account-api.example/login/session/verificationOtp";
        BNRequest request = MapUtils.createRequestBuilder(url)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("sendLoginVerificationOtp")
                .params(params)
                .skipAuthHeader(true)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }

    //验证码以 SHA-256 形式提交
    public static void validateLoginVerificationOtp(String pps, String verificationCode, IRequestListener listener) {
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        params.put("pps", pps);
        // The code typed by the user is replaced by its SHA-256 value before it goes into params,
        // so only the hash is sent.
        verificationCode = EncryptionUtils.getSHA256(verificationCode);
        params.put("verificationCode", verificationCode);

        String url = "https://account-api.example/login/session/verificationOtp/validation";
        BNRequest request = new BNRequest.Builder()
                .url(url)
                .method(BNRequest.REQUEST_TYPE.POST)
                .methodName("validateLoginVerificationOtp")
                .params(params)
                .withDeviceParams(true)
                .skipAuthHeader(true)
                .build();
        BNRequestor.sendRequest(null, request, listener);
    }


    public static void getPocketWifiNumber(Context context,IRequestListener listener) {
        String url = "https://account-api.example/pocketwifi/getPocketWifiProceedingNumber";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getPocketwifiNumber", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getPdfData(Context context,String id, IRequestListener listener) {
        // id is used as the full request URL, not as a path or a parameter.
        BNRequest.Builder builder = MapUtils.createRequestBuilder(id);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "pdfData", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getLaunchScreen(Context context, IRequestListener listener) {
        String url = "https://account-api.example/ad/banners/launchScreen/v2";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getLaunchScreen", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getEventBanner(Context context, IRequestListener listener) {
        // Users who have never logged in get an empty BNResponse without a request.
        if (BNUser.isNeverLogin()) {
            listener.onCallBack(new BNResponse());
            return;
        }
        String url = "https://account-api.example/ad/banners/event/v2";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getEventBanner", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getHomePopupBanner(Context context, boolean enableBeacon, IRequestListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // enableBeacon is sent under the key detectPushFlag on this GET.
        params.put("detectPushFlag", enableBeacon);

        String url = "https://account-api.example/ad/banners/homepage/popup/v5";
        BNRequest request = new BNRequest.Builder()
                .method(BNRequest.REQUEST_TYPE.GET)
                .url(url)
                .methodName("getHomePopupBanners")
                .showLoading(false)
                .params(params)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getSurveyBanner(Context context,IRequestListener listener) {
        // NC or family roles use the v2 survey path, and other roles use the plain one.
        String apiPath = BNUser.isNcOrFamilyRole() ? "/ad/banners/survey/v2" : "/ad/banners/survey";
        String url = "https://account-api.example" + apiPath;
        BNRequest.Builder builder = new BNRequest.Builder()
                .url(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getSurveyBanner", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void updateSurveyBanner(Context context,String surveyCode, IRequestListener listener) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The survey code is sent under the key customerKey to the non-versioned survey path, for
        // every role.
        params.put("customerKey", surveyCode);

        BNRequest request = MapUtils.createRequestBuilder("https://account-api.example/ad/banners/survey")
                .method(BNRequest.REQUEST_TYPE.PUT)
                .methodName("updateSurveyBanner")
                .params(params)
                .showLoading(false)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void getUserTags(Context context, IRequestListener listener) {
        String url = "https://account-api.example/personal/user/badges";
        BNRequest.Builder builder = MapUtils.createRequestBuilder(url);
        BNRequest request = MapUtils.buildRequest(builder, BNRequest.REQUEST_TYPE.GET, "getUserBadges", false);
        BNRequestor.sendRequest(context, request, listener);
    }

    public static void redeemCoupon(Context context,String key, String url, IRequestListener listener) {
        // An empty key or an empty path each ends the call with an empty BNResponse, and no
        // request is sent.
        if (TextUtils.isEmpty(key)) {
            listener.onCallBack(new BNResponse());
            return;
        }
        if (TextUtils.isEmpty(url)) {
            listener.onCallBack(new BNResponse());
            return;
        }
        HashMap<String, Object> params = MapUtils.mapOf("redemptionNo", key);

        // url is a path appended to the base host. The method name is chosen by a substring test:
        // a path containing /redemption/gift/myTvSuperOffer is named redeemMyTvSuperOffer, and any
        // other path, for example /redemption/gift/coupon, is named redeemCoupon.
        BNRequest request = new BNRequest.Builder().url("https://account-api.example" + url)
                .method(BNRequest.REQUEST_TYPE.PUT)
                .methodName(url.contains("/redemption/gift/myTvSuperOffer") ? "redeemMyTvSuperOffer" : "redeemCoupon")
                .params(params)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }


    public static void ignoreEventBanner(Context context,boolean ignoreExtra,
                                         String eventId,
                                         String eventType, IRequestListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The ignoreExtra argument is sent under the key ignore, together with the event id and
        // type, in one PUT.
        params.put("ignore", ignoreExtra);
        params.put("eventId", eventId);
        params.put("eventType", eventType);

        BNRequest request = new BNRequest.Builder().url("https://account-api.example/ad/banners/event")
                .method(BNRequest.REQUEST_TYPE.PUT)
                .methodName("ignoreEventBanner")
                .params(params)
                .build();
        BNRequestor.sendRequest(context, request, listener);
    }

}
