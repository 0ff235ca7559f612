/*
 * IDs of integer resources under type 0x0a. Resources.getInteger reads the actual port numbers,
 * which these ints are not.
 */
package com.solrotor;

public final class R$integer {
  public static final int react_native_dev_server_port = 0x7f0a0014;
  public static final int react_native_inspector_proxy_port = 0x7f0a0015;

  private R$integer() {}
}
