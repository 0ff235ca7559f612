/*
 * IDs of two XML resources under type byte 0x14, readable with Resources.getXml.
 */
package com.solrotor;

public final class R$xml {
  public static final int filepaths = 0x7f140001;
  public static final int firebase_remote_config_default = 0x7f140002;

  private R$xml() {}
}
