/*
 * Manages RSA signing key pairs in the Android keystore under a caller-chosen alias. It creates a
 * pair and returns the public half, checks for or deletes a pair, and prepares a Signature with
 * the private half. createKeys must have run for an alias before getSignature can return anything
 * but null.
 */
package com.solrotor.sdkhelper.biometrics;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAKeyGenParameterSpec;

public class KeyManager {

    public interface IKeyCallback {
        void onCreateKey(String publicKey);
        void onError(String errorMessage);
    }

    /**
     * Any existing key under the alias is deleted first, so calling this again replaces the pair.
     * The previously returned public key then no longer verifies new signatures.
     */
    public static void createKeys(String alias, boolean requireAuth, IKeyCallback callback) {
        try {
            deleteBiometricKey(alias);
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            // The key may only sign, using SHA-256 with PKCS#1 v1.5 padding and a 2048-bit modulus
            // with exponent 65537. When requireAuth is true, using the private key needs user
            // authentication.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                    .setUserAuthenticationRequired(requireAuth);

            KeyGenParameterSpec keyGenParams = builder.build();
            kpg.initialize(keyGenParams);
            KeyPair pair = kpg.generateKeyPair();
            PublicKey publicKey = pair.getPublic();
            byte[] publicBytes = publicKey.getEncoded();
            // Base64.DEFAULT wraps its output every 76 characters, so the line breaks are stripped
            // to return the X.509-encoded key as a single line.
            String publicBase64 = Base64.encodeToString(publicBytes, Base64.DEFAULT).replaceAll("\r", "")
                    .replaceAll("\n", "");
            if( callback != null){
                callback.onCreateKey(publicBase64);
            }
        } catch (Exception exception) {
            if( callback != null){
                callback.onError("Error generating public private keys: " + exception.getMessage());
            }
            exception.printStackTrace();
        }
    }

    public static boolean deleteBiometricKey(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded with a null parameter before any entry can be
            // read or removed.
            keyStore.load(null);
            keyStore.deleteEntry(alias);
            return true;
        } catch (Exception ex) {
            // Failures are swallowed and reported only as false.
            return false;
        }
    }

    public static boolean doesBiometricKeyExist(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return keyStore.containsAlias(alias);
        } catch (Exception ex) {
            return false;
        }
    }

    public static Signature getSignature(String alias) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The Signature is set up to sign but not yet used. With an auth-required key it can
            // only sign after passing through a successful biometric prompt.
            signature.initSign((PrivateKey) keyStore.getKey(alias, null));
            return signature;
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any failure yields null, which promptWithSignature reports as "empty signature".
            return null;
        }
    }
}
