/*
 * Base bridge message that adds a function name; subclasses in this package add typed extraData.
 */
package com.solrotor.models.local.bridge;

public class OperationJSModel extends BaseJSModel{
    public String function;

}
