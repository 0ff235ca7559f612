/*
 * Builds per-request encryption material and signatures. createCryptor generates a random
 * passphrase, salt and iv together with their outgoing forms. aesEncrypt encrypts content with the
 * raw values and wraps it as "AES(...)". createStrongCryptor adds an RSA-wrapped timestamp and a
 * signature over the login fields. Failures are caught, so callers may get fields left as "", a
 * null result or an empty string instead of an exception.
 */
package com.solrotor.helper;

import com.solrotor.utils.Base64Utils;
import com.solrotor.utils.EncryptionUtils;
import com.solrotor.utils.MD5Utils;

public class BNCryptor {

    public String passphrase = "";
    public String salt = "";
    public String iv = "";
    public String aes_passphrase = "";
    public String aes_salt = "";
    public String aes_iv = "";
    public String sign = "";
    public String abc = "";

    public BNCryptor() {
    }

    public static BNCryptor createCryptor() {
        BNCryptor cryptor = new BNCryptor();

        try {
            // The raw values stay here for local AES use. The aes_ fields are the outgoing forms:
            // the passphrase RSA-wrapped, the salt and iv Base64-encoded with flag 2. If a step
            // throws, the fields not yet set stay "".
            cryptor.passphrase = EncryptionUtils.getRandomString(32);
            cryptor.salt = EncryptionUtils.getRandomString(16);
            cryptor.iv = EncryptionUtils.getRandomString(16);

            cryptor.aes_passphrase = "RSA(" + EncryptionUtils.rsaEncrypt(cryptor.passphrase) + ")";
            cryptor.aes_salt = Base64Utils.encodeToString(cryptor.salt, 2);
            cryptor.aes_iv = Base64Utils.encodeToString(cryptor.iv, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cryptor;
    }

    public static BNCryptor createStrongCryptor(String username, String password) {
        BNCryptor cryptor = BNCryptor.createCryptor();
        // The same millisecond timestamp goes into both abc and the signature, so the two agree.
        String abc = String.valueOf(System.currentTimeMillis());

        cryptor.abc = rsaHeaderString(abc);

        // Signs with the raw passphrase but with the encoded salt and iv.
        cryptor.sign = getSign("app", abc, cryptor.passphrase, cryptor.aes_salt, cryptor.aes_iv, username, password);

        return cryptor;
    }

    public static String aesEncrypt(BNCryptor cryptor, String content) {
        try {
            // Uses the raw passphrase, salt and iv; any failure returns null.
            String encrypted = EncryptionUtils.aesEncrypt(content, cryptor.passphrase, cryptor.salt, cryptor.iv);
            return "AES(" + encrypted + ")";
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Joins the fields in this fixed order with no escaping, for example
     * platform=app&abc=123&passphrase=...&salt=...&iv=...&username=...&password=..., then
     * MD5-hashes the text and RSA-wraps the hash.
     */
    public static String getSign(String platform, String abc, String passphrase, String salt, String iv, String username, String password) {
        StringBuilder buffer = new StringBuilder("platform=");
        buffer.append(platform);

        buffer.append("&abc=");
        buffer.append(abc);

        buffer.append("&passphrase=");
        buffer.append(passphrase);
        buffer.append("&salt=");
        buffer.append(salt);
        buffer.append("&iv=");
        buffer.append(iv);

        buffer.append("&username=");
        buffer.append(username);

        buffer.append("&password=");
        buffer.append(password);

        String md5 = MD5Utils.getMD5(buffer.toString());

        String sign = rsaHeaderString(md5);

        return sign;
    }

    /**
     * Returns "" instead of "RSA(...)" when encryption throws.
     */
    public static String rsaHeaderString(String source) {
        try {
            return "RSA(" + EncryptionUtils.rsaEncrypt(source) + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
