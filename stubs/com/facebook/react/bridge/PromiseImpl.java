// Stand-in for React Native's PromiseImpl: settles once (later calls are ignored) and keeps its value or
// error, so the caller that plays the script side can read the result.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private boolean settled;
    private Object value;
    private String errorCode;
    private String errorMessage;

    @Override
    public synchronized void resolve(Object value) {
        if (settled) return;
        settled = true;
        this.value = value;
    }

    @Override
    public synchronized void reject(String code, String message) {
        if (settled) return;
        settled = true;
        errorCode = code;
        errorMessage = message;
    }

    public synchronized boolean isSettled() {
        return settled;
    }

    public synchronized boolean isRejected() {
        return settled && errorCode != null;
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized String getErrorCode() {
        return errorCode;
    }

    public synchronized String getErrorMessage() {
        return errorMessage;
    }
}
