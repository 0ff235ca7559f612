/*
 * Keeps two hybrid configurations in LocalStoreUtils as JSON strings and answers lookups on them.
 * One is the skeleton list, which falls back to the bundled asset hybridentries-config.json; the
 * other is the offline package list of ResourceInfo entries. Each getter re-reads and re-parses
 * the stored string, so returned lists are snapshots and changes reach the store only through the
 * two setters. syncResources merges a fetched package list with the stored one, and
 * updateResourceConfig later marks single entries ready after PackageManager unpacks them.
 */
package com.solrotor.containers.webview.offline;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrotor.MainApplication;
import com.solrotor.containers.webview.BaseWebView;
import com.solrotor.helper.BNURL;
import com.solrotor.helper.BNUser;
import com.solrotor.models.response.SkeletonModel;
import com.solrotor.rnmodules.applicationinsight.ApplicationInsightsEventTracker;
import com.solrotor.utils.AppUtils;
import com.solrotor.utils.FileUtils;
import com.solrotor.utils.LocalStoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;

public class HybridUtils {
    /**
     * Store keys for the package list and the skeleton list; each value is a JSON array written
     * with nulls kept.
     */
    static final String hybridPackage_key ="offline_package_config";
    static final String hybridPage_skelton_key ="skelton_package_config";
    //get hybrid entry skeleton config, asset config as default
    public static List<SkeletonInfo> getSkeltonConfig(){
            String assetJson =  AppUtils.getFileFromAsset(MainApplication.context,"hybridentries-config.json");
            SkeletonModel assetModel = JsonUtils.fromJson(SkeletonModel.class,assetJson);
            Gson gson = new Gson();
            // The bundled asset's items, turned back into JSON, are the default, so with nothing
            // stored the asset list is returned; Arrays.asList gives a fixed-size list.
            SkeletonInfo[] skeletonInfos = JsonUtils.fromJson(SkeletonInfo[].class, LocalStoreUtils.getInstance().getString(hybridPage_skelton_key,gson.toJson(assetModel.getItems())));
            return Arrays.asList(skeletonInfos);
    }
    //get resource pacakge config for local saved
    public static List<ResourceInfo> getResourceConfig(){
        String json = LocalStoreUtils.getInstance().getString(hybridPackage_key,"");
        // An empty string, which is also the default when nothing is stored, means there is no
        // package list, and callers treat the null result as that case.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        ResourceInfo infos[] = JsonUtils.fromJson(ResourceInfo[].class,json);
        return Arrays.asList(infos);
    }


    //get resource info by url
    public static ResourceInfo getResourceByUrl(final String url){
        List<ResourceInfo> resourceInfos = getResourceConfig();
        if(resourceInfos==null){
            return null;
        }
        else{
            // Returns the first entry, in stored order, whose prefix occurs anywhere in url, so
            // where one prefix contains another the earlier entry wins.
            return  Stream.of(resourceInfos).filter(u-> url.contains(u.getPrefix())).findFirst().orElse(null);
        }
    }

    //get resource info by prefix
    public static ResourceInfo getResourceByPrefix(final String pre){
        List<ResourceInfo> resourceInfos = getResourceConfig();
        if(resourceInfos==null){
            return null;
        }
        return  Stream.of(resourceInfos).filter(u-> u.getPrefix().equals(pre)).findFirst().orElse(null);
    }

    public static String getResourcePath(Context context,ResourceInfo info){
        String rootPath = FileUtils.getPackageRootPath(context);
        // With root path R the folder is R, separator, BNURL.getLastPathComponent(prefix),
        // separator; the trailing separator lets callers append file names directly.
        return rootPath+ File.separator + BNURL.getLastPathComponent(info.getPrefix())+File.separator;
    }


    //check package exist
    public static boolean isPackageExist(ResourceInfo info){
        if(info==null){
            return false;
        }
        String packPath = getResourcePath(MainApplication.context,info);
        String indexPage = packPath +"index.html";
        // A package counts as present only when index.html exists in its folder; no other file is
        // checked.
        if(new File(indexPage).exists())
            return true;
        else
            return false;
    }
    //check resource pack exsit
    public static boolean isPackageExist(String url){
        ResourceInfo info = getResourceByUrl(url);
        return isPackageExist(info);
    }

