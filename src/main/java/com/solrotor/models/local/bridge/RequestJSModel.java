package com.solrotor.models.local.bridge;

import java.util.Map;

/**
 * "API" message: the request the page asks native code to send.
 */
public class RequestJSModel extends BaseJSModel {

    public static class Request {
        public String url;
        public String method;
        public String methodName;
        public Map<String, String> headers;
        public Map<String, Object> params;
        public boolean showError;
        public boolean showLoading;
        public boolean skipAuthHeader;
    }

    public Request request;

    public Request getRequest() {
        return request;
    }
}
