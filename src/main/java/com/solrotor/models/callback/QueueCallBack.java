/*
 * Listener with two argument-free hooks, one for entering and one for finishing.
 */
package com.solrotor.models.callback;

public interface QueueCallBack {

    void onEnter();

    void onFinish();

}
