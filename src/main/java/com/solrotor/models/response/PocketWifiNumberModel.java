/*
 * A response that carries one integer, read through getNumber.
 */
package com.solrotor.models.response;

public class PocketWifiNumberModel {
    private int number;

    public int getNumber() {
        return this.number;
    }
}
