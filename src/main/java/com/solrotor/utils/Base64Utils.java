/*
 * Wraps android.util.Base64 for string use, reading and writing text as UTF-8. Any exception is
 * printed and turned into an empty string.
 */
package com.solrotor.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {
  public static String decodeToString(String data){
      try {
          // Invalid Base64 throws IllegalArgumentException and a null argument fails as well; both
          // end in the empty-string return.
          byte[] decodeBytes = Base64.decode(data, Base64.NO_WRAP);
          return new String(decodeBytes, StandardCharsets.UTF_8);
      } catch (Exception e) {
          e.printStackTrace();
      }
      return "";
  }

  public static String encodeToString(String input, int flag){
    try {
      //To encode:
      byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
      return android.util.Base64.encodeToString(bytes, flag);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String encodeToString(byte[] input, int flag){
    try {
      return android.util.Base64.encodeToString(input, flag);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