    /**
     * Searches top-level entries in list order, and a top-level name match returns the stored
     * entry itself. For a sub-page match it builds a new SkeletonInfo whose appversion, js, css,
     * div and url each come from the sub-page when non-empty and otherwise from the parent. A
     * sub-page with only a page name gets all five from its parent. The copy has no sub-page
     * items, and null means no match.
     */
    public static SkeletonInfo getPageSkeletonInfo(final String page){
        List<SkeletonInfo> infoList = getSkeltonConfig();
        for(SkeletonInfo item: infoList){
            if(item.getPage().equals(page)){
                return item;
            }else{
                SkeletonInfo[] subInfos = item.getSubPagesItems();
                SkeletonInfo subInfo = Stream.of(subInfos).filter(u->u.getPage().equals(page)).findFirst().orElse(null);
                if(subInfo!=null){//target page is sub page
                    SkeletonInfo infoClone = new SkeletonInfo();
                    infoClone.setPage(subInfo.getPage());
                    infoClone.setAppversion(!TextUtils.isEmpty(subInfo.getAppversion())?subInfo.getAppversion():item.getAppversion());
                    infoClone.setJs(!TextUtils.isEmpty(subInfo.getJs())?subInfo.getJs():item.getJs());
                    infoClone.setCss(!TextUtils.isEmpty(subInfo.getCss())?subInfo.getCss():item.getCss());
                    infoClone.setDiv(!TextUtils.isEmpty(subInfo.getDiv())?subInfo.getDiv():item.getDiv());
                    infoClone.setUrl(!TextUtils.isEmpty(subInfo.getUrl())?subInfo.getUrl():item.getUrl());
                    return infoClone;
                }
            }
        }
        //not found return null
        return null;
    }

    /**
     * Uses the same search as getPageSkeletonInfo. A sub-page gets a new map holding params, if
     * any, plus subPage set to the page name; top-level and unknown pages get params back
     * unchanged, possibly null.
     */
    public static Map<String,Object> getInitialParams(String page, Map<String,Object> params){
        List<SkeletonInfo> infoList = getSkeltonConfig();
        for(SkeletonInfo item: infoList){
            if(item.getPage().equals(page)){
                return params;
            }else{
                SkeletonInfo[] subInfos = item.getSubPagesItems();
                SkeletonInfo subInfo = Stream.of(subInfos).filter(u->u.getPage().equals(page)).findFirst().orElse(null);
                if(subInfo!=null){//target page is sub page
                    Map<String,Object> initialParams = new HashMap<>();
                    if(params!=null) {
                        initialParams.putAll(params);
                    }
                    initialParams.put("subPage", page);
                    return initialParams;
                }
            }
        }

        //not found return params
        return params;
    }

    //load skelton
    public static void loadWebView(BaseWebView webView, SkeletonInfo info){
        String url = info.getUrl();
        String skeletonHtml = AppUtils.getFileFromAsset(webView.getContext(),"skeleton.html");
        //check current role the push role to url
        if(url.contains("?")){
            url+="&role="+ BNUser.getApiRoleString();
        }
        else{
            url+="?role="+BNUser.getApiRoleString();
        }//decorate page url
        // The base URL comes from the undecorated info.getUrl(), while the hash path is read from
        // the URL that carries the role.
        String urlPrefixPath = BNURL.getUrlPrefixPath(info.getUrl());
        String hashPath = BNURL.getHash(url);
        // The base path, css, div, js and the skeleton.html asset must all be non-empty to build
        // the skeleton page; if any is missing, the decorated URL is loaded as a normal page.
        if(TextUtils.isEmpty(urlPrefixPath)||TextUtils.isEmpty(info.getCss())
                ||TextUtils.isEmpty(info.getDiv())
                ||TextUtils.isEmpty(info.getJs())
                ||TextUtils.isEmpty(skeletonHtml)){//unable to rebuild skeleton page, then just load url directly
            webView.loadUrl(url);
        }else{
            try
            {//build skeleton html page and load
                // Each #REPLACE_...# marker is filled from the entry, the fallback URL and the
                // hash path; the page then loads with the prefix path as base URL, so its relative
                // references resolve against it.
                skeletonHtml = skeletonHtml.replace("#REPLACE_STYLE#",info.getCss());
                skeletonHtml = skeletonHtml.replace("#REPLACE_MAIN_JS#",info.getJs());
                skeletonHtml = skeletonHtml.replace("#REPLACE_SKELETON#",info.getDiv());
                skeletonHtml = skeletonHtml.replace("#REPLACE_FALLBACK_URL#",url);
                skeletonHtml = skeletonHtml.replace("#REPLACE_HASH_PATH#",hashPath);
                webView.loadDataWithBaseURL(urlPrefixPath,skeletonHtml,"text/html", "UTF-8",null);

            }catch (Exception ex){
                // On failure the substituted values and the base URL are sent as a custom error
                // event, and then the decorated URL is loaded directly so the page still opens.
                Map<String,String> prob = new HashMap<>();
                prob.put("REPLACE_STYLE",info.getCss());
                prob.put("REPLACE_MAIN_JS",info.getJs());
                prob.put("REPLACE_SKELETON",info.getDiv());
                prob.put("REPLACE_FALLBACK_URL",url);
                prob.put("REPLACE_HASH_PATH",hashPath);
                prob.put("BASEURL",urlPrefixPath);
                ApplicationInsightsEventTracker.trackCustomErrorEvent(ex.getMessage(),prob);
                ex.printStackTrace();
                webView.loadUrl(url);
            }
        }
    }


