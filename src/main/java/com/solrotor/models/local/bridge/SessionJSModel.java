/*
 * Store message whose params field is typed as Store, hiding StoreJSModel's Object params field.
 */
package com.solrotor.models.local.bridge;

import com.solrotor.rnmodules.storemanager.Store;

public class SessionJSModel extends StoreJSModel {

    public Store params;

}
