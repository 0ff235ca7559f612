/*
 * Callback contract through which a bridge hands an implementer one received message string.
 */
package com.solrotor.jsbridge;

public interface JSBridgeClient {
    void receiveMessage(String msg);
}
