/*
 * Reports how a fingerprint check ended: success with its crypto object, cancellation, or error.
 */
package com.solrotor.rnmodules.rnbiometricscust;

import android.hardware.fingerprint.FingerprintManager;

public interface ReactNativeBiometricsCustCallback {
  void onAuthenticated(FingerprintManager.CryptoObject cryptoObjectAuthenticated);

  void onCancel();

  void onError();
}
