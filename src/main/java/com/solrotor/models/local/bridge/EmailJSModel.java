/*
 * Operation message whose extraData holds a single email string.
 */
package com.solrotor.models.local.bridge;

public class EmailJSModel extends OperationJSModel {

    public static class Data{
        public String email;
    }

    public Data extraData;
}
