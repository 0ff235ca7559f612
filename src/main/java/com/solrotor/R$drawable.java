/*
 * Maps drawable names to resource IDs, all with type byte 0x08, for calls such as
 * Context.getDrawable or ImageView.setImageResource. Values rise with the ASCII order of the
 * names, from 0x7f080057 to 0x7f08015c, but the entry numbers skip in places, so the low 16 bits
 * are not positions in this class. Images with similar names also exist in R$mipmap under type
 * 0x0e. Both kinds load through getDrawable, but the IDs are never interchangeable. The private
 * constructor leaves only static access.
 */
package com.solrotor;

public final class R$drawable {
  public static final int assets_icon_lock = 0x7f080057;
  public static final int assets_icon_mail = 0x7f080058;
  /**
   * banner_selected and banner_unselected are adjacent, 0x5b and 0x5c. Code that switches an
   * indicator between states passes one or the other, and both are read with getDrawable.
   */
  public static final int banner_selected = 0x7f08005b;
  public static final int banner_unselected = 0x7f08005c;
  /**
   * checkbox_selector is a single drawable ID. The separate checkbox_on and checkbox_off images in
   * R$mipmap have type 0x0e and unrelated values.
   */
  public static final int checkbox_selector = 0x7f080065;
  /**
   * Five circle_ IDs run from 0x66 to 0x6a. circle_red and circle_redpoint are different resources
   * despite the shared prefix.
   */
  public static final int circle_blue = 0x7f080066;
  public static final int circle_gray = 0x7f080067;
  public static final int circle_orange = 0x7f080068;
  public static final int circle_red = 0x7f080069;
  public static final int circle_redpoint = 0x7f08006a;
  public static final int ic_check_black_24dp = 0x7f0800a3;
  public static final int ic_error_black_24dp = 0x7f0800a4;
  public static final int ic_fingerprint_error = 0x7f0800a5;
  public static final int ic_fingerprint_success = 0x7f0800a6;
  /**
   * ic_launcher_background is a drawable; R$mipmap.ic_launcher (0x7f0e0039) is a separate image
   * under the mipmap type.
   */
  public static final int ic_launcher_background = 0x7f0800a8;
  public static final int ic_play_arrow_white_48px = 0x7f0800ad;
  public static final int ic_replay_white_48px = 0x7f0800ae;
  /**
   * Sizes such as 2dp or 15dp in the lineborder_, shape_ and rect_ names are part of the names
   * only. Nothing in this class applies a size, so a different look means choosing a different ID.
   */
  public static final int lineborder_black = 0x7f0800af;
  public static final int lineborder_blue_2dp = 0x7f0800b0;
  public static final int lineborder_blue_6dp = 0x7f0800b1;
  public static final int lineborder_dark_2dp = 0x7f0800b2;
  public static final int lineborder_orange_15dp = 0x7f0800b3;
  public static final int lineborder_white_5dp = 0x7f0800b4;
  public static final int lineborder_whiteshape = 0x7f0800b5;
  /**
   * The seven main_bottombar_ IDs run unbroken from 0xb6 to 0xbc. main_bottombar_color falls among
   * the button IDs only because of name order.
   */
  public static final int main_bottombar_account_btn = 0x7f0800b6;
  public static final int main_bottombar_color = 0x7f0800b7;
  public static final int main_bottombar_home_btn = 0x7f0800b8;
  public static final int main_bottombar_nc_btn = 0x7f0800b9;
  public static final int main_bottombar_pw_btn = 0x7f0800ba;
  public static final int main_bottombar_special_btn = 0x7f0800bb;
  public static final int main_bottombar_upsell_btn = 0x7f0800bc;
  /**
   * The value of this long name continues on the next line. It is one int, 0x7f0800d7, and its
   * mask partner below is 0x7f0800d8.
   */
  public static final int node_modules_reactnavigationstack_lib_module_vendor_views_assets_backicon =
      0x7f0800d7;
  public static final int node_modules_reactnavigationstack_lib_module_vendor_views_assets_backiconmask =
      0x7f0800d8;
  public static final int progress_webview = 0x7f0800e5;
  public static final int rect_orange_2dp = 0x7f0800e6;
  public static final int shape_blue_2dp = 0x7f0800e8;
  public static final int shape_blue_8dp = 0x7f0800e9;
  public static final int shape_dark_8dp = 0x7f0800ea;
  public static final int shape_gray_15dp = 0x7f0800eb;
  public static final int shape_gray_2dp = 0x7f0800ec;
  public static final int shape_gray_6dp = 0x7f0800ed;
  public static final int shape_homewallet_unredeem = 0x7f0800ee;
  /**
   * shape_orange4_2dp sorts before shape_orange_15dp because the digit 4 (0x34) is below the
   * underscore (0x5f). For the same reason shape_gray_15dp comes before shape_gray_2dp, so field
   * order follows the text of the names, not the sizes.
   */
  public static final int shape_orange4_2dp = 0x7f0800ef;
  public static final int shape_orange_15dp = 0x7f0800f0;
  public static final int shape_orange_18dp = 0x7f0800f1;
  public static final int shape_orange_2dp = 0x7f0800f2;
  public static final int shape_orange_6dp = 0x7f0800f3;
  public static final int shape_splash_button = 0x7f0800f6;
  public static final int shape_white_15dp = 0x7f0800f7;
  public static final int shape_white_8dp = 0x7f0800f8;
  public static final int shape_white_top_15dp = 0x7f0800f9;
  /**
   * splash (0x7f0800fa) is a drawable. R$style.Splash (0x7f120145) and R$layout.activity_splash
   * (0x7f0c0032) share the word but are other types with other values.
   */
  public static final int splash = 0x7f0800fa;
  /**
   * From here on, every name starts with src_images_. They form one unbroken run from 0xfb to the
   * last entry 0x15c, 98 IDs in all.
   */
  public static final int src_images_antdesgin_downgray = 0x7f0800fb;
  public static final int src_images_antdesgin_downlightgray = 0x7f0800fc;
  public static final int src_images_antdesgin_leftblue = 0x7f0800fd;
  public static final int src_images_antdesgin_rightblue = 0x7f0800fe;
  public static final int src_images_antdesgin_rightlightgray = 0x7f0800ff;
  public static final int src_images_antdesgin_uplightgray = 0x7f080100;
  /**
   * Each arrow direction has a plain form and a white or gray variant at adjacent entries, for
   * example src_images_arrow_left 0x103 and src_images_arrow_left_white 0x104.
   */
  public static final int src_images_arrow_down = 0x7f080101;
  public static final int src_images_arrow_down_white = 0x7f080102;
  public static final int src_images_arrow_left = 0x7f080103;
  public static final int src_images_arrow_left_white = 0x7f080104;
  public static final int src_images_arrow_right = 0x7f080105;
  public static final int src_images_arrow_right_gray = 0x7f080106;
  public static final int src_images_arrow_up = 0x7f080107;
  public static final int src_images_arrow_up_white = 0x7f080108;
  public static final int src_images_back = 0x7f080109;
  public static final int src_images_backtotop = 0x7f08010a;
  public static final int src_images_calendaricon = 0x7f08010b;
  /**
   * src_images_check_box (0x10c) and src_images_checked_box (0x10d) are two separate images. A
   * toggle swaps between the two values rather than deriving one from the other.
   */
  public static final int src_images_check_box = 0x7f08010c;
  public static final int src_images_checked_box = 0x7f08010d;
  public static final int src_images_closeadv = 0x7f08010e;
  public static final int src_images_closebutton = 0x7f08010f;
  public static final int src_images_companylogo = 0x7f080110;
  public static final int src_images_contactus = 0x7f080111;
  public static final int src_images_cross = 0x7f080112;
  public static final int src_images_cross_white = 0x7f080113;
  public static final int src_images_delete_circle = 0x7f080114;
  public static final int src_images_download = 0x7f080115;
  public static final int src_images_dplus = 0x7f080116;
  public static final int src_images_edit = 0x7f080117;
  public static final int src_images_expand = 0x7f080118;
  /**
   * The biometric icons are spread out: faceid at 0x119 and 0x11a, fingerprint at 0x11d, touchid
   * at 0x158. IDs follow name order, not topic.
   */
  public static final int src_images_faceid_btn_icon = 0x7f080119;
  public static final int src_images_faceid_icon = 0x7f08011a;
  public static final int src_images_fail = 0x7f08011b;
  public static final int src_images_favmenu = 0x7f08011c;
  public static final int src_images_fingerprint_icon = 0x7f08011d;
  /**
   * The three src_images_game_popup_ drawables share tail names with R$mipmap images from
   * 0x7f0e0011 onward. Both kinds load through getDrawable, but the ints differ.
   */
  public static final int src_images_game_popup_bio_complete = 0x7f08011e;
  public static final int src_images_game_popup_close_btn = 0x7f08011f;
  public static final int src_images_game_popup_icon_star = 0x7f080120;
  public static final int src_images_googlemap = 0x7f080121;
  public static final int src_images_hkbn_eye_7272 = 0x7f080122;
  public static final int src_images_hkbn_xeye_7272 = 0x7f080123;
  public static final int src_images_homepage_icon_livechat = 0x7f080124;
  public static final int src_images_homepage_msgcenter = 0x7f080125;
  public static final int src_images_homepage_setting = 0x7f080126;
  public static final int src_images_icon_aircraft = 0x7f080127;
  public static final int src_images_icon_chatbox = 0x7f080128;
  public static final int src_images_icon_message = 0x7f080129;
  public static final int src_images_letter_app = 0x7f08012a;
  public static final int src_images_loading_icon = 0x7f08012b;
  public static final int src_images_login01 = 0x7f08012c;
  public static final int src_images_logout = 0x7f08012d;
  public static final int src_images_myaccount = 0x7f08012e;
  public static final int src_images_newsbar_icon = 0x7f08012f;
  public static final int src_images_note = 0x7f080130;
  public static final int src_images_onlinechat = 0x7f080131;
  public static final int src_images_open_googlemap = 0x7f080132;
  public static final int src_images_pa01 = 0x7f080133;
  public static final int src_images_pa02 = 0x7f080134;
  public static final int src_images_pa03 = 0x7f080135;
  public static final int src_images_pay = 0x7f080136;
  /**
   * Eleven src_images_payment_ IDs run unbroken from 0x137 to 0x141. A picker holding them must
   * store the ID itself, because the entry numbers carry no meaning beyond name order.
   */
  public static final int src_images_payment_octopus_master = 0x7f080137;
  public static final int src_images_payment_payment_711 = 0x7f080138;
  public static final int src_images_payment_payment_alipay = 0x7f080139;
  public static final int src_images_payment_payment_ck = 0x7f08013a;
  public static final int src_images_payment_payment_fps = 0x7f08013b;
  public static final int src_images_payment_payment_master = 0x7f08013c;
  public static final int src_images_payment_payment_payme = 0x7f08013d;
  public static final int src_images_payment_payment_ppshk = 0x7f08013e;
  public static final int src_images_payment_payment_uselect = 0x7f08013f;
  public static final int src_images_payment_payment_vango = 0x7f080140;
  public static final int src_images_payment_payment_visa = 0x7f080141;
  public static final int src_images_placeholder = 0x7f080142;
  public static final int src_images_plus = 0x7f080143;
  public static final int src_images_profile01 = 0x7f080144;
  public static final int src_images_promowallet = 0x7f080145;
  public static final int src_images_question_mark_72x72 = 0x7f080146;
  public static final int src_images_radio_selected = 0x7f080147;
  public static final int src_images_reduce = 0x7f080148;
  public static final int src_images_search_1 = 0x7f080149;
  public static final int src_images_searchbar_icon = 0x7f08014a;
  public static final int src_images_serviceplan = 0x7f08014b;
  public static final int src_images_setting = 0x7f08014c;
  public static final int src_images_share = 0x7f08014d;
  public static final int src_images_smile = 0x7f08014e;
  /**
   * src_images_special06a, src_images_specials and src_images_specials_01 are three different
   * images. R$mipmap.specials and R$mipmap.specials_gray are separate values again.
   */
  public static final int src_images_special06a = 0x7f08014f;
  public static final int src_images_specials = 0x7f080150;
  public static final int src_images_specials_01 = 0x7f080151;
  public static final int src_images_statement_app = 0x7f080152;
  public static final int src_images_store_loc = 0x7f080153;
  public static final int src_images_support = 0x7f080154;
  public static final int src_images_tick = 0x7f080155;
  public static final int src_images_top_account = 0x7f080156;
  public static final int src_images_top_menu = 0x7f080157;
  public static final int src_images_touchid_btn_icon = 0x7f080158;
  /**
   * src_images_usericon1 and src_images_usericon2 are adjacent drawables; R$mipmap.usericon is a
   * third, unrelated value.
   */
  public static final int src_images_usericon1 = 0x7f080159;
  public static final int src_images_usericon2 = 0x7f08015a;
  public static final int src_images_wifi_loc = 0x7f08015b;
  public static final int src_images_wifieggrental = 0x7f08015c;

  private R$drawable() {}
}
