/*
 * Operation message whose extraData carries an item name and its string value.
 */
package com.solrotor.models.local.bridge;

public class AyncStoreJSModel extends OperationJSModel {

    public static class StoreData{
        public String item;
        public String value;
    }

    public StoreData extraData;
}
