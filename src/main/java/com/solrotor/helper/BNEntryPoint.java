/*
 * Builds the clickable entry points for the header and menu from the remote entry-point
 * configuration, and handles clicks on them. getHeaderEntries and getMenuItmes pick an id list by
 * the current customer role, look up each id in the model's data list, and keep only entries that
 * support the current language. Each kept entry goes through fromEntryPointData, which picks
 * localized text, may swap the link for one matching the user's tags, and classifies the item by
 * the shape of its link. onEntryPointClick then opens LINK and PAGE items when the user's API role
 * is in the item's supported roles; otherwise it sends the user to login or shows a toast.
 */
package com.solrotor.helper;

import android.content.Context;
import android.text.TextUtils;

import com.hkbn.myaccount.R;
import com.solrotor.models.response.EntryPointModel;
import com.solrotor.rnmodules.navigator.NavigationManager;
import com.solrotor.utils.I18Utils;
import com.solrotor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BNEntryPoint {
    public String name;
    public String icon;
    /**
     * Localized link string; fromEntryPointData derives type from it: a leading "#" gives MORE, a
     * leading "@" gives PAGE, and a "://" anywhere else gives LINK.
     */
    public String params;
    public int id;
    /**
     * Child entries, set only when the item is classified as BUBBLE.
     */
    public List<BNEntryPoint> bubbleData;
    public TYPE type;
    public boolean showBadge;
    public boolean showRetentionRedBadge;
    public int badgeCount;
    public String sectionPlacement;
    /**
     * Role names compared with BNUser.getApiRoleString() in onEntryPointClick to decide whether
     * the item opens directly.
     */
    public List<String> supportRole;

    /**
     * Dereferences data's title, icon, link and support without checks, so these must be non-null.
     * The language test is repeated for each field, so all three always come from the same
     * language.
     */
    public static BNEntryPoint fromEntryPointData(EntryPointModel.Data data){
        BNEntryPoint item =  new BNEntryPoint();

        item.setName(I18Utils.isEnglish() ? data.getTitle().getEn() : data.getTitle().getZh());
        item.setIcon(I18Utils.isEnglish() ? data.getIcon().getEn() : data.getIcon().getZh());
        item.setParams(I18Utils.isEnglish() ? data.getLink().getEn() : data.getLink().getZh());

        item.setId(data.getType());
        item.setSupportRole(data.getSupport().getRole());
        item.setSectionPlacement(data.getSectionPlacement());

        // A tag-specific link replaces the default one. The first taglink whose userTag occurs as
        // a substring of the current user-tags string wins. For example, user tags "a,b" and
        // taglinks for "x" then "b" select the "b" link.
        if (data.getTaglinks() != null && data.getTaglinks().size() > 0){
            String userTag = BNUserTag.getCurrentUserTags();
            if (!TextUtils.isEmpty(userTag)){
                for (EntryPointModel.Data.Taglink taglink: data.getTaglinks()){
                    if (userTag.contains(taglink.getUserTag())){
                        item.setParams(I18Utils.isEnglish() ? taglink.getEn() : taglink.getZh());
                        break;
                    }
                }
            }
        }


        if (item.getParams().startsWith("#")){
            item.setType(TYPE.MORE);
        } else if (item.getParams().startsWith("@")){
            item.setType(TYPE.PAGE);
        } else if (item.getParams().contains("://")){
            item.setType(TYPE.LINK);
        } else {
            // A link of no recognised form becomes a bubble if the entry lists external type ids.
            // Each id is resolved against the full data list, and ids with no acceptable match are
            // skipped. The bubble can therefore end up with fewer children than ids, even zero.
            if (data.getExternal() != null && data.getExternal().size() > 0){
                List<BNEntryPoint> childrens = new ArrayList<>();
                EntryPointModel entryPointModel = BNAzureConfig.getEntryPointData();
                for (int i = 0; i < data.getExternal().size(); i++){
                    int type  = data.getExternal().get(i);
                    for (EntryPointModel.Data extenalData : entryPointModel.getDatas()){
                        // Only entries with an empty external list can be children, so the
                        // recursive call below never builds a nested bubble and recursion stays
                        // one level deep.
                        if (extenalData.getType() == type && extenalData.getExternal().size() <= 0){
                            childrens.add(BNEntryPoint.fromEntryPointData(extenalData));
                            break;
                        }
                    }
                }
                item.setType(TYPE.BUBBLE);
                item.setBubbleData(childrens);
            } else {
                item.setType(TYPE.UN_KNOWN);
            }
        }
        return item;
    }


    /**
     * Result order follows the role's id list. A role string not listed below keeps the neverLogin
     * list. "saveLogin" maps to the longTermAuthed list.
     */
    public static List<BNEntryPoint> getHeaderEntries(){
        ArrayList<BNEntryPoint> items = new ArrayList<>();
        EntryPointModel entryPointModel = BNAzureConfig.getEntryPointData();
        List<Integer> ids = entryPointModel.getHeaderEntries().getNeverLogin();
        if (BNUser.getCustomerRole().equals("preAuthed")){
            ids = entryPointModel.getHeaderEntries().getPreAuthed();
        } else if (BNUser.getCustomerRole().equals("ncAuthed")){
            ids = entryPointModel.getHeaderEntries().getNcAuthed();
        } else if (BNUser.getCustomerRole().equals("familyAuthed")){
            ids = entryPointModel.getHeaderEntries().getFamilyAuthed();
        } else if (BNUser.getCustomerRole().equals("saveLogin")){
            ids = entryPointModel.getHeaderEntries().getLongTermAuthed();
        } else if (BNUser.getCustomerRole().equals("authed")){
            ids = entryPointModel.getHeaderEntries().getAuthed();
        } else if (BNUser.getCustomerRole().equals("ncLongTermAuthed")){
            ids = entryPointModel.getHeaderEntries().getNcLongTermAuthed();
        } else if (BNUser.getCustomerRole().equals("familyLongTermAuthed")){
            ids = entryPointModel.getHeaderEntries().getFamilyLongTermAuthed();
        }

        for (int i = 0; i < ids.size(); i++){
            int id = ids.get(i);
            for (EntryPointModel.Data data : entryPointModel.getDatas()){
                if (data.getType() == id){
                    // An entry whose supported languages lack the current one is dropped from the
                    // result instead of falling back to another language.
                    if (data.getSupport().getLanguage().contains(I18Utils.getLanguage())){
                        items.add(BNEntryPoint.fromEntryPointData(data));
                    }
                    // The search stops at the first data whose type equals the id, whether or not
                    // it was added. A later data with the same type is never considered.
                    break;
                }
            }
        }
        return items;
    }

    /**
     * Same role selection and lookup as getHeaderEntries, but reads the sort lists, so menu order
     * comes from the configuration's sort section.
     */
    public static List<BNEntryPoint> getMenuItmes(){
        ArrayList<BNEntryPoint> items = new ArrayList<>();
        EntryPointModel entryPointModel = BNAzureConfig.getEntryPointData();
        List<Integer> ids = entryPointModel.getSort().getNeverLogin();
        if (BNUser.getCustomerRole().equals("preAuthed")){
            ids = entryPointModel.getSort().getPreAuthed();
        } else if (BNUser.getCustomerRole().equals("ncAuthed")){
            ids = entryPointModel.getSort().getNcAuthed();
        } else if (BNUser.getCustomerRole().equals("familyAuthed")){
            ids = entryPointModel.getSort().getFamilyAuthed();
        } else if (BNUser.getCustomerRole().equals("saveLogin")){
            ids = entryPointModel.getSort().getLongTermAuthed();
        } else if (BNUser.getCustomerRole().equals("authed")){
            ids = entryPointModel.getSort().getAuthed();
        } else if (BNUser.getCustomerRole().equals("ncLongTermAuthed")){
            ids = entryPointModel.getSort().getNcLongTermAuthed();
        } else if (BNUser.getCustomerRole().equals("familyLongTermAuthed")){
            ids = entryPointModel.getSort().getFamilyLongTermAuthed();
        }

        for (int i = 0; i < ids.size(); i++){
            int id = ids.get(i);
            for (EntryPointModel.Data data : entryPointModel.getDatas()){
                if (data.getType() == id){
                    if (data.getSupport().getLanguage().contains(I18Utils.getLanguage())){
                        items.add(BNEntryPoint.fromEntryPointData(data));
                    }
                    break;
                }
            }
        }
        return items;
    }


    public static String getWhatsAppLink(){
        EntryPointModel entryPointModel = BNAzureConfig.getEntryPointData();
        return entryPointModel.getHeaderConfig().getWhatsAppLink();
    }

    /**
     * Does nothing for a null item. Analytics fire before the type switch, so MORE, BUBBLE and
     * UN_KNOWN clicks are tracked but otherwise ignored here.
     */
    public static void onEntryPointClick(Context context, BNEntryPoint item){
        if (item == null) return;
        if (!TextUtils.isEmpty(item.getSectionPlacement())){
            HKBNAnalytics.trackEntryPointClick(item.getSectionPlacement());
        }
        switch (item.getType()){
            case LINK:
                String link = item.getParams();
                String role = BNUser.getApiRoleString();
                if (item.getSupportRole().contains(role)) {
                    BNLinking.openUrl(context, link);
                } else {
                    // An active user without a supported role only gets a toast. An inactive user
                    // is sent to login with the link to reopen.
                    if (BNUser.isActive()) {
                        ToastUtils.showShort(context.getResources().getString(R.string.homepage_function_only_for_ec));
                    } else {
                        // The item counts as EC when its roles contain neither "ncAuthed" nor
                        // "familyAuthed". The link is then passed under "ecurl", otherwise under
                        // "url", inside the HomeWebView page parameters.
                        boolean isEc = !(item.getSupportRole().contains("ncAuthed") || item.getSupportRole().contains("familyAuthed"));
                        Map<String, String> map = new HashMap<>();
                        if (isEc) {
                            map.put("ecurl", link);
                        } else {
                            map.put("url", link);
                        }
                        Map<String, Object> m = new HashMap<>();
                        m.put("specifiedPage", "HomeWebView");
                        m.put("specifiedPageParams", map);
                        BNLinking.openScreen(context, "Login", m);
                    }
                }
                break;
            case PAGE:
                String page = item.getParams();
                // The "@..." params string is split by BNURL into a screen name and a parameter
                // map. Both are used for direct opening and for the login redirect.
                String pagePage = BNURL.getUrlPageName(page);
                Map<String, Object> pageparams = BNURL.getParamsMap(page);

                String role_1 = BNUser.getApiRoleString();

                if (item.getSupportRole().contains(role_1)){
                    BNLinking.openScreen(context, pagePage, pageparams);
                } else {
                    boolean isEc = !(item.getSupportRole().contains("ncAuthed") || item.getSupportRole().contains("familyAuthed"));
                    // Goes to login only for an inactive user, unless that user has an nc/family
                    // role and the item is EC-only. For example, inactive and not nc/family gives
                    // login; inactive, nc/family and an EC item gives a toast; any active user
                    // gives a toast.
                    if (!BNUser.isActive() && (!BNUser.isNcOrFamilyRole() || !isEc)){
                        Map<String, Object> m = new HashMap<>();
                        m.put("specifiedPage", pagePage);
                        m.put("specifiedPageParams", pageparams);
                        NavigationManager.navigate(context, "Login", m);
                    } else {
                        ToastUtils.showShort(context.getResources().getString(R.string.homepage_function_only_for_ec));
                    }
                }
                break;
        }

    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public List<BNEntryPoint> getBubbleData() {
        return bubbleData;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }

    public String getSectionPlacement() {
        return sectionPlacement;
    }

    public List<String> getSupportRole() {
        return supportRole;
    }

    public TYPE getType() {
        return type;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public boolean isShowRetentionRedBadge() {
        return showRetentionRedBadge;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setBubbleData(List<BNEntryPoint> bubbleData) {
        this.bubbleData = bubbleData;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSectionPlacement(String sectionPlacement) {
        this.sectionPlacement = sectionPlacement;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public void setShowRetentionRedBadge(boolean showRetentionRedBadge) {
        this.showRetentionRedBadge = showRetentionRedBadge;
    }

    public void setSupportRole(List<String> supportRole) {
        this.supportRole = supportRole;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public enum TYPE {
        LINK,PAGE, MORE, BUBBLE, UN_KNOWN, NPAGE, WEB, EC_LINK, EC_WEB, LOGIN_LINK, LOGIN_WEB
    }



}
