package com.solrotor.models.local.bridge;

/**
 * Message from the live chat page: navigationType is minimize, navigation, newMessage or close;
 * navigation also names its method and url; params is read as a map.
 */
public class LiveChatJSModel {

    public String navigationType;
    public String navigationMethod;
    public String url;
    public Object params;

    public String getNavigationType() {
        return navigationType;
    }

    public String getNavigationMethod() {
        return navigationMethod;
    }

    public String getUrl() {
        return url;
    }

    public Object getParams() {
        return params;
    }
}
