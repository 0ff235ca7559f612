/*
 * Operation message whose extraData wraps a single url string.
 */
package com.solrotor.models.local.bridge;

public class UrlJSModel extends OperationJSModel {

    public static class Data{
        public String url;
    }

    public Data extraData;
}
