/*
 * Routes navigation requests to the right destination. A request can be a page name, an in-app URL
 * or a deep link, and the destination can be a maintenance screen, a queue page, a named page via
 * NavigationManager, the in-app web view, an external browser, or a login screen that is given the
 * target page. openScreen applies the global maintenance and role checks before calling
 * navigateTo, which handles per-page maintenance and queueing before dispatchPage makes the jump.
 * handleUrl and handelDeepLink classify URLs and feed back into openScreen or the web-view
 * openers. Branches that make a network request show a loading dialog and hand off to callback
 * classes that hide it.
 */
package com.solrotor.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.hkbn.myaccount.R;
import com.solrotor.api.ApiInterface;
import com.solrotor.containers.aioauthen.AIOAuthenActivity;
import com.solrotor.containers.popup.CommonPopupView;
import com.solrotor.containers.webview.acitivty.HomeWebActivity;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.ToastUtils;
import com.solrotor.views.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MapUtils;

/** URL相关的管理类 */
public class BNLinking {

    /**
     * 打开页面并检查role, page路由
     */
    public static void openScreen(Context context, String pageName, Map<String, Object> pageParams) {
        // A null context or an empty page name does nothing.
        if (context == null || TextUtils.isEmpty(pageName)) {
            return;
        }
        // 全局维护
        if (BNMaintManager.getInstance().isGlobalMaint()) {
            // Global maintenance overrides every other rule and passes false, whereas navigateTo
            // passes true for maintenance of a single page.
            NavigationManager.goToMaintPage(context, pageName, false);
            return;
        }
        // 账户权限校验
        if (BNRoleChecker.hasAccessRole(pageName)) {
            // A permitted role goes straight to the page, but navigateTo still applies per-page
            // maintenance and queueing.
            navigateTo(context, pageName, pageParams);
            return;
        }
        // 非EC账户
        if (!BNRoleChecker.isSupportNcOrFamily(pageName)) {
            // When the role lacks access and the page is not flagged for NC or family accounts,
            // only a toast is shown and no login is offered.
            ToastUtils.showShort(context.getResources().getString(R.string.homepage_function_only_for_ec));
            return;
        }
        // 进入第二次登陆页面
        Map<String, Object> loginParams = new HashMap<>();
        // The target page and its params are handed to the login screen under these keys; on the
        // Landing tab the params entry is replaced below.
        loginParams.put("specifiedPage", pageName);
        loginParams.put("specifiedPageParams", pageParams);

        String tabName = NavigationManager.getCurrentTab();
        // On the Landing tab the params are copied into a fresh map so the caller's map is not
        // changed, and supportNcLanding defaults to "1" unless the caller set it. For example,
        // {a:1} becomes {a:1, supportNcLanding:"1"}, and null params become
        // {supportNcLanding:"1"}.
        if (tabName.equals("Landing")) {
            Map<String, Object> landingParams = new HashMap<>();
            if (pageParams != null && !pageParams.isEmpty()) {
                landingParams.putAll(pageParams);
            }
            if (!landingParams.containsKey("supportNcLanding")) {
                landingParams.put("supportNcLanding", "1");
            }
            loginParams.put("specifiedPageParams", landingParams);
        }
        // Login goes through navigateTo, so maintenance and queueing of the login page still apply
        // but the role check is skipped.
        navigateTo(context, "Login", loginParams);
    }

    /**
     * 打开页面RN, webview, , 或者queue页面
     */
    public static void navigateTo(Context context, String pageName, Map params) {
        //是否为维护页面
        if (BNMaintManager.getInstance().isMaintPage(pageName)) {
            // Five tab pages map to fixed maintenance tab indexes: Home 0, UpsellPlan 1,
            // PromotionWallet 2, Dplus 3 and Landing 4. Any other page gets the maintenance page
            // with true.
            if (pageName.equals("Home")) {
                NavigationManager.goToMaintTab(context, 0);
            } else if (pageName.equals("Dplus")) {
                NavigationManager.goToMaintTab(context, 3);
            } else if (pageName.equals("PromotionWallet")) {
                NavigationManager.goToMaintTab(context, 2);
            } else if (pageName.equals("UpsellPlan")) {
                NavigationManager.goToMaintTab(context, 1);
            } else if ( pageName.equals("Landing")) {
                NavigationManager.goToMaintTab(context, 4);
            } else {
                NavigationManager.goToMaintPage(context, pageName, true);
            }

            return;
        }
        //是否是排队页面
        if (BNConfigProvider.isQueuePage(pageName)) {
            // Queue pages defer the jump; BNLinkingQueueCallback later calls dispatchPage with the
            // same page and params.
            NavigationManager.goToQueuePage(context, BNConfigProvider.getQueuePageEventId(), new BNLinkingQueueCallback(context, pageName, params));
            return;
        }
        //跳转到指定页面
        dispatchPage(context, pageName, params);
    }

