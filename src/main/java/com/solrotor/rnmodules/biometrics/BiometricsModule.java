/*
 * Exposes the device's biometric checks and one keystore key pair to JavaScript as "BNBiometrics".
 * Each bridge method wraps a BiometricsUtils or KeyManager call and settles its Promise from the
 * helper's callback or return value. Every key method uses the static biometricKeyAlias, so
 * createKeys, biometricKeyExist, createSignature and deleteKeys all act on the same keystore
 * entry. When a helper reports a plain negative outcome, such as no sensor or a failed prompt, the
 * promise resolves with a map holding false and an error string. Only onError callbacks, a thrown
 * check or a failed delete reject.
 */
package com.solrotor.rnmodules.biometrics;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.solrotor.helper.BNUser;
import com.solrotor.sdkhelper.biometrics.BiometricsUtils;
import com.solrotor.sdkhelper.biometrics.KeyManager;

public class BiometricsModule extends ReactContextBaseJavaModule {

  private static final String TAG = "BiometricsModule";
  /**
   * Every key method reads this alias, and because it is static, all module instances address the
   * same keystore entry.
   */
  private static String biometricKeyAlias = "biometric_key";

  public BiometricsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "BNBiometrics";
  }

  @ReactMethod
  public void isSensorAvailable(Promise promise) {
    // Both branches resolve, so JS receives an unavailable sensor as data ("available": false plus
    // the helper's reason) rather than as a rejection.
    BiometricsUtils.isSensorAvailable(getReactApplicationContext(), new BiometricsUtils.IAvailableCallback() {
      @Override
      public void onAvailable(boolean isAvailable, String reason) {
        if (isAvailable) {
          WritableMap map = new WritableNativeMap();
          map.putBoolean("available", isAvailable);
          // The type is always the fixed label "Biometrics"; the specific sensor kind is not
          // reported.
          map.putString("biometryType", "Biometrics");
          promise.resolve(map);
        }
        else {
          WritableMap map = new WritableNativeMap();
          map.putBoolean("available", isAvailable);
          map.putString("error", reason);
          promise.resolve(map);
        }
      }

      // The helper's message serves as both the rejection code and the rejection message.
      public void onError(String errorMessage) {
        promise.reject(errorMessage, errorMessage);
      }
    });
  }

  @ReactMethod
  public void simplePrompt(ReadableMap args, final Promise promise) {
    // The current activity is cast to FragmentActivity and passed as the prompt's host.
    FragmentActivity fragmentActivity = (FragmentActivity) getCurrentActivity();
    String promptMessage = "驗證";
    // Each option falls back to its default only when the key is missing from args.
    if (args.hasKey("promptMessage")) {
      promptMessage = args.getString("promptMessage");
    }
    String cancelButtonText = "Cancel";
    if (args.hasKey("cancelButtonText")) {
      cancelButtonText = args.getString("cancelButtonText");
    }
    BiometricsUtils.prompt(fragmentActivity, promptMessage, cancelButtonText, new BiometricsUtils.IPromptCallback() {
      @Override
      public void onPrompt(boolean isSuccess, String payload) {
        // A negative result still resolves, with success false and the helper's payload as error,
        // so callers must check success instead of relying on rejection.
        if (isSuccess) {
          WritableMap map = new WritableNativeMap();
          map.putBoolean("success", true);
          promise.resolve(map);
        } else {
          WritableMap map = new WritableNativeMap();
          map.putBoolean("success", false);
          map.putString("error", payload);
          promise.resolve(map);
        }
      }

      @Override
      public void onError(String errorMessage) {
        promise.reject(errorMessage, errorMessage);
      }
    });
  }

  @ReactMethod
  public void biometricKeysExist(Promise promise) {
    try {
      // Any exception from the lookup is caught and turned into a rejection whose text is prefixed
      // to the exception's own message.
      boolean keyExists = KeyManager.doesBiometricKeyExist(biometricKeyAlias);
      WritableMap map = new WritableNativeMap();
      map.putBoolean("keysExist", keyExists);
      promise.resolve(map);
    } catch (Exception e) {
      // Different exception was caught during checking if Biometric Key exists.
      String message = "Error checking if biometric key exists: " + e.getMessage();
      promise.reject(message, message);
    }
  }

  @ReactMethod
  public void createKeys(Promise promise) {
    // The callback's public key string is resolved to JS; the key is created under the shared
    // alias.
    KeyManager.createKeys(biometricKeyAlias, true, new KeyManager.IKeyCallback() {
      @Override
      public void onCreateKey(String publicKey) {
        WritableMap map = new WritableNativeMap();
        map.putString("publicKey", publicKey);
        promise.resolve(map);
      }

      @Override
      public void onError(String errorMessage) {
        promise.reject(errorMessage, errorMessage);
      }
    });
  }

  @ReactMethod
  public void createSignature(ReadableMap args, final Promise promise) {
    FragmentActivity fragmentActivity = (FragmentActivity) getCurrentActivity();
    // Payload stays null when absent and is handed to promptWithSignature as is.
    String payload = null;
    if (args.hasKey("payload")) {
      payload = args.getString("payload");
    }
    String promptMessage = "驗證";
    if (args.hasKey("promptMessage")) {
      promptMessage = args.getString("promptMessage");
    }
    String cancelButtonText = "Cancel";
    if (args.hasKey("cancelButtonText")) {
      cancelButtonText = args.getString("cancelButtonText");
    }
    BiometricsUtils.promptWithSignature(fragmentActivity, payload, biometricKeyAlias, promptMessage, cancelButtonText, new BiometricsUtils.IPromptCallback() {
      @Override
      public void onPrompt(boolean isSuccess, String signatures) {
        if (isSuccess) {
          WritableMap map = new WritableNativeMap();
          map.putBoolean("success", true);
          map.putString("signature", signatures);
          promise.resolve(map);
        } else {
          WritableMap map = new WritableNativeMap();
          map.putBoolean("success", false);
          map.putString("error", signatures);
          promise.resolve(map);
        }
      }

      @Override
      public void onError(String errorMessage) {
        promise.reject(errorMessage, errorMessage);
      }
    });
  }

  @ReactMethod
  public void deleteKeys(Promise promise) {
    // Existence is checked first, so a missing key resolves keysDeleted false without reaching
    // deleteBiometricKey. There are three outcomes: true when an existing key is removed, false
    // when there was none, and a rejection only when deleting an existing key fails.
    boolean result = KeyManager.doesBiometricKeyExist(biometricKeyAlias);
    if (result) {
      boolean keyDeleted = KeyManager.deleteBiometricKey(biometricKeyAlias);
      if (keyDeleted) {
        // Biometric key successfully deleted
        WritableMap map = new WritableNativeMap();
        map.putBoolean("keysDeleted", true);
        promise.resolve(map);
      }
      else {
        // Error deleting biometric key from keystore
        String message = "Error deleting biometric key from keystore";
        promise.reject(message, message);
      }
    }
    else {
      // Biometric key does not exist, none deleted
      WritableMap map = new WritableNativeMap();
      map.putBoolean("keysDeleted", false);
      promise.resolve(map);
    }
  }

  @ReactMethod
  public void setBiometricRegisteredPPS(String pps) {
    BNUser.setBiometricRegisteredPPS(pps);
  }
}
