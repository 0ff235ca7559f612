/*
 * On every animation frame, rotates the loading image to the animator's current value, between 0
 * and 360 degrees, and skips frames while the image is unbound.
 */
package com.solrotor.containers.paymentasia;

import android.animation.ValueAnimator;

class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final PaymentAsiaActivity activity;

    SpinnerUpdateListener(PaymentAsiaActivity self) {
        this.activity = self;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (activity.loadingImg != null) {
            float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
            activity.loadingImg.setRotation(value);
        }
    }
}
