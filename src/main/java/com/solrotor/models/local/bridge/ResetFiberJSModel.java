package com.solrotor.models.local.bridge;

import java.util.Map;

/**
 * Message from the reset-fiber page: functionId names the action, data its values (msgId).
 */
public class ResetFiberJSModel {

    public String functionId;
    public Map data;

    public String getFunctionId() {
        return functionId;
    }

    public Map getData() {
        return data;
    }
}
