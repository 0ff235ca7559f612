/*
 * Callback that receives each raw async page message together with the handler used to answer it.
 */
package com.solrotor.jsbridge;

import wendu.dsbridge.CompletionHandler;

public interface BNBridgeClient {
    void receiveMessage(String message, CompletionHandler<String> completionHandler);
}
