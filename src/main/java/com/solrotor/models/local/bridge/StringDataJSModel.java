/*
 * Operation message whose extraData is a plain string rather than an object.
 */
package com.solrotor.models.local.bridge;

public class StringDataJSModel extends OperationJSModel {

    public String extraData;
}
