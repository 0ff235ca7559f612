/*
 * Maps image names to mipmap resource IDs, type byte 0x0e, running from 0x7f0e0000 to 0x7f0e0062
 * without a gap. Mipmap images load through the same calls as drawables, such as getDrawable and
 * setImageResource, but their IDs never match an R$drawable value because the type byte differs.
 * Many names come in pairs that differ by a suffix for language, color or on/off state, and each
 * member has its own ID.
 */
package com.solrotor;

public final class R$mipmap {
  public static final int arrow_left = 0x7f0e0000;
  public static final int arrow_left_blue = 0x7f0e0001;
  public static final int arrow_right = 0x7f0e0002;
  public static final int back = 0x7f0e0003;
  public static final int back_white = 0x7f0e0004;
  /**
   * btn_share_mgm_code_ch (0x05) and btn_share_mgm_code_en (0x06) are language variants. Code that
   * chooses by locale picks between two IDs.
   */
  public static final int btn_share_mgm_code_ch = 0x7f0e0005;
  public static final int btn_share_mgm_code_en = 0x7f0e0006;
  public static final int button_backtotop = 0x7f0e0007;
  /**
   * checkbox_off (0x08) is the lower value and checkbox_on (0x09) the higher. No rule ties order
   * to state, so code must name the field it wants instead of adding or subtracting one.
   */
  public static final int checkbox_off = 0x7f0e0008;
  public static final int checkbox_on = 0x7f0e0009;
  public static final int closebutton = 0x7f0e000a;
  public static final int cross_white = 0x7f0e000b;
  public static final int delete_blue = 0x7f0e000c;
  public static final int encourage_push = 0x7f0e000d;
  public static final int encourage_push_setting = 0x7f0e000e;
  public static final int error_icon = 0x7f0e000f;
  public static final int forward_white = 0x7f0e0010;
  /**
   * The four game_popup_ images run from 0x11 to 0x14. R$drawable has src_images_game_popup_
   * images with three of the same tail names at other values.
   */
  public static final int game_popup_bio_complete = 0x7f0e0011;
  public static final int game_popup_browser_complete = 0x7f0e0012;
  public static final int game_popup_close_btn = 0x7f0e0013;
  public static final int game_popup_icon_star = 0x7f0e0014;
  public static final int hkbn_logo = 0x7f0e0015;
  /**
   * The home_ images run unbroken from 0x16 to 0x37, 34 values. Several share names with R$id view
   * IDs, such as home_game_entry, home_icon_message, home_referral_function and
   * home_service_function. Those pairs differ in type byte: 0x0e here against 0x09.
   */
  public static final int home = 0x7f0e0016;
  public static final int home_broadband = 0x7f0e0017;
  public static final int home_classroom = 0x7f0e0018;
  public static final int home_contact_us = 0x7f0e0019;
  public static final int home_download_form = 0x7f0e001a;
  public static final int home_entertainment = 0x7f0e001b;
  public static final int home_game_entry = 0x7f0e001c;
  /**
   * home_game_entry_content_en and home_game_entry_content_zh are the only suffixed pair in the
   * home_ run; a locale switch selects 0x1d or 0x1e.
   */
  public static final int home_game_entry_content_en = 0x7f0e001d;
  public static final int home_game_entry_content_zh = 0x7f0e001e;
  public static final int home_gateway = 0x7f0e001f;
  public static final int home_gray = 0x7f0e0020;
  public static final int home_icon_chatbox = 0x7f0e0021;
  public static final int home_icon_message = 0x7f0e0022;
  public static final int home_icon_setting = 0x7f0e0023;
  public static final int home_joox = 0x7f0e0024;
  public static final int home_mgm = 0x7f0e0025;
  public static final int home_mgm_bubble = 0x7f0e0026;
  public static final int home_mobile = 0x7f0e0027;
  public static final int home_more = 0x7f0e0028;
  public static final int home_mytv = 0x7f0e0029;
  public static final int home_premium = 0x7f0e002a;
  public static final int home_reduce = 0x7f0e002b;
  public static final int home_referral_function = 0x7f0e002c;
  public static final int home_renew = 0x7f0e002d;
  public static final int home_security = 0x7f0e002e;
  public static final int home_service_function = 0x7f0e002f;
  public static final int home_shop = 0x7f0e0030;
  public static final int home_shoplocation = 0x7f0e0031;
  public static final int home_smarthome = 0x7f0e0032;
  public static final int home_support = 0x7f0e0033;
  public static final int home_teaching = 0x7f0e0034;
  public static final int home_telephone = 0x7f0e0035;
  public static final int home_wallet_redeem = 0x7f0e0036;
  public static final int home_wifi_hotspot = 0x7f0e0037;
  /**
   * ic_fp_40px and ic_launcher are separate images. The 40px in a name is text only and sets no
   * size.
   */
  public static final int ic_fp_40px = 0x7f0e0038;
  public static final int ic_launcher = 0x7f0e0039;
  public static final int icon_reminder_red = 0x7f0e003a;
  public static final int icon_whatsapp = 0x7f0e003b;
  public static final int img_update = 0x7f0e003c;
  public static final int launch_screen = 0x7f0e003d;
  public static final int loading_icon = 0x7f0e003e;
  /**
   * maintenance_app_en and maintenance_app_zh (0x3f, 0x40), and payment_maintenance_app_en and
   * payment_maintenance_app_zh (0x47, 0x48), use _zh for the second language. The tutorial images
   * use _cn and the share buttons _ch, so code that forms a choice from a language must follow
   * each family's own suffix.
   */
  public static final int maintenance_app_en = 0x7f0e003f;
  public static final int maintenance_app_zh = 0x7f0e0040;
  public static final int more_gray = 0x7f0e0041;
  /**
   * myaccount, nc, promowallet, specials and upsell each have a _gray partner one entry higher,
   * for example upsell 0x60 and upsell_gray 0x61. home_gray (0x20) is not next to home (0x16), and
   * more_gray has no plain partner in this class.
   */
  public static final int myaccount = 0x7f0e0042;
  public static final int myaccount_gray = 0x7f0e0043;
  public static final int nc = 0x7f0e0044;
  public static final int nc_gray = 0x7f0e0045;
  public static final int note = 0x7f0e0046;
  public static final int payment_maintenance_app_en = 0x7f0e0047;
  public static final int payment_maintenance_app_zh = 0x7f0e0048;
  public static final int promowallet = 0x7f0e0049;
  public static final int promowallet_gray = 0x7f0e004a;
  public static final int push_logo = 0x7f0e004b;
  public static final int reload_white = 0x7f0e004c;
  public static final int retention_bg = 0x7f0e004d;
  public static final int retention_label = 0x7f0e004e;
  public static final int retention_success = 0x7f0e004f;
  public static final int share = 0x7f0e0050;
  public static final int share_white = 0x7f0e0051;
  public static final int specials = 0x7f0e0052;
  public static final int specials_gray = 0x7f0e0053;
  public static final int splash_close = 0x7f0e0054;
  public static final int tick = 0x7f0e0055;
  /**
   * tutorial_1 to tutorial_5 each have _cn and _en forms, with the _en form one entry above its
   * _cn form, for example tutorial_3_cn 0x5a and tutorial_3_en 0x5b. Refer to them by name,
   * because the +1 comes only from name order.
   */
  public static final int tutorial_1_cn = 0x7f0e0056;
  public static final int tutorial_1_en = 0x7f0e0057;
  public static final int tutorial_2_cn = 0x7f0e0058;
  public static final int tutorial_2_en = 0x7f0e0059;
  public static final int tutorial_3_cn = 0x7f0e005a;
  public static final int tutorial_3_en = 0x7f0e005b;
  public static final int tutorial_4_cn = 0x7f0e005c;
  public static final int tutorial_4_en = 0x7f0e005d;
  public static final int tutorial_5_cn = 0x7f0e005e;
  public static final int tutorial_5_en = 0x7f0e005f;
  public static final int upsell = 0x7f0e0060;
  public static final int upsell_gray = 0x7f0e0061;
  /**
   * usericon (0x62) is the last mipmap entry and is distinct from R$drawable.src_images_usericon1
   * and src_images_usericon2.
   */
  public static final int usericon = 0x7f0e0062;

  private R$mipmap() {}
}
