/*
 * Bridge message with a function, a target screen name and a free-form params map.
 */
package com.solrotor.models.local.bridge;

import java.util.Map;

public class NavigationJSModel extends BaseJSModel {

    public String function;
    public String screenName;
    public Map<String,Object> params;
}
