/*
 * Maps color names to color resource IDs under type byte 0x06, in one unbroken run of entries from
 * 0x35 to 0x48. The ints are IDs, not colors, so resolve them with Context.getColor before any
 * call that expects an ARGB value.
 */
package com.solrotor;

public final class R$color {
  public static final int colorAccent = 0x7f060035;
  public static final int colorBlack = 0x7f060036;
  public static final int colorBlue = 0x7f060037;
  public static final int colorBorderGray = 0x7f060038;
  public static final int colorDark = 0x7f060039;
  public static final int colorDarkGray = 0x7f06003a;
  public static final int colorEmpty = 0x7f06003b;
  public static final int colorGray = 0x7f06003c;
  public static final int colorLightGray = 0x7f06003d;
  public static final int colorOrgange = 0x7f06003e;
  public static final int colorOrgange2 = 0x7f06003f;
  public static final int colorOrgange3 = 0x7f060040;
  public static final int colorOrgange4 = 0x7f060041;
  public static final int colorPrimary = 0x7f060042;
  public static final int colorPrimaryDark = 0x7f060043;
  public static final int colorRed = 0x7f060044;
  public static final int colorSpalsh = 0x7f060045;
  public static final int colorTNC = 0x7f060046;
  public static final int colorVlightgray = 0x7f060047;
  /**
   * Passed unresolved to setBackgroundColor, 0x7f060048 would be read as ARGB with alpha 0x7f,
   * roughly half transparent, and not as the color stored under this name.
   */
  public static final int colorWhite = 0x7f060048;

  private R$color() {}
}
