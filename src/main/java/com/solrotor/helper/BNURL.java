/*
 * Static helpers that parse, classify and rewrite URL strings for in-app navigation. Query strings
 * are split by hand on '?', '&' and '=' rather than by a URI parser, and most predicates and
 * rewriters build on getParamsMap or on plain prefix and substring tests. Several rewriters come
 * in pairs: one appends a marker parameter (extLink, needSLogin, or the two campaign parameters)
 * and its reverse strips it again. The signed-URL builders join a GMT+8 timestamp with the URL's
 * parameters, hash the string with SHA-256 through EncryptionUtils, and read the stored role and
 * login state from BNUser, so their output depends on that shared state.
 */
package com.solrotor.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.solrotor.models.response.WebsiteWhitelistModel;
import com.solrotor.utils.EncryptionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BNURL {

    /**
     * 获取短域名
     */
    public static String getDomain(String url) {
        String domain = "";
        // startsWith("http") also accepts "https"; any other scheme or a relative string yields
        // empty.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return domain;
        }

        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host) || !host.contains(".")) {
                return domain;
            }
            domain = host.substring(host.indexOf("."), host.length());
        } catch (Exception e) {
            return domain;
        }

        return domain;
    }

    /**
     * 获取url里面的hash
     */
    public static String getHash(String url) {
        String hash = "";
        URI aURL = null;
        try {
            // java.net.URI throws on malformed input, such as an unencoded space, and on null;
            // those cases and a URL without a fragment all return empty, while "a#b" returns "#b".
            aURL = new URI(url);
            if (aURL.getFragment() != null) {
                hash = "#" + aURL.getFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hash = "";
        }

        return hash;
    }
    /**
     * 获取hostname
     */
    public static String getHostName(String urlPath) {
        // url must be non-null, since trim is called on it first.
        urlPath = urlPath.trim();
        if (!urlPath.contains("?")) {
            return "";
        }
        String aff_site = urlPath.split("\\?")[0];
        if (!aff_site.contains("://")) {
            return "";
        }
        aff_site = aff_site.split("://")[1];
        return aff_site;
    }

    /**
     * 获取url最后一个component
     */
    public static String getLastPathComponent(String url) {
        String lastPathComp = "";
        try {
            URL aURL = new URL(url);
            lastPathComp = aURL.getPath();
            if (lastPathComp.contains("/")) {

                String[] strArr = lastPathComp.split("/");
                lastPathComp = strArr[strArr.length - 1];
            }
        } catch (Exception e) {
            lastPathComp = "";
        }
        return lastPathComp;
    }

    /**
     * Rebuilds the query after the first '?' with a leading '&' on every kept pair and drops any
     * pair containing "redirecturl" in any case: "p?redirectUrl=x&b=1&c=2" gives "&b=1&c=2". No
     * '?' gives empty. transformAioUrl appends this result directly to a URL that already has a
     * query.
     */
    public static String getParams(String redirectUrl) {
        redirectUrl = redirectUrl.trim();
        if (!redirectUrl.contains("?")) {
            return "";
        }
        int index = redirectUrl.indexOf("?");
        String params = redirectUrl.substring(index + 1);
        String[] arr = params.split("&");
        StringBuilder paramsSB = new StringBuilder();
        for (String item : arr) {
            // 过滤redirectURL参数
            if (item.toLowerCase().contains("redirecturl")) {
                continue;
            }
            paramsSB.append("&")
                    .append(item);
        }
        return paramsSB.toString();
    }

    /**
     * Returns null rather than an empty map when there is no '?'; every caller here tests for
     * that. Values stay URL-encoded, a repeated key keeps its last value, and HashMap iteration
     * order is unspecified.
     */
    public static Map<String, Object> getParamsMap(String redirectUrl) {
        redirectUrl = redirectUrl.trim();
        if (!redirectUrl.contains("?")) {
            return null;
        }
        int index = redirectUrl.indexOf("?");
        String params = redirectUrl.substring(index + 1);
        String[] arr = params.split("&");
        Map<String, Object> paramsMap = new HashMap<>();

        for (String item : arr) {
            if (!item.contains("=")) {
                continue;
            }

            // Limit 2 splits on the first '=' only, so "t=a=b" stores t as "a=b" and "x=" stores x
            // as an empty string; pairs with no '=' were skipped above.
            String[] itemArr = item.split("=", 2);
            if (itemArr.length > 1) {
                paramsMap.put(itemArr[0], itemArr[1]);
            }
        }
        return paramsMap;
    }

    /**
     * param为需要匹配的字符串，返回路径中param之后的那一段
     */
    public static String getPramsFromPath(String urlParams, String param) {

        urlParams = urlParams.trim();
        if (!urlParams.contains("?")) {
            return null;
        }

        int index = urlParams.indexOf("?");
        String url = urlParams.substring(0, index);
        index = url.lastIndexOf(param);
        if (index < 0) {
            return "";
        }
        // The +1 skips the one separator character after param; if param ends the path, the loop
        // doesn't run and the result is empty.
        index = index + param.length() + 1;
        StringBuilder result = new StringBuilder();
        char[] chars = url.toCharArray();
        for (; index < chars.length; index++) {
            char item = chars[index];
            if (item == '/') {
                break;
            }
            result.append(item);
        }


        return result.toString();
    }

    /**
     * 获取重定向Url
     */
    public static String getRedirectUrl(String urlStr) {
        // Decoding first makes an encoded redirectUrl marker matchable; the same base prefix that
        // isAioUrl tests is then removed, so the result is relative to it.
        urlStr = getURLDecoderString(urlStr);
        urlStr = urlStr.replace("https://www.company.example/personal", "");
        if (!urlStr.contains("?")) {
            return urlStr;
        }
        // The marker is matched case-insensitively and only as the first query parameter, and its
        // value ends at the next '&'. After prefix removal, "/a?redirectUrl=/b&c=1" gives "/b",
        // while "/a?c=1" falls through to "/a".
        if (urlStr.toLowerCase().contains("?redirecturl=")) {

            String[] arr1 = urlStr.split("(?i)\\?redirecturl=");
            String redirectUrl = arr1[1];

            if (redirectUrl.contains("&")) {

                String[] arr = redirectUrl.split("&");
                redirectUrl = arr[0];
            }

            return redirectUrl;
        }

        return urlStr.split("\\?")[0];
    }

    public static String getTimeStamp() {
        // The fixed pattern and GMT+8 zone give 14 digits, year to second, whatever the device
        // zone is. Each signed URL reads this once and puts the same value both in the hashed
        // string and in the URL.
        DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return sdf.format(new Date());
    }

    /**
     * URLString转码
     */
    public static String getURLDecoderString(String str) {
        String result = "";
        if (str == null) {
            return "";
        }
        try {
            // URLDecoder also turns '+' into a space. A malformed escape such as a lone '%' throws
            // IllegalArgumentException, and the input is then returned unchanged.
            result = URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            result = str;
        }
        return result;
    }

    /**
     * URLString转码
     */
    public static String getURLEncoderString(String str) {
        String result = "";
        if (str == null) {
            return "";
        }
        try {
            // Form encoding turns a space into '+' and percent-escapes '/', '?', '&' and '=', so a
            // whole path and query can travel as one parameter value.
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将包含@的URL的@干掉
     */
    public static String getUrlPageName(String url) {
        String trimmedUrl = url.trim();
        if (!url.startsWith("@")) {
            return url;
        }
        // Only strings starting with '@' change: every '@' is removed and anything from the first
        // '?' on is cut, so "@home?x=1" gives "home".
        String pageUrl = url.replace("@", "");
        if (!trimmedUrl.contains("?")) {
            return pageUrl;
        }

        return pageUrl.split("\\?")[0];
    }

    /**
     * 获取url的前半部分地址，去除小于最后一个 '/' 的部分，
     */
    public static String getUrlPrefixPath(String url) {
        try {
            URI uri = new URI(url);

            // 去掉路径末尾的/index.html
            String originPath = uri.getPath().replaceAll("(?i)/index\\.html$", "");

            if (!originPath.endsWith("/")) {
                originPath = originPath + "/";
            }
            URI modifiedUri = new URI(uri.getScheme(), uri.getAuthority(), originPath, null, null);
            return modifiedUri.toString();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 校验是否是AioLoginUrl
     */
    public static boolean isAioAuthenUrl(String aUrl) {
        if (TextUtils.isEmpty(aUrl)) {
            return false;
        }

        // True only when type is exactly "aiologin" (case-sensitive) and ecurl is present and
        // non-empty; both values are compared still URL-encoded.
        Map<String, Object> paramsMap = getParamsMap(aUrl);
        if (paramsMap == null) {
            return false;
        }

        if (!paramsMap.containsKey("type")) {
            return false;
        }

        if (!paramsMap.get("type").toString().equals("aiologin")) {
            return false;
        }

        if (!paramsMap.containsKey("ecurl")) {
            return false;
        }

        String re = paramsMap.get("ecurl").toString();
        if (TextUtils.isEmpty(re)) {
            return false;
        }

        return true;
    }

    public static boolean isAioUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Surrounding whitespace is ignored, and any path under this base matches.
        if (url.trim().startsWith("https://www.company.example/personal")) {
            return true;
        }

        return false;
    }

    /**
     * 从原生打开的外部链接
     */
    public static boolean isExtLink(String aUrl) {
        if (TextUtils.isEmpty(aUrl)) {
            return false;
        }

        // A plain substring test anywhere in the string, so a value such as "extLink=12" also
        // counts.
        if (aUrl.contains("extLink=1")) {
            return true;
        }

        return false;
    }

    public static boolean isFacebookUrl(String aUrl) {
        if (TextUtils.isEmpty(aUrl)) {
            return false;
        }

        if (!aUrl.startsWith("http")) {
            return false;
        }

        // Both tests are substrings anywhere in the URL, applied only after the http(s) prefix
        // check.
        if (aUrl.contains("m.me/")) {
            return true;
        }

        return aUrl.contains(".facebook.com");
    }

    public static boolean isHKBNMallUrl(String aUrl) {
        if (TextUtils.isEmpty(aUrl)) {
            return false;
        }

        // Because the prefixes are tested as substrings after decoding, a shop address nested in
        // encoded form inside another URL's query also matches.
        aUrl = getURLDecoderString(aUrl);

        return aUrl.contains("https://mall.company.example")
                || aUrl.contains("https://deals.company.example")
                || aUrl.contains("https://store.company.example/")
                || aUrl.contains("https://shop.company.example")
                || aUrl.contains("https://eshop.example/");
    }

    public static boolean isImgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // matches() needs the whole string to end in one of these letters, case-sensitive and with
        // no dot required: "a.png" is true, while "a.PNG" and "x.png?w=1" are false.
        String regex = ".*?(jpeg|png|jpg|bmp)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(url);
        return m.matches();
    }

    public static boolean isNeedSLoginUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Map<String, Object> paramsMap = getParamsMap(url);
        if (paramsMap == null) {
            return false;
        }

        if (paramsMap.containsKey("needSLogin")) {
            // Only the raw string "1" counts; "true" or "01" give false.
            return paramsMap.get("needSLogin").equals("1");
        }
        return false;
    }

    public static boolean isPdfUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Only an all-lowercase or all-uppercase extension at the very end counts, so "a.Pdf" and
        // "a.pdf?x=1" give false.
        if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
            return true;
        }

        return false;
    }

    public static boolean isSupportCampaginUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Map<String, Object> paramsMap = getParamsMap(url);
        if (paramsMap == null) {
            return false;
        }
        // Both campaign parameters that transformAioCampaign appends must be present. The role
        // test is a substring check of the current API role against the raw roles value, and the
        // flow value must be exactly "1".
        String currentRole = BNUser.getApiRoleString();

        boolean isSupportRole = false;
        boolean isSupportFlow = false;
        if (paramsMap.containsKey("supportAioCompaignFlow") && paramsMap.containsKey("supportAioCompaignRoles")) {
            String roles = String.valueOf(paramsMap.get("supportAioCompaignRoles"));
            if (roles.contains(currentRole)) {
                isSupportRole = true;
            }
            isSupportFlow = paramsMap.get("supportAioCompaignFlow").equals("1");
        }

        return isSupportRole && isSupportFlow;
    }

    public static boolean isTransform(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // This path marks a URL that transformAioUrl has already wrapped, which lets
        // transformAioUrl return it unchanged instead of wrapping it again.
        if (url.contains("/RedirectFrom/MyApp/To/")) {
            return true;
        }
        return false;
    }

    public static boolean isUniversalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // A prefix test, so any query or fragment after either entry page still matches.
        if (url.startsWith("https://uat-account.company.example/forward-app/index.html") ||
                url.startsWith("https://account.company.example/forward-app/index.html")) {
            return true;
        }

        return false;
    }

    public static boolean isWhatsAppUrl(String url) {
        // Unlike the other predicates this has no empty check, so a null url throws
        // NullPointerException.
        return url.startsWith("https://api.whatsapp.com/") || url.startsWith("https://wa.me/");
    }

    public static boolean isWhitelistLink(String inputUrl) {
        WebsiteWhitelistModel whiteList = BNAzureConfig.getWebsiteWhiteList();
        // An absent or empty whitelist rejects every URL.
        if (whiteList == null || whiteList.getDomains() == null || whiteList.getDomains().isEmpty()) {
            return false;
        }

        String inputDomain;
        try {
            URI uri = new URI(inputUrl);
            inputDomain = uri.getHost();
            // A URL with no parseable host, such as a relative one, is rejected; only
            // URISyntaxException is caught, so a null inputUrl throws.
            if (inputDomain == null) {
                return false;
            }
            inputDomain = inputDomain.toLowerCase();
        } catch (URISyntaxException e) {
            return false;
        }

        // The lambda needs an effectively final copy because inputDomain is reassigned above.
        // Entries are lower-cased, trimmed and quoted, so their dots match literally: "*.site.com"
        // accepts "site.com" and "a.b.site.com" but not "badsite.com", and "site.com" accepts only
        // that exact host.
        final String host = inputDomain;
        // "*.domain" 同时匹配主域名及其所有子域名
        return whiteList.getDomains().stream().anyMatch(domain ->
                domain != null && Pattern.matches(
                        domain.toLowerCase().trim().startsWith("*.") ? "^(.*\\.)?" + Pattern.quote(domain.toLowerCase().trim().substring(2)) + "$" : "^" + Pattern.quote(domain.toLowerCase().trim()) + "$",
                        host)
        );
    }

    public static boolean isYoutubeUrl(String aUrl) {
        if (TextUtils.isEmpty(aUrl)) {
            return false;
        }

        if (!aUrl.startsWith("http")) {
            return false;
        }

        // A substring test after the http(s) prefix check; any URL containing this domain text
        // matches.
        return aUrl.contains(".youtube.com");
    }

    public static String reverseAioCampaignUrl(String oriUrl) {
        if (TextUtils.isEmpty(oriUrl)) {
            return "";
        }

        Map<String, Object> paramsMap = getParamsMap(oriUrl);
        if (paramsMap == null) {
            return oriUrl;
        }

        paramsMap.remove("supportAioCompaignFlow");
        paramsMap.remove("supportAioCompaignRoles");

        // The query is rebuilt from the map, so the remaining pairs come out in HashMap order, and
        // pairs without '=' are dropped.
        // "p?a=1&supportAioCompaignFlow=1&supportAioCompaignRoles=authed" gives "p?a=1".
        String[] baseUrlParts = oriUrl.split("\\?");
        String baseUrl = baseUrlParts[0];
        StringBuilder newUrlBuilder = new StringBuilder(baseUrl);

        if (paramsMap.isEmpty()) {
            // 如果移除后参数为空，则不需要 ? 号
            return newUrlBuilder.toString();
        }

        newUrlBuilder.append("?");

        Iterator<String> iterator = paramsMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = paramsMap.get(key);
            newUrlBuilder.append(key).append("=").append(value);

            if (iterator.hasNext()) {
                newUrlBuilder.append("&");
            }
        }

        return newUrlBuilder.toString();
    }

    public static String reverseExtLink(String oriUrl) {
        if (TextUtils.isEmpty(oriUrl)) {
            return "";
        }

        boolean isHttp = oriUrl.startsWith("http://") || oriUrl.startsWith("https://");
        boolean isExt = oriUrl.startsWith("ext://");
        if (!isHttp && !isExt) {
            return oriUrl;
        }

        if (!oriUrl.contains("extLink=1")) {
            return oriUrl;
        }

        //ext://redirect?actionType=@browser&uri=
        if (oriUrl.startsWith("ext://redirect?actionType=@browser&uri=")) {
            // For an ext redirect, replace removes every "&extLink=1" anywhere in the string,
            // including inside the nested uri value, and leaves the rest as it is.
            String string = oriUrl.replace("&extLink=1", "");
            return string;
        }

        String baseUrl;
        String queryString;
        String[] parts = oriUrl.split("\\?", 2);
        if (parts.length < 2) {
            return oriUrl;
        }
        baseUrl = parts[0];
        queryString = parts[1];


        StringBuilder builder = new StringBuilder();
        String[] pairs = queryString.split("&");
        for (String pair : pairs) {
            String param = pair.trim();
            if (param.equals("extLink=1")) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(param);
        }

        if (builder.length() == 0) {
            return baseUrl;
        }

        return baseUrl +
                "?" +
                builder.toString();
    }

    public static String reverseNeedSLoginUrl(String oriUrl) {
        if (TextUtils.isEmpty(oriUrl)) {
            return "";
        }

        Map<String, Object> paramsMap = getParamsMap(oriUrl);
        if (paramsMap == null) {
            return oriUrl;
        }

        // Removes the marker that transformNeedSLoginUrl adds; the rebuild below follows the same
        // order and '=' rules as reverseAioCampaignUrl.
        paramsMap.remove("needSLogin");

        String[] baseUrlParts = oriUrl.split("\\?");
        String baseUrl = baseUrlParts[0];
        StringBuilder newUrlBuilder = new StringBuilder(baseUrl);

        if (paramsMap.isEmpty()) {
            return newUrlBuilder.toString();
        }

        newUrlBuilder.append("?");

        Iterator<String> iterator = paramsMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = paramsMap.get(key);
            newUrlBuilder.append(key).append("=").append(value);

            if (iterator.hasNext()) {
                newUrlBuilder.append("&");
            }
        }

        return newUrlBuilder.toString();
    }

    public static String transformAioCampaign(String originalUrl, boolean needCampaign) {
        if (TextUtils.isEmpty(originalUrl)) {
            return "";
        }

        // 1. 增加 AIO域名校验
        // 2. 增加用户权限校验
        if (isAioUrl(originalUrl)) {

            // The two parameters are added only for NC or family roles. The role goes in
            // unencoded, so an AIO URL ending in "/x" becomes
            // ".../x?supportAioCompaignFlow=1&supportAioCompaignRoles=ncAuthed" for role ncAuthed.
            if (needCampaign && BNUser.isNcOrFamilyRole()) {

                StringBuilder finalUrlBuilder = new StringBuilder(originalUrl);
                if (originalUrl.contains("?")) {
                    finalUrlBuilder.append("&supportAioCompaignFlow=1");
                    finalUrlBuilder.append("&supportAioCompaignRoles=" + BNUser.getApiRoleString());
                } else {
                    finalUrlBuilder.append("?supportAioCompaignFlow=1");
                    finalUrlBuilder.append("&supportAioCompaignRoles=" + BNUser.getApiRoleString());
                }

                originalUrl = finalUrlBuilder.toString();
            }
        }

        return originalUrl;
    }

    public static String transformAioUrl(String aOurl) {
        if (TextUtils.isEmpty(aOurl)) {
            return "";
        }

        aOurl = aOurl.trim();
        // NC and family roles, non-AIO URLs and already wrapped URLs come back trimmed but
        // otherwise unchanged; only the rest get the signed redirect below.
        if (BNUser.isNcOrFamilyRole()) {
            return aOurl;
        }

        if (!isAioUrl(aOurl)) {
            return aOurl;
        }

        if (isTransform(aOurl)) {
            return aOurl;
        }
        String ts = BNURL.getTimeStamp();

        String redirectUrl = getRedirectUrl(aOurl);

        String params  =getParams(aOurl);

        // Turning the first '&' into '?' makes the parameters a query of the redirect target. For
        // base plus "/p?a=1", redirectUrl is "/p" and params "?a=1", so the hashed string starts
        // with "redirectUrl=/p?a=1" and ends with ts; a URL without a query leaves params empty.
        params = params.replaceFirst("&","?");
        String paramsStr = "redirectUrl=" + redirectUrl + params +"&secret=YOUR_SECRET_HERE&ts=" + ts;
        String hash = EncryptionUtils.getSHA256(paramsStr);
        hash = hash.toUpperCase();
        // The hash is the upper-cased SHA-256 of that string, and "/p?a=1" is encoded into a
        // single redirectUrl value as "%2Fp%3Fa%3D1". The original parameters, "&a=1" here, are
        // then appended again unencoded at the very end, after "&signedIn=done" when the user is
        // logged in.
        String finalUrl = "https://www.company.example/personal/RedirectFrom/MyApp/To/?redirectUrl=" + getURLEncoderString(redirectUrl + params) + "&ts=" + ts + "&hash=" + hash;
        String allParams = getParams(aOurl);

        if (BNUser.isLogined()) {
            finalUrl = finalUrl + "&signedIn=done";
        }

        finalUrl = finalUrl + allParams;
        return finalUrl;
    }

    public static String transformEmallAioUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String trimmedUrl = url.trim();

        if (BNUser.isNcOrFamilyRole()) {
            // NC用户直接返回连接
            return trimmedUrl;
        }

        if (!isAioUrl(trimmedUrl)) {
            return trimmedUrl;
        }
        Map<String, Object> params = getParamsMap(trimmedUrl);

        // Appending '?' when absent makes getPramsFromPath return a string rather than null; the
        // plan code is the segment after "PlanSpec", or empty.
        String pramsFromPath = getPramsFromPath(trimmedUrl.contains("?") ? trimmedUrl : trimmedUrl + "?", "PlanSpec");
        String ts = getTimeStamp();
        // The hashed fields follow a fixed order: planCode, salesCode (empty when absent, still
        // URL-encoded as parsed), the constant parameter, then ts.
        String paramsStr = "planCode=" + pramsFromPath + "&salesCode=" + (params != null && params.get("salesCode") != null ? params.get("salesCode").toString() : "") + "&secret=YOUR_SECRET_HERE&ts=" + ts;
        String hash = EncryptionUtils.getSHA256(paramsStr);
        hash = hash.toUpperCase();
        // For base plus "/PlanSpec/P1?salesCode=S", the hash covers
        // "planCode=P1&salesCode=S&...&ts=T" and the result is the input followed by
        // "&hideNav=1&ts=T&hash=H".
        String aioUrl = url + (trimmedUrl.contains("?") ? "&" : "?") + "hideNav=1&ts=" + ts + "&hash=" + hash;

        return aioUrl;
    }

    /**
     * 增加找额外参数extLink=1
     */
    public static String transformExtLink(String oriUrl) {
        if (TextUtils.isEmpty(oriUrl)) {
            return "";
        }
        // A URL that already carries the marker comes back unchanged, so repeated calls add it
        // only once; reverseExtLink removes it.
        if (oriUrl.contains("extLink=1")) {
            return oriUrl;
        }

        boolean isHttp = oriUrl.startsWith("http://") || oriUrl.startsWith("https://");
        boolean isExt = oriUrl.startsWith("ext://");
        if (!isHttp && !isExt) {
            return oriUrl;
        }

        StringBuilder urlBuilder = new StringBuilder(oriUrl);
        if (oriUrl.contains("?")) {
            urlBuilder.append("&extLink=1");
        } else {
            urlBuilder.append("?extLink=1");
        }
        return urlBuilder.toString();
    }

    public static String transformNeedSLoginUrl(String oriUrl) {
        if (TextUtils.isEmpty(oriUrl)) {
            return "";
        }

        // Only AIO URLs are marked, and only while the stored role is preAuthed; an existing
        // "needSLogin=1" prevents a duplicate. isNeedSLoginUrl reads the marker and
        // reverseNeedSLoginUrl strips it.
        if (isAioUrl(oriUrl) && BNUser.isPreLogined()) {
            if (oriUrl.contains("needSLogin=1")) {
                return oriUrl;
            }

            StringBuilder urlBuilder = new StringBuilder(oriUrl);
            if (oriUrl.contains("?")) {
                urlBuilder.append("&needSLogin=1");
            } else {
                urlBuilder.append("?needSLogin=1");
            }

            return urlBuilder.toString();
        }

        return oriUrl;
    }


}
