/*
 * IDs of two dimension resources; resolve them to pixels with Resources.getDimensionPixelSize
 * rather than using the ints as sizes.
 */
package com.solrotor;

public final class R$dimen {
  public static final int activity_horizontal_margin = 0x7f070052;
  public static final int activity_vertical_margin = 0x7f070053;

  private R$dimen() {}
}
