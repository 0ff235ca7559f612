/*
 * Holds the ID of the bottom_nav_menu menu resource, type byte 0x0d, for MenuInflater.inflate or a
 * view that takes a menu.
 */
package com.solrotor;

public final class R$menu {
  public static final int bottom_nav_menu = 0x7f0d0000;

  private R$menu() {}
}
