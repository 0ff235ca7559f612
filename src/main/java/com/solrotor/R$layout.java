/*
 * Maps layout names to layout resource IDs, type byte 0x0c, for setContentView and
 * LayoutInflater.inflate. The prefixes group them: activity_ runs from 0x1c to 0x34, fragment_
 * from 0x52 to 0x55, item_ from 0x56 to 0x68, view_ from 0xb1 to 0xc3, and two zh_ layouts end the
 * list at 0xc6. A layout ID only names what to inflate; the views inside are found afterwards with
 * R$id values.
 */
package com.solrotor;

public final class R$layout {
  /**
   * The activity_ entries are consecutive except that 0x2e is not among them, between
   * activity_ppsqrcode (0x2d) and activity_reset_fiber (0x2f).
   */
  public static final int activity_aio_authen = 0x7f0c001c;
  public static final int activity_check_push_view = 0x7f0c001d;
  public static final int activity_common_popup_alert = 0x7f0c001e;
  public static final int activity_error_page = 0x7f0c001f;
  public static final int activity_gametask_view = 0x7f0c0020;
  public static final int activity_html_web = 0x7f0c0021;
  public static final int activity_live_chat = 0x7f0c0022;
  public static final int activity_loading = 0x7f0c0023;
  public static final int activity_main = 0x7f0c0024;
  public static final int activity_maint_page = 0x7f0c0025;
  public static final int activity_payment_asia = 0x7f0c0026;
  public static final int activity_pdf_view = 0x7f0c0027;
  public static final int activity_popup = 0x7f0c0028;
  public static final int activity_popup_alert = 0x7f0c0029;
  public static final int activity_popup_doubleconfirm = 0x7f0c002a;
  public static final int activity_popup_login = 0x7f0c002b;
  public static final int activity_popup_unhandle = 0x7f0c002c;
  public static final int activity_ppsqrcode = 0x7f0c002d;
  public static final int activity_reset_fiber = 0x7f0c002f;
  public static final int activity_retention = 0x7f0c0030;
  public static final int activity_rn1 = 0x7f0c0031;
  public static final int activity_splash = 0x7f0c0032;
  public static final int activity_tutorial = 0x7f0c0033;
  public static final int activity_web = 0x7f0c0034;
  /**
   * Four fragment_ layouts, 0x52 to 0x55. When one is inflated in onCreateView, passing the
   * container with attachToRoot false lets the fragment manager attach the view itself.
   */
  public static final int fragment_ecrefernc = 0x7f0c0052;
  public static final int fragment_home = 0x7f0c0053;
  public static final int fragment_specials = 0x7f0c0054;
  public static final int fragment_web_page = 0x7f0c0055;
  /**
   * Nineteen item_ layouts run unbroken from 0x56 to 0x68. Inflating a row with its parent and
   * attachToRoot false keeps the parent's layout params without attaching the row early, which
   * RecyclerView does not allow.
   */
  public static final int item_bubble = 0x7f0c0056;
  public static final int item_coupon_upsell = 0x7f0c0057;
  public static final int item_entrypoint = 0x7f0c0058;
  public static final int item_home_aio_plan_event = 0x7f0c0059;
  public static final int item_home_carouselbanner = 0x7f0c005a;
  public static final int item_home_dashboardbanner = 0x7f0c005b;
  public static final int item_home_entrypoint = 0x7f0c005c;
  public static final int item_home_fast_retention = 0x7f0c005d;
  public static final int item_home_header = 0x7f0c005e;
  public static final int item_home_hkbnblog = 0x7f0c005f;
  public static final int item_home_mgm_share = 0x7f0c0060;
  public static final int item_home_mgmbanner = 0x7f0c0061;
  public static final int item_home_product = 0x7f0c0062;
  public static final int item_home_retupg = 0x7f0c0063;
  public static final int item_home_squrebanner = 0x7f0c0064;
  public static final int item_home_top_message = 0x7f0c0065;
  public static final int item_home_wallet = 0x7f0c0066;
  public static final int item_product_detail = 0x7f0c0067;
  public static final int item_retention_detail = 0x7f0c0068;
  /**
   * Nineteen view_ layouts run unbroken from 0xb1 to 0xc3.
   */
  public static final int view_aio_authen = 0x7f0c00b1;
  public static final int view_aio_popup = 0x7f0c00b2;
  public static final int view_custom_toast = 0x7f0c00b3;
  public static final int view_error = 0x7f0c00b4;
  public static final int view_event_popup = 0x7f0c00b5;
  public static final int view_home_popup = 0x7f0c00b6;
  public static final int view_home_squrebanner = 0x7f0c00b7;
  /**
   * R$layout.view_loading is 0x7f0c00b8 and R$id.view_loading is 0x7f0902bf. Inflate with this one
   * and find views with the other.
   */
  public static final int view_loading = 0x7f0c00b8;
  public static final int view_popup_alert = 0x7f0c00b9;
  public static final int view_popup_bubble = 0x7f0c00ba;
  public static final int view_popup_homepage = 0x7f0c00bb;
  public static final int view_popup_normal_alert = 0x7f0c00bc;
  public static final int view_popup_retention = 0x7f0c00bd;
  public static final int view_popup_update = 0x7f0c00be;
  public static final int view_popup_upsell = 0x7f0c00bf;
  public static final int view_popup_web_alert = 0x7f0c00c0;
  public static final int view_product_detail = 0x7f0c00c1;
  public static final int view_product_detail_list = 0x7f0c00c2;
  public static final int view_topbar = 0x7f0c00c3;
  /**
   * zh_fingerprint_dialog_container (0xc5) and zh_fingerprint_dialog_content (0xc6) are two
   * separate layouts. R$id.zh_fingerprint_container is a view ID and is neither of them.
   */
  public static final int zh_fingerprint_dialog_container = 0x7f0c00c5;
  public static final int zh_fingerprint_dialog_content = 0x7f0c00c6;

  private R$layout() {}
}
