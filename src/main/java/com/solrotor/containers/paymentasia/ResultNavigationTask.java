/*
 * Runs after the success delay. Unless the activity was destroyed in the meantime, it opens the
 * Account screen with a success result for tab "1", then backs out of the payment screen.
 */
package com.solrotor.containers.paymentasia;

import com.solrotor.helper.BNLinking;

import java.util.HashMap;

import unnamed.MapUtils;

class ResultNavigationTask implements Runnable {

    private final PaymentAsiaActivity activity;

    ResultNavigationTask(PaymentAsiaActivity self) {
        this.activity = self;
    }

    @Override
    public void run() {
        if (this.activity.isDestroyed()) return;

        // Payment result params for the Account page
        HashMap hashMap = MapUtils.hashMapOf("tabId", "1", "payStatus", "success");
        hashMap.put("payChannel", "Octopus");

        // Navigate to Account page
        BNLinking.openScreen(this.activity.activity, "Account", hashMap);

        this.activity.onBackPressed();
    }
}
