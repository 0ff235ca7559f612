/*
 * ScaleImageView lists one attribute ID, R$attr.ratio's 0x7f0402d2, and ScaleImageView_ratio, 0,
 * is its index in the TypedArray returned by obtainStyledAttributes.
 */
package com.solrotor;

public final class R$styleable {
  public static final int[] ScaleImageView = {0x7f0402d2};
  public static final int ScaleImageView_ratio = 0;

  private R$styleable() {}
}