    /**
     * 打开三种页面: webview、RN页面以及router页面
     */
    public static void dispatchPage(Context context, String pageName, Map params) {
        switch (pageName) {
            case "HomeWebView":
                // The HomeWebView page reads url from params; errorMsg and errorType become empty
                // strings when absent.
                String url = String.valueOf(params.get("url"));
                String errorMessage = params.get("errorMsg") != null ? String.valueOf(params.get("errorMsg")) : "";
                String errorType = params.get("errorType") != null ? String.valueOf(params.get("errorType")) : "";
                // An error type of role_not_support for an NC or family user blocks the web view
                // and shows the EC-only toast instead.
                if (errorType.equals("role_not_support") && BNUser.isNcOrFamilyRole()) {
                    ToastUtils.showShort(context.getResources().getString(R.string.homepage_function_only_for_ec));
                    return;
                }
                handleUrl(context, url, errorMessage);
                break;
            case "payment":
                // 本地使用，特殊处理大写
                NavigationManager.navigate(context, "Payment", params);
                break;
            default:
                NavigationManager.navigate(context, pageName, params);
                break;
        }
    }

    /**
     * Check that call open url able to deal with
     */
    public static boolean canOpenURL(Context context, String url) {
        // Reports whether at least one activity resolves an ACTION_VIEW intent for the URL;
        // nothing is launched.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 统一处理 url 中转站
     */
    public static void handleUrl(Context context, String url, String errorMessage) {
        // A null or empty URL does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url.trim().replaceAll(" ", ""); // remove empty

        /**
         * 加载在白名单中的外部链接：跳转内部webview
         *  非白名单外部：打开第三方app/外部浏览器
         */

        boolean isExtLink = BNURL.isExtLink(url);
        // isExtLink is kept after the URL is unwrapped, because later branches use it to decide
        // whether a non-whitelisted target gets the third-party prompt.
        if (isExtLink) {
            url = BNURL.reverseExtLink(url);
        }

        // native schema
        if (url.startsWith("@")) {
            // URLs starting with "@" name a native page, which then passes the maintenance and
            // role checks in openScreen.
            openScreen(context, BNURL.getUrlPageName(url), BNURL.getParamsMap(url));
            return;
        }

        if (url.startsWith("ext://")) {

            String originUrl = url;

            // get host name
            String host = BNURL.getHostName(originUrl);

            // params
            Map<String, Object> paramsMap = BNURL.getParamsMap(originUrl);
            String openUrl = "";
            String uri = "";
            String actionType = "";
            if (paramsMap != null && !paramsMap.isEmpty() && paramsMap.containsKey("actionType")) {
                actionType = paramsMap.get("actionType").toString();
            }

            if (paramsMap != null && !paramsMap.isEmpty() && paramsMap.containsKey("uri")) {
                uri = paramsMap.get("uri").toString();
            }
            
            //ext://redirect?actionType=@browser&uri= http://xxxx
            if (host.equals("redirect")) {
                if (actionType.equals("@browser") && !uri.isEmpty() && originUrl.split("uri=").length > 1) {
                    openUrl = originUrl.split("uri=")[1];
                    // decode an encoded url
                    if (openUrl.startsWith("http%3A%2F%2F") || openUrl.startsWith("https%3A%2F%2F")) {
                        // Decoding happens only for a percent-encoded http or https prefix; a
                        // plain target is used as is.
                        openUrl = BNURL.getURLDecoderString(openUrl);
                    }
                    // An external, non-whitelisted target asks for confirmation first; any other
                    // target opens the browser directly.
                    if (isExtLink && !BNURL.isWhitelistLink(openUrl)) {
                        openThirdPartyUrl(context, openUrl);
                    } else {
                        openBrowser(context, openUrl);
                    }

                }
            }

            return;
        }

        // PDF URLs open the PdfView page with the URL as its only param instead of the web view.
        if (BNURL.isPdfUrl(url)) {
            Map<String, Object> params = new HashMap<>();
            params.put("url", url);
            NavigationManager.navigate(context, "PdfView", params);
            return;
        }

        if (BNURL.isHKBNMallUrl(url)) {
            String redirectUrl = BNURL.getURLDecoderString(url);
            // A logged-out user is sent to Login with HomeWebView and the decoded URL as the
            // destination. A logged-in user triggers a link request, and BNLinkingEshopCallback
            // hides the dialog and opens the result.
            if (!BNUser.isLogined()) {
                openScreen(context, "Login", MapUtils.twoEntryMap(
                        "specifiedPage", "HomeWebView",
                        "specifiedPageDirectURL", redirectUrl
                ));
            } else {
                try {
                    LoadingDialog.showLoading(context);
                    BNLinkingEshopCallback eshopCallback = new BNLinkingEshopCallback(context);
                    ApiInterface.getEshopLink(context, redirectUrl, eshopCallback);
                } catch (Exception e) {
                    // If starting the request throws, the dialog is hidden here so it does not
                    // stay on screen.
                    LoadingDialog.hideLoading();
                }
                
            }
            return;
        }

        /** 应用内跳转的H5页面(需要SLogin登陆的页面) */

        if (BNURL.isNeedSLoginUrl(url)) {
            // The URL is unwrapped by BNURL and opened only with an active session or after a
            // second login.
            openLoginedWebViewWithUrl(context, BNURL.reverseNeedSLoginUrl(url));
            return;

        }
        /**
         * 已在白名单中的外部加载：跳转内部webview
         */

        if (isExtLink && !BNURL.isWhitelistLink(url)) {
            // Non-whitelisted external links go through the confirmation popup, while whitelisted
            // ones fall through to the in-app web view.
            openThirdPartyUrl(context, url);
            return;
        }

        // open url to webview
        openInAppBrowser(context, url, errorMessage); //普通h5链接
    }

    /**
     * 外部启动app通过url跳转内部业务页面，或者 内部链接跳转（从第三方浏览器打开）
     *
     * @param url 打开链接
     */
    public static void handelDeepLink(Activity context, String url) {

        //直接跳转native页面链接
        if (url.startsWith("@")) {
            // "@" deep links are opened before the param check below, so they need no query
            // string.
            openScreen(context, BNURL.getUrlPageName(url), BNURL.getParamsMap(url));
            return;
        }

        Map<String, Object> paramsDic = BNURL.getParamsMap(url);

        // Any other deep link without query params is ignored.
        if (paramsDic == null || paramsDic.isEmpty()) {
            return;
        }

        //AIO links
        if (BNURL.isAioAuthenUrl(url)) {
            // logined, go to verify
            if (BNUser.isLogined()) {
                // A logged-in user completes AIOAuthenActivity first, and openAioLogin runs from
                // onFinish; anyone else goes to openAioLogin at once.
                AIOAuthenActivity.navigate(context, new AIOAuthenActivity.CallBack() {
                    @Override
                    public void onFinish() {
                        openAioLogin(context, url);
                    }
                });
            } else {
                openAioLogin(context, url);
            }
            return;
        }

        // page schema
        if (paramsDic.containsKey("page")) {
            String page = paramsDic.get("page").toString();
            // A page param wins over a url param. The flag is added to the parsed map itself
            // before it is passed on as the page params.
            paramsDic.put("isFromDeepLink", true);
            openScreen(context, page, paramsDic);
            return;
        }

        if (paramsDic.containsKey("url")) {
            // The decoded url param goes through handleUrl with no error message, so a deep link
            // can reach any of the URL branches.
            openUrl(context, BNURL.getURLDecoderString(paramsDic.get("url").toString()));
            return;
        }

    }

    /**
     * Open url in browser
     */
    public static void openBrowser(Context context, String url) {
        // An implicit ACTION_VIEW intent lets the system pick the handler. Any exception, such as
        // ActivityNotFoundException when nothing handles the URL, is printed and ignored.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.fade_out);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Open url with webview
     */
    public static void openInAppBrowser(Context context, String url, String errorMsg) {
        // The URL is normalized again because this method is also called directly, not only from
        // handleUrl.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url.trim().replaceAll(" ", ""); // remove empty

        // open aiocampaign page
        if (BNURL.isSupportCampaginUrl(url)) {
            // For campaign URLs the derived page name becomes the form action, and
            // BNLinkingAioCampaignCallback builds and opens the page once the data arrives.
            String pageName = BNURL.reverseAioCampaignUrl(url);
            try {
                LoadingDialog.showLoading(context);
                // 请求campagin页面数据
                BNLinkingAioCampaignCallback aioCampaignCallback = new BNLinkingAioCampaignCallback(context, pageName);
                ApiInterface.getAioCampaignInfo(context, aioCampaignCallback);
            } catch (Exception e) {
                LoadingDialog.hideLoading();
            }
            return;
        }

        // open aio page
        if (BNURL.isAioUrl(url)) {
            // AIO URLs are rewritten by BNURL before loading; errorMsg goes to the web view either
            // way.
            String newUrl = BNURL.transformAioUrl(url);
            HomeWebActivity.navigateWithUrl(context, newUrl, errorMsg);
        } else {
            HomeWebActivity.navigateWithUrl(context, url, errorMsg);
        }
    }

    /**
     * Picks the AIO destination in a fixed order. A logged-in EC user with an ecurl gets the
     * decoded ecurl, and an NC or family role gets the fixed landing page. A pre-logged or
     * never-logged user gets Login carrying both URLs; anyone else gets nothing.
     */
    public static void openAioLogin(Context context, String urlAios) {

        Map<String, Object> paramsDic = BNURL.getParamsMap(urlAios);
        // Null params do nothing, but an empty map still reaches the role branches.
        if (paramsDic == null) {
            return;
        }

        boolean hasRole = BNUser.isNcOrFamilyRole();

        if (paramsDic.containsKey("ecurl") && BNUser.isEcRole() && BNUser.isLogined()) {
            String url = paramsDic.get("ecurl").toString();
            String text = context.getResources().getString(R.string.login_aio_networkerror);
            openInAppBrowser(context, BNURL.transformAioUrl(BNURL.getURLDecoderString(url)), text);
        } else if (hasRole) {
            String url = "https://www.isp.example/personal/home/en/landing?itm_source=AIOlogin&itm_medium=AIOauthen";
            // A Chinese locale swaps the en path segment for tc.
            if (I18Utils.isChinese()) {
                url = "https://www.isp.example/personal/home/tc/landing?itm_source=AIOlogin&itm_medium=AIOauthen";
            }
            String text = context.getResources().getString(R.string.login_aio_networkerror);
            openInAppBrowser(context, BNURL.transformAioUrl(url), text);
        } else if (BNUser.isPreLogined() || BNUser.isNeverLogin()) {

            Map<String, Object> pagePrams = new HashMap<>();
            Map<String, Object> pageMap = new HashMap<>();

            // A missing ecurl or pps becomes an empty string that is still placed into the login
            // params.
            String url = paramsDic.containsKey("ecurl") ? paramsDic.get("ecurl").toString() : "";
            String ncurl = "https://www.isp.example/personal/home/en/landing?itm_source=AIOlogin&itm_medium=AIOauthen";
            if (I18Utils.isChinese()) {
                ncurl = "https://www.isp.example/personal/home/tc/landing?itm_source=AIOlogin&itm_medium=AIOauthen";
            }

            String isSilent = paramsDic.containsKey("pps") ? paramsDic.get("pps").toString() : "";
            String text = context.getResources().getString(R.string.login_aio_networkerror);

            pageMap.put("ecurl", BNURL.getURLDecoderString(url));
            pageMap.put("ncurl", ncurl);
            pageMap.put("pps", isSilent);
            pageMap.put("errorMsg", text);

            // Login is given HomeWebView as the target, with both URLs, the pps value and the
            // error text as its params.
            pagePrams.put("specifiedPage", "HomeWebView");
            pagePrams.put("specifiedPageParams", pageMap);
            openScreen(context, "Login", pagePrams);
        }
    }

    /** 打开web页面并需要第二次登陆：
     *  1. 判断当前是否处于登陆状态，若是，直接打开h5页面
     *  2. 若否，打开第二次登陆页面
     */
    public static void openLoginedWebViewWithUrl(Context context, String url) {

        // With an active session the page opens at once; otherwise it opens only when the second
        // login succeeds, and a failed login does nothing.
        if (BNUser.isActive()) {
            openInAppBrowser(context, url, "");
        } else {
            BNLogin.startSecondLogin(context, new BNLogin.onSecondLoginListener() {
                @Override
                public void onLogin(boolean success) {
                    if (success) {
                        openInAppBrowser(context, url, "");
                    }
                }
            });
        }
    }

    /** 打开第三方链接 */
    public static void openThirdPartyUrl(Context context, String url) {
        // Shows a cancellable popup where confirm opens the external browser and cancel only
        // closes it; context must be an Activity because the popup is shown on it.
        String message = context.getString(R.string.common_ext_browser);
        new CommonPopupView.Builder()
                .setContent(message)
                .setIsCancel(true)
                .setButtonText(context.getString(R.string.common_ext_browser_btn))
                .setButtonBackground(R.drawable.shape_orange_2dp)
                .setButtonTextColor(R.color.colorWhite)
                .setButtonListener(new CommonPopupView.onButtonListener() {
                    @Override
                    public void onConfrim() {
                        openBrowser(context, url);
                    }
                })
                .setCancelText(context.getString(R.string.common_ext_browser_back))
                .setCancelBackground(R.drawable.lineborder_blue_2dp)
                .setCancelTextColor(R.color.colorBlue)
                .show(((Activity) context));
    }

    /** 打开普通url */
    public static void openUrl(Context context, String url) {
        // Uses handleUrl with an empty error message.
        handleUrl(context, url, "");
    }
}
