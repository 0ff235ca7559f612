/*
 * Checks whether strong biometric authentication is usable and shows the system biometric prompt,
 * either alone or bound to a keystore signature. Both prompt methods move onto the activity's UI
 * thread, build a BiometricPrompt whose result callbacks run on one shared background executor,
 * and adapt the AndroidX callback classes to the caller's IPromptCallback. promptWithSignature
 * needs KeyManager to have created a key under the given alias first; otherwise it reports an
 * error and shows nothing.
 */
package com.solrotor.sdkhelper.biometrics;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import java.security.Signature;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BiometricsUtils {

    // One background thread shared by every prompt for delivering authentication callbacks.
    private static final ExecutorService CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * For prompt(), success arrives as onPrompt(true, ""), a cancellation as onPrompt(false, ...),
     * and every other failure as onError, including a failure to show the prompt at all.
     */
    public interface IPromptCallback {
        void onPrompt(boolean status, String message);
        void onError(String message);
    }

    public interface IAvailableCallback {
        void onAvailable(boolean status, String message);
    }

    /**
     * Runs synchronously on the calling thread and calls the callback at most once, never when it
     * is null; only BIOMETRIC_STRONG counts, so weaker biometrics or a device credential alone
     * never produce true.
     */
    public static void isSensorAvailable(Context context, IAvailableCallback callback){
        BiometricManager biometricManager = BiometricManager.from(context);
        switch (biometricManager.canAuthenticate(BIOMETRIC_STRONG)){
            case BiometricManager.BIOMETRIC_SUCCESS: {
                if( callback != null){
                    callback.onAvailable(true, "");
                }
            }
            break;

            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE: {
                if( callback != null){
                    callback.onAvailable(false, "BIOMETRIC_ERROR_NO_HARDWARE");
                }
            }
            break;

            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED: {
                if( callback != null){
                    callback.onAvailable(false, "BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED");
                }
            }
            break;

            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE: {
                if( callback != null){
                    callback.onAvailable(false, "BIOMETRIC_ERROR_HW_UNAVAILABLE");
                }
            }
            break;

            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED: {
                if( callback != null){
                    callback.onAvailable(false, "BIOMETRIC_ERROR_NONE_ENROLLED");
                }
            }
            break;

            // Any other status, such as BIOMETRIC_STATUS_UNKNOWN or BIOMETRIC_ERROR_UNSUPPORTED,
            // lands here with the generic message.
            default: {
                if( callback != null){
                    callback.onAvailable(false, "BIOMETRIC_ERROR_NO_UNKNOWN");
                }
            }
            break;
        }
    }

    public static void prompt(final FragmentActivity activity, final String title, final String positiveBtnText, final IPromptCallback callback ){
        // BiometricPrompt must be created and started on the main thread, so the work is posted
        // there and this method returns before the prompt appears.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ExecutorService executor = CALLBACK_EXECUTOR;
                    BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, new SimplePromoptCallBack(new SimplePromoptCallBack.IBlock() {
                        @Override
                        public void onPrompt(boolean status, String message) {
                            if( callback != null){
                                callback.onPrompt(status, message);
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            if( callback != null){
                                callback.onError(message);
                            }
                        }
                    }));

                    // When only BIOMETRIC_STRONG is allowed, negative button text is mandatory;
                    // build() throws if it is empty, and the catch below reports that exception.
                    // The negative button is labelled with positiveBtnText.
                    BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(title)
                            .setAllowedAuthenticators(BIOMETRIC_STRONG)
                            .setNegativeButtonText(positiveBtnText)
                            .build();

                    biometricPrompt.authenticate(promptInfo);
                } catch (Exception exception) {
                    if (callback != null) {
                        callback.onError("Error displaying local biometric prompt: " + exception.getMessage());
                    }
                }
            }
        });
    }

    public static void promptWithSignature(final FragmentActivity activity, final String payload, final String keyName, final String title, final String positiveBtnText, final IPromptCallback callback ){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Signature is initialized with the private key stored under keyName; null
                    // means KeyManager could not load or initialize it, so no prompt is shown.
                    Signature sign = KeyManager.getSignature(keyName);
                    if( sign == null){
                        if( callback != null){
                            callback.onError("empty signature");
                        }
                        return ;
                    }
                    // Wrapping the Signature means a key created with requireAuth becomes usable
                    // only after this authentication succeeds.
                    BiometricPrompt.CryptoObject cryptoObject= new BiometricPrompt.CryptoObject(sign);

                    ExecutorService executor = CALLBACK_EXECUTOR;

                    // Signing the payload and reporting the outcome are handed to
                    // CreateSignatureCallBack; its failures get the same prefix as the setup
                    // failures caught below.
                    BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, new CreateSignatureCallBack(payload, new CreateSignatureCallBack.IBlock() {
                        @Override
                        public void onPrompt(boolean status, String message) {
                            if( callback != null){
                                callback.onPrompt(status, message);
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            if( callback != null){
                                callback.onError("Error signing payload: " + message);
                            }
                        }
                    }));
                    BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(title)
                            .setAllowedAuthenticators(BIOMETRIC_STRONG)
                            .setNegativeButtonText(positiveBtnText)
                            .build();

                    biometricPrompt.authenticate(promptInfo, cryptoObject);
                } catch (Exception exception) {
                    if (callback != null) {
                        callback.onError("Error signing payload: " + exception.getMessage());
                    }
                }
            }
        });
    }

}
