/*
 * Operation message whose extraData holds one mobile number string.
 */
package com.solrotor.models.local.bridge;

public class MobileNumJSModel extends OperationJSModel {
    public static class Data{
        public String mobileNo;
    }
    public Data extraData;
}
