/*
 * Fetches three remote JSON documents into named local entries through AzureConfigUtils and reads
 * them back. Each init method pairs a remote document with a local name, and the matching get
 * method reads that same name, so a get call depends on its init having stored data first.
 */
package com.solrotor.helper;

import com.solrotor.models.response.EntryPointModel;
import com.solrotor.models.response.WebsiteWhitelistModel;
import com.solrotor.utils.AzureConfigUtils;

public class BNAzureConfig {
    public static EntryPointModel getEntryPointData(){
        return AzureConfigUtils.getDatas("entrypoint-config.json",EntryPointModel.class);
    }

    /**
     * Returns the remark entry as a raw string, while the entry point and whitelist getters parse
     * their entries into model classes.
     */
    public static String getRemark(){
        return AzureConfigUtils.getDatas("remark-config.json");
    }

    public static WebsiteWhitelistModel getWebsiteWhiteList(){
        return AzureConfigUtils.getDatas("website_whitelist.json",WebsiteWhitelistModel.class);
    }

    public static void initEntryPoint(){
        AzureConfigUtils.init("https://config-storage.example/fe-config-v2/entry_points_prod_v3.json","entrypoint-config.json",EntryPointModel.class);
    }

    public static void initRemark(){
        AzureConfigUtils.init("https://config-storage.example/fe-config-v2/remark_prod.json","remark-config.json");
    }

    /**
     * Unlike initEntryPoint, no model class is passed here, yet getWebsiteWhiteList later reads
     * this entry as WebsiteWhitelistModel.
     */
    public static void initWebsiteWhiteList(){
        AzureConfigUtils.init("https://config-storage.example/fe-config-v2/website_whitelist_prod.json","website_whitelist.json");
    }
}
