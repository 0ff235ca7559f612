/*
 * Collects hashing and encryption helpers: a password-derived AES-CBC encryption, RSA encryption
 * with a built-in public key, a SHA-256 hex digest, and random-string and trace-id generation. The
 * AES and RSA paths both use the Bouncy Castle provider named "BC", so it must be registered, and
 * both return Base64 without line breaks. Only getSHA256 catches its own errors; the cipher
 * methods pass every checked exception on to the caller.
 */
package com.solrotor.utils;

import android.util.Base64;

import com.solrotor.helper.BNURL;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

import unnamed.MapUtils;

public class EncryptionUtils {


    /**
     * Each byte is masked with 0xFF so a negative byte prints as two hex digits, and a single
     * digit gets a leading zero: byte -1 gives "ff" and 10 gives "0a". The output is lowercase and
     * twice the input length.
     */
    public static String toHexString(byte[] b) { //二进制转字符串
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            String s = Integer.toHexString(b[i] & 0xFF);
            if (s.length() == 1) {
                buffer.append("0");
            }
            buffer.append(s);
        }
        return buffer.toString();
    }

    /**
     *加密
     * @param encryptData
     * @param security
     * @param csrfSalt
     * @param csrfIv
     * @return
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String aesEncrypt(String encryptData, String security, String csrfSalt, String csrfIv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        char[] encryptStr = security.toCharArray();
        byte[] saltByteArray = csrfSalt.getBytes();
        byte[] ivByteArray = csrfIv.getBytes();

        // PBKDF2 with HMAC-SHA1 runs 1500 iterations over the password and salt to give a 256-bit
        // key. The same security, salt and IV therefore always give the same ciphertext for the
        // same data.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(encryptStr, saltByteArray, 1500, 256);
        SecretKey secret = SecretKeyFactory.getInstance("PBKDF2WITHHMACSHA1", "BC").generateSecret(pbeKeySpec);

        // The bytes of csrfIv become the CBC IV and must be exactly 16 long, or init throws
        // InvalidAlgorithmParameterException.
        IvParameterSpec iv = new IvParameterSpec(ivByteArray);
        // PKCS7 pads to 16-byte blocks and always adds padding, so 5 input bytes give 16 bytes of
        // ciphertext and 16 give 32.
        Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
        c.init(Cipher.ENCRYPT_MODE, secret, iv);

        byte[] encryptByte = c.doFinal(encryptData.getBytes(StandardCharsets.UTF_8));
        return Base64Utils.encodeToString(encryptByte, Base64.NO_WRAP);
    }

    /**
     * 将base64字符串解析为RSA公钥
     */
    public static RSAPublicKey getPublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects Base64 of a DER X.509 public-key structure. Other data makes generatePublic
        // throw InvalidKeySpecException, and text that is not Base64 throws
        // IllegalArgumentException.
        byte[] byteKey = Base64.decode(key, Base64.DEFAULT);
        X509EncodedKeySpec X509Key = new X509EncodedKeySpec(byteKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPublicKey) keyFactory.generatePublic(X509Key);
    }

    /**
     *获取字符串
     * @param length
     * @return
     */
    public static String getRandomString(int length){
        // Each character first picks one of three classes with equal chance, then a digit, an
        // uppercase letter or a lowercase letter within it (65 is 'A', 97 is 'a'). Digits
        // therefore appear about a third of the time rather than 10 in 62. A zero or negative
        // length gives an empty string.
        StringBuilder sb=new StringBuilder();
        java.util.Random random= new SecureRandom();
        int range;
        for(int i=0;i<length;i++){
            range=random.nextInt(3);
            switch (range){
                case 0:
                    sb.append(random.nextInt(10));
                    break;
                case 1:
                    sb.append((char)(random.nextInt(26)+65));
                    break;
                case 2:
                    sb.append( (char)(random.nextInt(26)+97));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     *获取traceId
     * @return
     */
    public static String getRandomTraceId() {
        // The 16 characters after the timestamp and underscore come from SecureRandom, so ids made
        // at the same timestamp still differ with very high likelihood.
        String randomString = getRandomString(16);
        String traceId = MapUtils.concat(BNURL.getTimeStamp(), "_", randomString);
        return traceId;
    }

    /**
     * 计算SHA-256摘要并转为十六进制字符串
     * @param input
     * @return
     */
    public static String getSHA256(String input) {
        String result = "";
        try {
            // Java platforms must provide SHA-256, so the catches mainly cover a null input, which
            // returns an empty string. A digest is always 64 hex characters.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(input.getBytes(StandardCharsets.UTF_8));
            result = toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //使用公钥对数据加密
    public static String rsaEncrypt(String encryptData)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // The fixed Base64 public key is parsed again on every call. With PKCS#1 v1.5 padding,
        // input longer than the key's byte length minus 11 makes doFinal throw.
        String pubKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvYbLoPLBsIWk8oO449UWWeQBdV7qboxeD5VsBJoar1N1DtRZ93tv0ypnqoOQmI7adXxb23loATYyZ7xiK0B72axIn1u4w1BHJ3aXdCKjvkRNKg2GkcQdLrlQNwD9lgZesiLrLCq4Q1ZfYRN/GUM8f8FzW+m+plzjeE/x0KVx31s2O2pscHt9pDt7j+TIgS2BnpnSesfeLhuWOp1wUqDbk1SO6xdCfnE3QB7XMya775KCkDpVcb81jTUoziu4yfMmHtSYZClHUduBaPFaOV+ZGbdzeKms4uh4I+Yo5Z1ONJWl0fXPQPjLqfZLdOENQPvjmZoHCA7eu0bh5dqtLjGbiQIDAQAB";
        RSAPublicKey publicKey = getPublicKey(pubKey);

        // "None" is the Bouncy Castle mode name for plain RSA without chaining. PKCS1 padding is
        // randomised, so the same input encrypts differently each time.
        Cipher c = Cipher.getInstance("RSA/None/PKCS1Padding", "BC");

        c.init(Cipher.ENCRYPT_MODE, publicKey);

        byte[] encryptByte = c.doFinal(encryptData.getBytes(StandardCharsets.UTF_8));
        return Base64Utils.encodeToString(encryptByte, Base64.NO_WRAP);
    }
}
