/*
 * Holds the ID of the ratio attribute, the same value 0x7f0402d2 that R$styleable.ScaleImageView
 * lists at index 0.
 */
package com.solrotor;

public final class R$attr {
  public static final int ratio = 0x7f0402d2;

  private R$attr() {}
}
