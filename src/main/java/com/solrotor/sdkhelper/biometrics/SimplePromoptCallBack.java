/*
 * Adapts BiometricPrompt's authentication callback to the two-method IBlock. Success becomes
 * onPrompt(true, ""), a cancellation becomes onPrompt(false, "User cancellation"), and any other
 * error becomes onFailed with the system's error text. Rejected attempts are not overridden, so
 * the prompt stays open for another try.
 */
package com.solrotor.sdkhelper.biometrics;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

public class SimplePromoptCallBack extends BiometricPrompt.AuthenticationCallback {
    public interface IBlock{
        void onPrompt(boolean status, String message);
        void onFailed(String message);
    }

    public final IBlock block;
    public SimplePromoptCallBack(IBlock block) {
        this.block = block;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        IBlock referenceBlock = this.block;
        // Cancellation is reported as a negative result rather than a failure, so callers can tell
        // a user's choice from a system error such as a lockout.
        switch (errorCode) {
            // tapping the negative button counts as a user cancellation
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
            case BiometricPrompt.ERROR_USER_CANCELED: {
                if(referenceBlock != null){
                    referenceBlock.onPrompt(false, "User cancellation");
                }
            }
            break;

            default: {
                if(referenceBlock != null){
                    referenceBlock.onFailed(errString.toString());
                }
            }
        }
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        IBlock referenceBlock = this.block;

        if(referenceBlock != null){
            referenceBlock.onPrompt(true, "");
        }
    }
}
