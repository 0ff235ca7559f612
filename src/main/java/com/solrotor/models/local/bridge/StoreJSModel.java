/*
 * Bridge message with a function name and untyped Object params; SessionJSModel narrows the
 * params.
 */
package com.solrotor.models.local.bridge;

public class StoreJSModel extends BaseJSModel{

    public String function;

    public Object params;

}
