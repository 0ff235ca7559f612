package com.solrotor;

/**
 * Build-time values, one static String per .env key, the same as the string resources of those
 * names: the web links by language (<KEY>_TC, <KEY>_EN) and the config file urls. They are read by
 * name through reflection (BNActionManager, AppUtils.getBuildConfigValue).
 */
public final class BuildConfig {
    public static final String AIO_IPHONE_EN = "https://aio.company.example/en/iphone";
    public static final String AIO_IPHONE_TC = "https://aio.company.example/tc/iphone";
    public static final String AIO_LANDING_EN = "https://aio.company.example/en/landing";
    public static final String AIO_LANDING_TC = "https://aio.company.example/tc/landing";
    public static final String AIO_MUSICONE_EN = "https://aio.company.example/en/musicone";
    public static final String AIO_MUSICONE_TC = "https://aio.company.example/tc/musicone";
    public static final String AIO_MYTV_EN = "https://aio.company.example/en/mytv";
    public static final String AIO_MYTV_TC = "https://aio.company.example/tc/mytv";
    public static final String AIO_RENEW_EN = "https://aio.company.example/en/renew";
    public static final String AIO_RENEW_TC = "https://aio.company.example/tc/renew";
    public static final String AIO_RESIDENTIAL_URL_EN = "https://aio.company.example/en/residential";
    public static final String AIO_RESIDENTIAL_URL_TC = "https://aio.company.example/tc/residential";
    public static final String AIO_WIFICONC_EN = "https://aio.company.example/en/wificonc";
    public static final String AIO_WIFICONC_TC = "https://aio.company.example/tc/wificonc";
    public static final String HOMEPAGE_AIO_LINK_BROADBAND_EN = "https://www.company.example/en/broadband";
    public static final String HOMEPAGE_AIO_LINK_BROADBAND_TC = "https://www.company.example/tc/broadband";
    public static final String HOMEPAGE_AIO_LINK_Classroom_EN = "https://www.company.example/en/classroom";
    public static final String HOMEPAGE_AIO_LINK_Classroom_TC = "https://www.company.example/tc/classroom";
    public static final String HOMEPAGE_AIO_LINK_DISNEY_EN = "https://www.company.example/en/disney";
    public static final String HOMEPAGE_AIO_LINK_DISNEY_TC = "https://www.company.example/tc/disney";
    public static final String HOMEPAGE_AIO_LINK_DownloadForm_EN = "https://www.company.example/en/downloadform";
    public static final String HOMEPAGE_AIO_LINK_DownloadForm_TC = "https://www.company.example/tc/downloadform";
    public static final String HOMEPAGE_AIO_LINK_ENTERTAINMENT_EN = "https://www.company.example/en/entertainment";
    public static final String HOMEPAGE_AIO_LINK_ENTERTAINMENT_TC = "https://www.company.example/tc/entertainment";
    public static final String HOMEPAGE_AIO_LINK_HOMETEL_EN = "https://www.company.example/en/hometel";
    public static final String HOMEPAGE_AIO_LINK_HOMETEL_TC = "https://www.company.example/tc/hometel";
    public static final String HOMEPAGE_AIO_LINK_MALL_EN = "https://www.company.example/en/mall";
    public static final String HOMEPAGE_AIO_LINK_MALL_TC = "https://www.company.example/tc/mall";
    public static final String HOMEPAGE_AIO_LINK_MGM_EN = "https://www.company.example/en/mgm";
    public static final String HOMEPAGE_AIO_LINK_MGM_TC = "https://www.company.example/tc/mgm";
    public static final String HOMEPAGE_AIO_LINK_MOBILE_EN = "https://www.company.example/en/mobile";
    public static final String HOMEPAGE_AIO_LINK_MOBILE_TC = "https://www.company.example/tc/mobile";
    public static final String HOMEPAGE_AIO_LINK_RENEW_EN = "https://www.company.example/en/renew";
    public static final String HOMEPAGE_AIO_LINK_RENEW_TC = "https://www.company.example/tc/renew";
    public static final String HOMEPAGE_AIO_LINK_SMARTHOME_EN = "https://www.company.example/en/smarthome";
    public static final String HOMEPAGE_AIO_LINK_SMARTHOME_TC = "https://www.company.example/tc/smarthome";
    public static final String HOMEPAGE_AIO_LINK_Security_EN = "https://www.company.example/en/security";
    public static final String HOMEPAGE_AIO_LINK_Security_TC = "https://www.company.example/tc/security";
    public static final String HOMEPAGE_AIO_LINK_SmartHome_EN = "https://www.company.example/en/smarthome";
    public static final String HOMEPAGE_AIO_LINK_SmartHome_TC = "https://www.company.example/tc/smarthome";
    public static final String HOMEPAGE_AIO_LINK_Support_EN = "https://www.company.example/en/support";
    public static final String HOMEPAGE_AIO_LINK_Support_TC = "https://www.company.example/tc/support";
    public static final String MGM_REFERRAL_EN = "https://www.company.example/en/referral";
    public static final String MGM_REFERRAL_TC = "https://www.company.example/tc/referral";
    public static final String MGM_REFERRAL_CODE_EN = "https://www.company.example/en/referral/code";
    public static final String MGM_REFERRAL_CODE_TC = "https://www.company.example/tc/referral/code";
    public static final String MGM_REFERRAL_JETSO_EN = "https://www.company.example/en/referral/offers";
    public static final String MGM_REFERRAL_JETSO_TC = "https://www.company.example/tc/referral/offers";
    public static final String MGM_REFERRAL_RECORD_EN = "https://www.company.example/en/referral/records";
    public static final String MGM_REFERRAL_RECORD_TC = "https://www.company.example/tc/referral/records";
    public static final String MOBILESERVICE_URL_EN = "https://www.company.example/en/mobile";
    public static final String MOBILESERVICE_URL_TC = "https://www.company.example/tc/mobile";
    public static final String NOD32_URL_EN = "https://www.company.example/en/security";
    public static final String NOD32_URL_TC = "https://www.company.example/tc/security";
    public static final String NOD32_URL_PROMO_WALLET_EN = "https://www.company.example/en/security/wallet";
    public static final String NOD32_URL_PROMO_WALLET_TC = "https://www.company.example/tc/security/wallet";
    public static final String TNC_EN = "https://www.company.example/en/terms";
    public static final String TNC_TC = "https://www.company.example/tc/terms";
    public static final String setting_disclaimer_link_EN = "https://www.company.example/en/disclaimer";
    public static final String setting_disclaimer_link_TC = "https://www.company.example/tc/disclaimer";
    public static final String setting_tnc_link_EN = "https://www.company.example/en/terms";
    public static final String setting_tnc_link_TC = "https://www.company.example/tc/terms";

    public static final String HOMEPAGE_ENTRY_POINTS = "https://config-storage.example/fe-config-v2/entry_points_prod_v3.json";
    public static final String HYBRID_ENTRIES_JSON = "https://config-storage.example/fe-config-v2/MyHKBN_hybrid_entries_v3_prod.json";
    public static final String MAINT_CONFIG = "https://config-storage.example/fe-config-v2/maint_prod.json";
    public static final String MYHKBN_AZURE_CONFIG = "https://config-storage.example/fe-config-v2/myHKBN_config_prod.json";
    public static final String MYHKBN_VERSION_CONFIG = "https://config-storage.example/fe-config-v2/myHKBN_upgrade_prod.json";
    public static final String MYHKBN_WEBSITE_WHITELIST = "https://config-storage.example/fe-config-v2/website_whitelist_prod.json";
    public static final String OFFLINE_PACKAGE_JSON = "https://config-storage.example/fe-config-v2/MyHKBN_offline_package_config_v3_prod.json";
    public static final String REMARK_CONFIG = "https://config-storage.example/fe-config-v2/remark_prod.json";
}
