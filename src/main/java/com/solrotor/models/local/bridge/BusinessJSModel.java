/*
 * Bridge message naming a function, with params kept as Object so it can take any shape.
 */
package com.solrotor.models.local.bridge;

public class BusinessJSModel extends BaseJSModel{

    public String function;

    public Object params;

}
