/*
 * Turns a biometric prompt's outcome into calls on an IBlock. A cancel gives onPrompt(false, ...),
 * any other error gives onFailed, and success signs payload with the prompt's Signature and gives
 * onPrompt(true, the signature in Base64). A null block makes both callbacks return without doing
 * anything.
 */
package com.solrotor.sdkhelper.biometrics;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.solrotor.utils.Base64Utils;

import java.nio.charset.StandardCharsets;
import java.security.Signature;

/**
 * Like SimplePromoptCallBack, but a successful authentication also signs the payload with the
 * prompt's Signature and passes it on Base64-encoded.
 */
public class CreateSignatureCallBack extends BiometricPrompt.AuthenticationCallback {
    public interface IBlock {
        void onPrompt(boolean status, String message);
        void onFailed(String message);
    }

    public final String payload;
    public final IBlock block;

    public CreateSignatureCallBack(String payload, IBlock block) {
        this.payload = payload;
        this.block = block;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        if (block == null) {
            return;
        }
        // Both the negative button and a user cancel count as cancellation, so callers can tell
        // them apart from real errors.
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
            block.onPrompt(false, "User cancellation");
        } else {
            block.onFailed(errString.toString());
        }
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        if (block == null) {
            return;
        }
        try {
            // Needs a prompt started with a CryptoObject holding an initialised Signature; if that
            // is missing or signing throws, the exception message goes to onFailed.
            Signature signature = result.getCryptoObject().getSignature();
            signature.update(payload.getBytes(StandardCharsets.UTF_8));
            block.onPrompt(true, Base64Utils.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (Exception e) {
            block.onFailed(e.getMessage());
        }
    }
}
