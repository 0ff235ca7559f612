package com.solrotor.api.networker;

/**
 * The response envelope. code, message, data, error and error_description come from the body;
 * status (the HTTP code, or -1001/-1002 for a client-side failure) and jsonString (the raw body)
 * are set by BNRequestor.
 */
public class BNResponse {
    private int status;
    private int code;
    private String message;
    private Object data;
    private String error;
    private String error_description;
    private String jsonString;

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getError() {
        return this.error;
    }

    public String getError_description() {
        return this.error_description;
    }

    public String getJsonString() {
        return this.jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }
}
