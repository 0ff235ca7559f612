/*
 * Maps view IDs, all under type byte 0x09, to names for findViewById; the class only holds
 * constants and cannot be instantiated. Each field is a compile-time constant, so javac copies its
 * value into every class that reads it, and a class built against an older value keeps that value
 * until it is recompiled. findViewById matches the int exactly and returns null when no view in
 * the searched tree carries it, so a layout ID, or a similar field that differs only in case,
 * finds nothing. Values rise with the ASCII order of the names.
 */
package com.solrotor;

public final class R$id {
  public static final int aio_atuhen_desc = 0x7f090057;
  public static final int aio_atuhen_logo = 0x7f090058;
  public static final int aio_atuhen_nopps = 0x7f090059;
  public static final int aio_atuhen_title = 0x7f09005a;
  public static final int aio_atuhen_view = 0x7f09005b;
  /**
   * aio_checkbox sits between the aio_atuhen_ and aio_popup_ runs only because values follow name
   * order. An ID's number says nothing about which screen its view belongs to.
   */
  public static final int aio_checkbox = 0x7f09005c;
  public static final int aio_popup_banner = 0x7f09005d;
  public static final int aio_popup_bannerview_cancel = 0x7f09005e;
  public static final int aio_popup_frameview = 0x7f09005f;
  public static final int aio_popup_img = 0x7f090060;
  public static final int aio_popup_planname = 0x7f090061;
  public static final int aio_popup_title = 0x7f090062;
  public static final int aio_retention_button = 0x7f090063;
  public static final int aio_skip_button = 0x7f090064;
  /**
   * The alert_ IDs have generic names. If two inflated views in one tree both carry
   * alert_confirm_btn, findViewById on a shared ancestor returns only one of them, so search from
   * the specific dialog's root view.
   */
  public static final int alert_cancel_btn = 0x7f090066;
  public static final int alert_confirm_btn = 0x7f090067;
  public static final int alert_image = 0x7f090068;
  public static final int alert_text = 0x7f090069;
  public static final int alert_title = 0x7f09006a;
  /**
   * Nine contiguous IDs, 0x7f090072 to 0x7f09007a, share one prefix. The _result ID (0x74) and the
   * five _result_ IDs after it are separate values, so each needs its own lookup.
   */
  public static final int asiapay_back_btn = 0x7f090072;
  public static final int asiapay_loading = 0x7f090073;
  public static final int asiapay_result = 0x7f090074;
  public static final int asiapay_result_btn_back = 0x7f090075;
  public static final int asiapay_result_btn_livechat = 0x7f090076;
  public static final int asiapay_result_desc = 0x7f090077;
  public static final int asiapay_result_icon = 0x7f090078;
  public static final int asiapay_result_title = 0x7f090079;
  public static final int asiapay_webview = 0x7f09007a;
  /**
   * back_btn is one of several back-button IDs. web_back_btn, maint_back_btn, pdfview_back_btn and
   * ppsqrcode_back_btn each have their own value, so a handler keyed on back_btn ignores views
   * that carry the others.
   */
  public static final int back_btn = 0x7f090081;
  public static final int basewebview = 0x7f090084;
  public static final int bubble_img = 0x7f090090;
  public static final int bubble_layout = 0x7f090091;
  public static final int bubble_recyclerview = 0x7f090092;
  public static final int bubble_text = 0x7f090093;
  /**
   * buttonPanel is camel-cased, like loadingView and home_refreshLayout. Java names are case
   * sensitive, so it must be written exactly as declared.
   */
  public static final int buttonPanel = 0x7f090095;
  public static final int cancel_button = 0x7f090097;
  /**
   * Eight checkpush_banner IDs run from 0xa2 to 0xa9 without a gap. The bare checkpush_banner
   * comes first because a name sorts before its longer forms.
   */
  public static final int checkpush_banner = 0x7f0900a2;
  public static final int checkpush_banner_btn_agree = 0x7f0900a3;
  public static final int checkpush_banner_btn_dismiss = 0x7f0900a4;
  public static final int checkpush_banner_desc = 0x7f0900a5;
  public static final int checkpush_banner_img = 0x7f0900a6;
  public static final int checkpush_banner_loading = 0x7f0900a7;
  public static final int checkpush_banner_title = 0x7f0900a8;
  public static final int checkpush_banner_tnc = 0x7f0900a9;
  public static final int common_nodata_btn = 0x7f0900be;
  public static final int common_nodata_img = 0x7f0900bf;
  public static final int common_nodata_text = 0x7f0900c0;
  public static final int common_nodataview = 0x7f0900c1;
  /**
   * This content ID, 0x7f0900c5, belongs to the app and differs from the platform's
   * android.R.id.content. findViewById with it does not return the window's content frame.
   */
  public static final int content = 0x7f0900c5;
  public static final int coupon_alert_banner_title = 0x7f0900c9;
  public static final int coupon_alert_banner_view = 0x7f0900ca;
  public static final int coupon_alert_confirm_icon = 0x7f0900cb;
  public static final int coupon_alert_left_button = 0x7f0900cc;
  public static final int coupon_alert_right_button = 0x7f0900cd;
  public static final int coupon_alert_success_icon = 0x7f0900ce;
  public static final int coupon_alert_text = 0x7f0900cf;
  public static final int coupon_upsell_img = 0x7f0900d0;
  public static final int coupon_upsell_tag = 0x7f0900d1;
  public static final int coupon_upsell_title = 0x7f0900d2;
  /**
   * dplus_popup_frameview has no link by value to navigation_dplus or navigation_dplus_tab. IDs
   * that share a word in their names share nothing else.
   */
  public static final int dplus_popup_frameview = 0x7f0900e9;
  /**
   * entrypoints_redbadge and entrypoints_redpoint are adjacent but distinct, 0xfa and 0xfb. A
   * badge shown through one is not hidden by a call made with the other.
   */
  public static final int entrypoints_image = 0x7f0900f9;
  public static final int entrypoints_redbadge = 0x7f0900fa;
  public static final int entrypoints_redpoint = 0x7f0900fb;
  public static final int entrypoints_reminder = 0x7f0900fc;
  public static final int entrypoints_text = 0x7f0900fd;
  /**
   * The error IDs form three separate families: error_ (0xfe to 0x102), the bare errorview (0x103)
   * and home_error_view (0x140). Each names a different view, and they are not interchangeable.
   */
  public static final int error_alertView = 0x7f0900fe;
  public static final int error_alertView_message = 0x7f0900ff;
  public static final int error_confirm_btn = 0x7f090100;
  public static final int error_home = 0x7f090101;
  public static final int error_updateView = 0x7f090102;
  public static final int errorview = 0x7f090103;
  public static final int event_button = 0x7f090104;
  public static final int event_popup_banner = 0x7f090105;
  public static final int event_popup_bannerview_cancel = 0x7f090106;
  public static final int event_popup_desc = 0x7f090107;
  public static final int event_popup_img = 0x7f090108;
  public static final int event_popup_title = 0x7f090109;
  /**
   * The three fingerprint_ IDs are entries 0x112, 0x114 and 0x115. The jump after 0x112 is normal,
   * because entry numbers need not be consecutive.
   */
  public static final int fingerprint_description = 0x7f090112;
  public static final int fingerprint_icon = 0x7f090114;
  public static final int fingerprint_status = 0x7f090115;
  /**
   * When an ID such as fragment_layout is used as a fragment container, it must belong to a view
   * in the hosting activity's current layout. Otherwise the fragment manager throws because it
   * finds no view for it.
   */
  public static final int fragment_layout = 0x7f090124;
  public static final int game_close_btn = 0x7f090125;
  public static final int game_cta_btn = 0x7f090126;
  public static final int game_image = 0x7f090127;
  public static final int game_stamp = 0x7f090128;
  public static final int game_taskname = 0x7f090129;
  public static final int game_title = 0x7f09012a;
  /**
   * The home_ IDs run unbroken from 0x7f090136 to 0x7f09017f, 74 values. The homepage_ IDs
   * continue at 0x180 through 0x188, because home_ sorts before homepage ('_' is 0x5f, 'p' is
   * 0x70).
   */
  public static final int home_aio_plan_event_content = 0x7f090136;
  public static final int home_aio_plan_event_rootview = 0x7f090137;
  public static final int home_apple_product_banner = 0x7f090138;
  public static final int home_backtotop = 0x7f090139;
  public static final int home_carousel_banner = 0x7f09013a;
  public static final int home_carousel_xbanner = 0x7f09013b;
  public static final int home_dashboard_carousel_banner = 0x7f09013c;
  public static final int home_dashboard_root = 0x7f09013d;
  public static final int home_dashboard_xbanner = 0x7f09013e;
  public static final int home_entrypoints = 0x7f09013f;
  public static final int home_error_view = 0x7f090140;
  /**
   * home_game_entry here (0x7f090141) names a view, while R$mipmap.home_game_entry (0x7f0e001c)
   * names an image with the same name. Passing one where the other is expected finds nothing or
   * shows the wrong resource.
   */
  public static final int home_game_entry = 0x7f090141;
  public static final int home_game_entry_content = 0x7f090142;
  public static final int home_hkbnblog_contentlayout = 0x7f090143;
  public static final int home_hkbnblog_img = 0x7f090144;
  public static final int home_hkbnblog_maintitle = 0x7f090145;
  public static final int home_hkbnblog_more = 0x7f090146;
  public static final int home_hkbnblog_rootLayout = 0x7f090147;
  public static final int home_hkbnblog_subtitle = 0x7f090148;
  public static final int home_hkbnblog_title = 0x7f090149;
  public static final int home_icon_liveChatMsg = 0x7f09014a;
  /**
   * home_icon_message and home_icon_setting share their names with R$mipmap images.
   * setImageResource needs the mipmap value, and findViewById needs this one.
   */
  public static final int home_icon_message = 0x7f09014b;
  public static final int home_icon_setting = 0x7f09014c;
  public static final int home_icon_whatsapp = 0x7f09014d;
  /**
   * home_liveChatMsg_tag pairs by name with home_icon_liveChatMsg, but the values 0x14e and 0x14a
   * are not adjacent, so neither ID can be derived from its partner by an offset.
   */
  public static final int home_liveChatMsg_tag = 0x7f09014e;
  public static final int home_loading_view = 0x7f09014f;
  public static final int home_login = 0x7f090150;
  public static final int home_message_tag = 0x7f090151;
  public static final int home_mgm_banner = 0x7f090152;
  public static final int home_mgmshare_contentview = 0x7f090153;
  public static final int home_mgmshare_extra = 0x7f090154;
  public static final int home_mgmshare_icon2 = 0x7f090155;
  public static final int home_mgmshare_text = 0x7f090156;
  public static final int home_mgmshare_user = 0x7f090157;
  public static final int home_myhkbnmall_product_banner = 0x7f090158;
  public static final int home_popup_banner = 0x7f090159;
  public static final int home_popup_frameview = 0x7f09015a;
  public static final int home_popupbanner_cancel = 0x7f09015b;
  public static final int home_popupbanner_go = 0x7f09015c;
  public static final int home_popupbanner_img = 0x7f09015d;
  public static final int home_popupbanner_text = 0x7f09015e;
  public static final int home_popupbanner_title = 0x7f09015f;
  public static final int home_product_banner = 0x7f090160;
  public static final int home_product_recyclerview = 0x7f090161;
  public static final int home_product_rootLayout = 0x7f090162;
  public static final int home_product_scrollview = 0x7f090163;
  public static final int home_product_titletext = 0x7f090164;
  public static final int home_product_titleview = 0x7f090165;
  public static final int home_recyclerview = 0x7f090166;
  /**
   * home_reducer, home_referral_function and home_refreshLayout sit at 0x167, 0x168 and 0x169.
   * home_referral_function and home_service_function also name R$mipmap images, which carry type
   * 0x0e instead of 0x09.
   */
  public static final int home_reducer = 0x7f090167;
  public static final int home_referral_function = 0x7f090168;
  public static final int home_refreshLayout = 0x7f090169;
  public static final int home_retention_recyclerview = 0x7f09016a;
  public static final int home_service_function = 0x7f09016b;
  public static final int home_service_function_img = 0x7f09016c;
  public static final int home_square_banner = 0x7f09016d;
  public static final int home_square_img = 0x7f09016e;
  public static final int home_square_text = 0x7f09016f;
  public static final int home_survey_banner = 0x7f090170;
  public static final int home_survey_content = 0x7f090171;
  public static final int home_survey_delete = 0x7f090172;
  public static final int home_top_content = 0x7f090173;
  public static final int home_top_delete = 0x7f090174;
  public static final int home_top_rootview = 0x7f090175;
  /**
   * The ten home_wallet_ IDs, 0x176 to 0x17f, close the home_ run. Coupon-level and wallet-level
   * views use different IDs, for example home_wallet_redeemcount and home_wallet_coupon_redeem.
   */
  public static final int home_wallet_coupon_banner = 0x7f090176;
  public static final int home_wallet_coupon_bg = 0x7f090177;
  public static final int home_wallet_coupon_expiredate = 0x7f090178;
  public static final int home_wallet_coupon_layout = 0x7f090179;
  public static final int home_wallet_coupon_nostock = 0x7f09017a;
  public static final int home_wallet_coupon_redeem = 0x7f09017b;
  public static final int home_wallet_coupon_text = 0x7f09017c;
  public static final int home_wallet_detail = 0x7f09017d;
  public static final int home_wallet_layout = 0x7f09017e;
  public static final int home_wallet_redeemcount = 0x7f09017f;
  public static final int homepage_popup = 0x7f090180;
  public static final int homepage_popup_bannerview_cancel = 0x7f090181;
  public static final int homepage_popup_view1 = 0x7f090182;
  public static final int homepage_popup_view1_button = 0x7f090183;
  public static final int homepage_popup_view1_content = 0x7f090184;
  public static final int homepage_popup_view1_subtitle = 0x7f090185;
  public static final int homepage_popup_view1_title = 0x7f090186;
  public static final int homepage_popup_view1_title_layout = 0x7f090187;
  public static final int homepage_popup_view2 = 0x7f090188;
  /**
   * loadingView, loading_img and loadingview differ only by case or underscore and hold three
   * values, 0x1a4 to 0x1a6. A view declared under one is not found under another. view_loading
   * (0x2bf) and home_loading_view (0x14f) are further separate IDs.
   */
  public static final int loadingView = 0x7f0901a4;
  public static final int loading_img = 0x7f0901a5;
  public static final int loadingview = 0x7f0901a6;
  /**
   * main_maint_page_img (0x1a7) and maint_page_img (0x1aa) are separate image IDs. main_ sorts
   * before maint_ because '_' comes before 't'.
   */
  public static final int main_maint_page_img = 0x7f0901a7;
  public static final int main_view_pager = 0x7f0901a8;
  public static final int maint_back_btn = 0x7f0901a9;
  public static final int maint_page_img = 0x7f0901aa;
  /**
   * Each navigation_ ID has a _tab partner one entry higher, for example navigation_home 0x1d1 and
   * navigation_home_tab 0x1d2. The two never compare equal, so a comparison against a selected
   * item must use the value the item actually carries.
   */
  public static final int navigation_dplus = 0x7f0901ce;
  public static final int navigation_dplus_tab = 0x7f0901cf;
  public static final int navigation_home = 0x7f0901d1;
  public static final int navigation_home_tab = 0x7f0901d2;
  public static final int navigation_landing = 0x7f0901d3;
  public static final int navigation_landing_tab = 0x7f0901d4;
  public static final int navigation_promowallet = 0x7f0901d5;
  public static final int navigation_promowallet_tab = 0x7f0901d6;
  public static final int navigation_upsell = 0x7f0901d7;
  public static final int navigation_upsell_tab = 0x7f0901d8;
  /**
   * pdfView_loading and pdfView_view use a capital V, while pdfview_back_btn and pdfview_share_btn
   * do not. Each must be written as declared.
   */
  public static final int pdfView_loading = 0x7f0901ef;
  public static final int pdfView_view = 0x7f0901f0;
  public static final int pdfview_back_btn = 0x7f0901f1;
  public static final int pdfview_share_btn = 0x7f0901f2;
  public static final int popup_cancel = 0x7f0901f6;
  public static final int popup_confirm = 0x7f0901f7;
  public static final int popup_desc = 0x7f0901f8;
  public static final int ppsqrcode_back_btn = 0x7f0901fb;
  public static final int ppsqrcode_img = 0x7f0901fc;
  public static final int ppsqrcode_name = 0x7f0901fd;
  public static final int ppsqrcode_pps = 0x7f0901fe;
  /**
   * product_detail_1 to product_detail_3 come before the lettered names because digits sort before
   * letters in ASCII. They are entries 0x1ff to 0x201, and the image, name, price, sale_price and
   * tag IDs follow from 0x202.
   */
  public static final int product_detail_1 = 0x7f0901ff;
  public static final int product_detail_2 = 0x7f090200;
  public static final int product_detail_3 = 0x7f090201;
  public static final int product_detail_img = 0x7f090202;
  public static final int product_detail_name = 0x7f090203;
  public static final int product_detail_price = 0x7f090204;
  public static final int product_detail_sale_price = 0x7f090205;
  public static final int product_detail_tag = 0x7f090206;
  /**
   * The retention_ IDs run unbroken from 0x210 to 0x22c, 29 values, with the retention_upgrade_
   * group (0x225 to 0x22c) after retention_tnc. Layout names with retention in them live in
   * R$layout under type 0x0c.
   */
  public static final int retention_account = 0x7f090210;
  public static final int retention_account_title = 0x7f090211;
  public static final int retention_button = 0x7f090212;
  public static final int retention_checkbox_tnc = 0x7f090213;
  public static final int retention_close_button = 0x7f090214;
  public static final int retention_date = 0x7f090215;
  public static final int retention_detail = 0x7f090216;
  public static final int retention_money = 0x7f090217;
  public static final int retention_more_tag = 0x7f090218;
  public static final int retention_num = 0x7f090219;
  public static final int retention_num_title = 0x7f09021a;
  public static final int retention_plan_layout = 0x7f09021b;
  public static final int retention_present = 0x7f09021c;
  public static final int retention_present_layout = 0x7f09021d;
  public static final int retention_price = 0x7f09021e;
  public static final int retention_root_layout = 0x7f09021f;
  public static final int retention_startdate = 0x7f090220;
  public static final int retention_time = 0x7f090221;
  public static final int retention_time_title = 0x7f090222;
  public static final int retention_title = 0x7f090223;
  public static final int retention_tnc = 0x7f090224;
  public static final int retention_upgrade_button = 0x7f090225;
  public static final int retention_upgrade_cardview = 0x7f090226;
  public static final int retention_upgrade_img = 0x7f090227;
  public static final int retention_upgrade_parentview = 0x7f090228;
  public static final int retention_upgrade_root_layout = 0x7f090229;
  public static final int retention_upgrade_tag = 0x7f09022a;
  public static final int retention_upgrade_text = 0x7f09022b;
  public static final int retention_upgrade_textlayout = 0x7f09022c;
  public static final int self_networkchecking_webviewcontainer = 0x7f090253;
  public static final int spacer = 0x7f090261;
  /**
   * splash_adv_image, splash_skip_button and splash_time_text are view IDs.
   * R$layout.activity_splash, R$style.Splash and R$drawable.splash are other resource types and
   * cannot stand in for them.
   */
  public static final int splash_adv_image = 0x7f090263;
  public static final int splash_skip_button = 0x7f090264;
  public static final int splash_time_text = 0x7f090265;
  /**
   * square_carousel_banner (0x26b) is separate from home_square_banner (0x16d) and from
   * home_carousel_banner (0x13a).
   */
  public static final int square_carousel_banner = 0x7f09026b;
  public static final int test = 0x7f09028a;
  /**
   * Seven tutorial_ IDs run from 0x2ad to 0x2b3. tutorial_prev and tutorial_next are separate
   * views, so paging in both directions needs both lookups.
   */
  public static final int tutorial_done = 0x7f0902ad;
  public static final int tutorial_end = 0x7f0902ae;
  public static final int tutorial_next = 0x7f0902af;
  public static final int tutorial_page = 0x7f0902b0;
  public static final int tutorial_prev = 0x7f0902b1;
  public static final int tutorial_skip = 0x7f0902b2;
  public static final int tutorial_xbanner = 0x7f0902b3;
  /**
   * The update_ IDs (0x2b9 to 0x2bc) are distinct from error_updateView (0x102).
   */
  public static final int update_close = 0x7f0902b9;
  public static final int update_open = 0x7f0902ba;
  public static final int update_text = 0x7f0902bb;
  public static final int update_title = 0x7f0902bc;
  public static final int view_custom_toast_text = 0x7f0902be;
  /**
   * view_loading here is 0x7f0902bf, while R$layout.view_loading is 0x7f0c00b8. The same name in
   * two classes gives different ints, and findViewById with the layout value returns null.
   */
  public static final int view_loading = 0x7f0902bf;
  /**
   * Eleven web_ IDs run from 0x2c9 to 0x2d3. web_back_btn and web_backward_btn are two values,
   * 0x2c9 and 0x2cb, with web_back_image between them.
   */
  public static final int web_back_btn = 0x7f0902c9;
  public static final int web_back_image = 0x7f0902ca;
  public static final int web_backward_btn = 0x7f0902cb;
  public static final int web_footer = 0x7f0902cc;
  public static final int web_forward_btn = 0x7f0902cd;
  public static final int web_header_view = 0x7f0902ce;
  public static final int web_reload_btn = 0x7f0902cf;
  public static final int web_reload_image = 0x7f0902d0;
  public static final int web_rootview = 0x7f0902d1;
  public static final int web_share_btn = 0x7f0902d2;
  public static final int web_webview_progress = 0x7f0902d3;
  /**
   * zh_fingerprint_container (0x2dd) is a view ID. The zh_fingerprint_dialog_ names in R$layout
   * are layouts under type 0x0c.
   */
  public static final int zh_fingerprint_container = 0x7f0902dd;

  private R$id() {}
}
