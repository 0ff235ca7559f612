/*
 * Maps style and theme names to IDs, type byte 0x12, for setTheme or a theme attribute. setTheme
 * takes effect only if it is called before an activity inflates its views.
 */
package com.solrotor;

public final class R$style {
  public static final int AppTheme = 0x7f12000a;
  public static final int AppTheme_Popup = 0x7f12000b;
  public static final int BiometricsDialog = 0x7f1200e4;
  public static final int DeviceCredentialHandlerTheme = 0x7f1200ec;
  public static final int Main = 0x7f1200f0;
  public static final int PopupFadeAnimationStyle = 0x7f120117;
  public static final int ProgressDialog = 0x7f120118;
  public static final int SlideAnimationStyle = 0x7f12013f;
  public static final int Splash = 0x7f120145;
  public static final int Translucent = 0x7f12022f;

  private R$style() {}
}
