/*
 * Carries four string values, HNAT, HNET, HNRT and nativeFunction, through plain getters and
 * setters with no checks; each stays null until its setter runs.
 */
package com.solrotor.models.response;

public class AIOModel {

    private String HNAT;
    private String HNET;
    private String HNRT;
    private String nativeFunction;

    /**
     * Each getter returns whatever was last set, including null.
     */
    public String getHNAT() {
        return HNAT;
    }

    public String getHNET() {
        return HNET;
    }

    public String getHNRT() {
        return HNRT;
    }

    public String getNativeFunction() {
        return nativeFunction;
    }

    public void setHNAT(String HNAT) {
        this.HNAT = HNAT;
    }

    public void setHNET(String HNET) {
        this.HNET = HNET;
    }

    public void setHNRT(String HNRT) {
        this.HNRT = HNRT;
    }

    public void setNativeFunction(String nativeFunction) {
        this.nativeFunction = nativeFunction;
    }
}
