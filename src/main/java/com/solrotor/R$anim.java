/*
 * Maps animation resource names to integer IDs for calls such as AnimationUtils.loadAnimation or
 * overridePendingTransition. The private constructor leaves only static access. Each ID packs
 * package byte 0x7f, type byte 0x01 and an entry number, so fade_in 0x7f010022 is animation entry
 * 0x22 and slide_up 0x7f01003a is entry 0x3a.
 */
package com.solrotor;

public final class R$anim {
  public static final int fade_in = 0x7f010022;
  public static final int fade_out = 0x7f010023;
  public static final int in_from_left = 0x7f010025;
  public static final int in_from_right = 0x7f010026;
  public static final int no_anim = 0x7f01002a;
  public static final int out_to_left = 0x7f01002b;
  public static final int out_to_right = 0x7f01002c;
  public static final int popup_fade_scale_in = 0x7f01002d;
  public static final int popup_fade_scale_out = 0x7f01002e;
  public static final int scale_in = 0x7f010033;
  public static final int scale_out = 0x7f010034;
  public static final int slide_down = 0x7f010035;
  public static final int slide_in = 0x7f010036;
  public static final int slide_in_bottom = 0x7f010037;
  public static final int slide_out = 0x7f010038;
  public static final int slide_out_top = 0x7f010039;
  public static final int slide_up = 0x7f01003a;

  private R$anim() {}
}
