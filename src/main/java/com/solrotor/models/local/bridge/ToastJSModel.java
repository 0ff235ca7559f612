/*
 * Operation message whose extraData wraps one message string.
 */
package com.solrotor.models.local.bridge;

public class ToastJSModel extends OperationJSModel {

    public static class MessageData{
        public String message;
    }

    public MessageData extraData;
}
