package com.solrotor.models.local.bridge;

/**
 * Any DSBridge message: type picks the handler ("API", "operation", "store", "navigation",
 * "business"). Subclasses add function, params or extraData themselves, so none is declared here.
 */
public class BaseJSModel {

    public String type;

    public String getType() {
        return type;
    }
}
