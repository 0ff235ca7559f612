/*
 * Maps raw resource names to IDs, type byte 0x10, for Resources.openRawResource, which returns an
 * InputStream over the stored bytes that the caller must close. Entries start at app (0x14) and
 * continue from 0x16 to 0x43 without a gap. The names fall into three groups: app, the
 * node_modules_ entries and the src_ entries.
 */
package com.solrotor;

public final class R$raw {
  public static final int app = 0x7f100014;
  /**
   * The node_modules_ entries run from 0x16 to 0x38, 35 values. Some names repeat the node_modules
   * segment, but each is still a separate resource with its own ID.
   */
  public static final int node_modules_bugsnag_reactnative_package = 0x7f100016;
  public static final int node_modules_csscolorkeywords_colors = 0x7f100017;
  public static final int node_modules_cssselect_lib_procedure = 0x7f100018;
  public static final int node_modules_csstree_data_patch = 0x7f100019;
  public static final int node_modules_csstree_package = 0x7f10001a;
  public static final int node_modules_domserializer_foreignnames = 0x7f10001b;
  /**
   * Maps with the same tail names appear under two prefixes, at 0x1c to 0x1f and again at 0x20 to
   * 0x23. The two sets are separate resources with separate IDs.
   */
  public static final int node_modules_domserializer_node_modules_entities_lib_maps_decode = 0x7f10001c;
  public static final int node_modules_domserializer_node_modules_entities_lib_maps_entities = 0x7f10001d;
  public static final int node_modules_domserializer_node_modules_entities_lib_maps_legacy = 0x7f10001e;
  public static final int node_modules_domserializer_node_modules_entities_lib_maps_xml = 0x7f10001f;
  public static final int node_modules_entities_maps_decode = 0x7f100020;
  public static final int node_modules_entities_maps_entities = 0x7f100021;
  public static final int node_modules_entities_maps_legacy = 0x7f100022;
  public static final int node_modules_entities_maps_xml = 0x7f100023;
  public static final int node_modules_mdndata_css_atrules = 0x7f100024;
  public static final int node_modules_mdndata_css_properties = 0x7f100025;
  public static final int node_modules_mdndata_css_syntaxes = 0x7f100026;
  public static final int node_modules_momenttimezone_data_packed_latest = 0x7f100027;
  public static final int node_modules_nativebase_dist_src_basic_icon_nbicons = 0x7f100028;
  public static final int node_modules_reactnative_package = 0x7f100029;
  /**
   * Fifteen glyphmaps_ entries run from 0x2a to 0x38. Names that differ only by a _meta suffix are
   * still two resources.
   */
  public static final int node_modules_reactnativevectoricons_glyphmaps_antdesign = 0x7f10002a;
  public static final int node_modules_reactnativevectoricons_glyphmaps_entypo = 0x7f10002b;
  public static final int node_modules_reactnativevectoricons_glyphmaps_evilicons = 0x7f10002c;
  public static final int node_modules_reactnativevectoricons_glyphmaps_feather = 0x7f10002d;
  public static final int node_modules_reactnativevectoricons_glyphmaps_fontawesome = 0x7f10002e;
  public static final int node_modules_reactnativevectoricons_glyphmaps_fontawesome5free = 0x7f10002f;
  public static final int node_modules_reactnativevectoricons_glyphmaps_fontawesome5free_meta = 0x7f100030;
  public static final int node_modules_reactnativevectoricons_glyphmaps_fontisto = 0x7f100031;
  public static final int node_modules_reactnativevectoricons_glyphmaps_foundation = 0x7f100032;
  public static final int node_modules_reactnativevectoricons_glyphmaps_ionicons = 0x7f100033;
  public static final int node_modules_reactnativevectoricons_glyphmaps_materialcommunityicons = 0x7f100034;
  public static final int node_modules_reactnativevectoricons_glyphmaps_materialicons = 0x7f100035;
  public static final int node_modules_reactnativevectoricons_glyphmaps_octicons = 0x7f100036;
  public static final int node_modules_reactnativevectoricons_glyphmaps_simplelineicons = 0x7f100037;
  public static final int node_modules_reactnativevectoricons_glyphmaps_zocial = 0x7f100038;
  /**
   * Ten src_apimessagemapping_jsons_ entries run from 0x39 to 0x42, with common at 0x3b. Reading
   * each one means opening and closing its own stream.
   */
  public static final int src_apimessagemapping_jsons_addiddnumber = 0x7f100039;
  public static final int src_apimessagemapping_jsons_biometricloginfail = 0x7f10003a;
  public static final int src_apimessagemapping_jsons_common = 0x7f10003b;
  public static final int src_apimessagemapping_jsons_getinfofail = 0x7f10003c;
  public static final int src_apimessagemapping_jsons_loginfail = 0x7f10003d;
  public static final int src_apimessagemapping_jsons_modifyaccountinfofail = 0x7f10003e;
  public static final int src_apimessagemapping_jsons_modifypasswordfail = 0x7f10003f;
  public static final int src_apimessagemapping_jsons_modifysettingfail = 0x7f100040;
  public static final int src_apimessagemapping_jsons_resetpasswordfail = 0x7f100041;
  public static final int src_apimessagemapping_jsons_smsloginfail = 0x7f100042;
  public static final int src_testids_testids = 0x7f100043;

  private R$raw() {}
}