    /**
     * Pages in the fixed list are hybrid regardless of config. Any other page is hybrid only if
     * its skeleton entry, top-level or sub-page with inherited appversion, has a non-empty
     * appversion that passes isVersionSupport.
     */
    public static boolean isHybridPage(String pageName){
        String [] whitelist = {"MessagePreview","Message","NcRegisterForm","PlanDetail",
                "PlanDetailByService","PlanUsage","UsageDetailRecords","Account","AccountInfoEdit",
                "WiFi6","ReferralHistory","Setting","ContactUs","NcMobileNumberEdit","Statement",
                "CustomerizeMenu","UpsellPlan","ECreferNC","ServiceInfo","PremiumOrder"
                ,"PremiumOrderDetail","PremiumDiyFlow","GlobalSim","GlobalSimLanding"
                ,"GlobalSimUsage","ActiveSimPage","Gamification","SelfRelocation","ElderBuddy"};
        List<String> list = Arrays.asList(whitelist);
        if(list.contains(pageName))
            return true;
        else{
            //get target hybrid page skeleton info
            SkeletonInfo skeletonInfo = getPageSkeletonInfo(pageName);
            if(skeletonInfo==null)
                return false;
            if(TextUtils.isEmpty(skeletonInfo.getAppversion()))
                return false;
            else{
                return isVersionSupport(skeletonInfo.getAppversion());
            }
        }
    }

    //check is version supported
    public static boolean isVersionSupport(String ver){
            if("9.6.6".equals(ver)){
                return true;
            }
            else{
                String sourceVer ="9.6.6";
                String[] vArr = sourceVer.split("\\.");
                String[] tVarr = ver.split("\\.");
                int len = Math.min(vArr.length,tVarr.length);
                int diff = 0;
                int i =0;
                for(;i<len;i++){
                    diff = Integer.parseInt(vArr[i]) -Integer.parseInt(tVarr[i]);
                    if(diff!=0){
                        break;
                    }
                }
                if(diff!=0){
                    return diff>0;
                }else
                {
                    for(int j= i;j< vArr.length;j++){
                        diff = Integer.parseInt(vArr[j]);
                        if(diff>0)
                            return true;
                    }
                    for(int j= i;j< tVarr.length;j++){
                        diff = Integer.parseInt(tVarr[j]);
                        if(diff>0)
                            return false;
                    }
                }
                return true;
            }
    }


    /**
     * Null writes null under the package key. Otherwise the list is saved as JSON with each
     * entry's isReady flag, so later getResourceConfig calls read the ready state back.
     */
    public static void setResourceConfig(List<ResourceInfo> configs){
        if(configs==null){
            LocalStoreUtils.getInstance().putString(hybridPackage_key,null);
            return;
        }

        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(configs);
        LocalStoreUtils.getInstance().putString(hybridPackage_key,json);
    }

    /**
     * Same storage rule as setResourceConfig, under the skeleton key.
     */
    public static void setSkeltonConfig(List<SkeletonInfo> configs){

        if(configs==null){
            LocalStoreUtils.getInstance().putString(hybridPage_skelton_key,null);
            return;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(configs);
        LocalStoreUtils.getInstance().putString(hybridPage_skelton_key,json);
    }

    /**
     * Builds the new list from fetched entries only, so stored entries the server no longer lists
     * are dropped, and with no stored list the fetched list is saved as is. A fetched entry
     * replaces the stored one when its prefix is new, its MD5 or version changed, or the stored
     * folder lacks index.html. Otherwise the stored entry keeps its isReady and takes prefix,
     * trigger, zip and appversion from the server.
     */
    public static void syncResources(List<ResourceInfo> server){

        ArrayList<ResourceInfo> localConfig = new ArrayList<>();
        List<ResourceInfo> saveSource = getResourceConfig();
        if(saveSource==null){
            setResourceConfig(server);
            return;
        }

        for(ResourceInfo info : server){
            // Reads the stored list, which stays unchanged until the single save at the end.
            ResourceInfo local = getResourceByPrefix(info.getPrefix());
            if(local ==null){
                localConfig.add(info);
            }else{
                if(!info.getMD5().equals(local.getMD5())||!info.getVersion().equals(local.getVersion()))
                {
                    localConfig.add(info);
                }else{//same hash , check file exists
                    if(!isPackageExist(info)){
                        localConfig.add(info);
                    }
                    else{//keey it  and update state
                        local.setPrefix(info.getPrefix());
                        local.setDownloadTrigger(info.getDownloadTrigger());
                        local.setZip(info.getZip());
                        local.setAppversion(info.getAppversion());
                        localConfig.add(local);
                    }
                }
            }
        }
        setResourceConfig(localConfig);
    }

    /**
     * Each stored entry equal to info on all six string fields is replaced by info itself. Because
     * isSameTo ignores isReady, an entry just unpacked replaces its stored twin with isReady set.
     * Does nothing when the store is empty or info is null.
     */
    public static void updateResourceConfig(ResourceInfo info){
        List<ResourceInfo> resourceInfos = getResourceConfig();
        if(resourceInfos==null){
            return;
        }
        if(info==null){
            return;
        }
        ArrayList<ResourceInfo> infoArrayList = new ArrayList<>();
        for (ResourceInfo u : resourceInfos){
            if(u.isSameTo(info)){
                infoArrayList.add(info);
            }else{
                infoArrayList.add(u);
            }
        }
        setResourceConfig(infoArrayList);
    }


}
