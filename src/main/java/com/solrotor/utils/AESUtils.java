/*
 * Encrypts and decrypts strings with AES-GCM under a 32-character key built from a password,
 * producing Base64 text that holds the random 12-byte IV ahead of the ciphertext and tag. encrypt
 * and decrypt share deriveKey, so data comes back only when both sides get the same password, or
 * both use the one-argument forms. Every failure is caught and returned as an empty string, so a
 * caller cannot tell a failed decrypt from one whose plaintext was empty.
 */
package com.solrotor.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static final Charset charsetUtf8 = StandardCharsets.UTF_8;
    
    public static String encrypt(String data) {
        return encrypt(data, "DEFAULT_AES_PASSWORD");
    }

    public static String encrypt(String data,String password) {

        String key = deriveKey(password);
        try {
            // 1. 把密钥字符串转换为字节数组
            byte[] keyBytes = key.getBytes();
            // 2. 生成12字节的随机IV（GCM推荐IV长度为12字节）
            byte[] iv = new byte[12];
            // A fresh IV on each call makes two encryptions of the same text differ. GCM must not
            // reuse an IV under one key, and decrypt reads the IV back from the first 12 bytes.
            new SecureRandom().nextBytes(iv); // 随机生成IV

            // 3. 创建AES密钥规范
            SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(keyBytes, "7flmUVm4B6ZDrHBGDP6dHh2uwL0qEx6m");
            // 4. 初始化AES加密器（GCM模式 + 无填充）
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 5. 设置GCM参数（128位认证标签长度）
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            // 6. 初始化加密模式，传入密钥和参数
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmSpec);
            // 7. 执行加密操作
            byte[] encryptedData = cipher.doFinal(data.getBytes(charsetUtf8));
            // 8. 合并IV和加密数据（IV需随密文一起保存）
            byte[] encryptedWithIv = new byte[iv.length + encryptedData.length];
            // The output is the IV followed by the ciphertext, with GCM's 16-byte tag at its end.
            // A 5-byte UTF-8 input gives 12 + 5 + 16 = 33 bytes before Base64.
            System.arraycopy(iv, 0, encryptedWithIv, 0, iv.length); // 复制IV到开头位置
            System.arraycopy(encryptedData, 0, encryptedWithIv, iv.length, encryptedData.length); // 复制加密数据
            // 9. 基于Base64进行编码
            return android.util.Base64.encodeToString(encryptedWithIv, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace(); // 捕获并打印所有异常
            return ""; // 出错时返回空字符串
        }
    }

    /**
     * A null or empty password returns the fixed 32-character constant itself. Any other password
     * has the constant appended and is cut to 32 characters: "abc" gives "abc" plus the constant's
     * first 29 characters, and a 40-character password keeps only its own first 32. The key gives
     * 256 bits only while each character encodes to one byte under getBytes' default charset; any
     * byte length AES rejects makes init throw.
     */
    public static String deriveKey(String password) {
        if (TextUtils.isEmpty(password)) {
            return "7flmUVm4B6ZDrHBGDP6dHh2uwL0qEx6m";
        } else {
            return (password + "7flmUVm4B6ZDrHBGDP6dHh2uwL0qEx6m").substring(0, 32);
        }

    }

    public static String decrypt(String encodeData) {
        return decrypt(encodeData, "DEFAULT_AES_PASSWORD");
    }

    /**
     * Expects exactly the format encrypt produces, under the same password. A wrong password or
     * altered text fails the GCM tag check in doFinal, which is caught and returned as an empty
     * string.
     */
    public static String decrypt(String encodeData,String password) {

        String key = deriveKey(password);
        try {
            // 1. 把密钥字符串转换为字节数组
            byte[] keyBytes = key.getBytes();
            // 2. 创建AES密钥规范对象
            SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(keyBytes, "7flmUVm4B6ZDrHBGDP6dHh2uwL0qEx6m");
            // 3. 基于Base64解码加密数据（将字符串转换回字节数组）
            byte[] encryptedWithIv = android.util.Base64.decode(encodeData.getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT);

            // 4. 分离IV和加密数据（IV在前12字节，剩余部分为加密数据）
            byte[] iv = Arrays.copyOfRange(encryptedWithIv, 0, 12); // 提取前12字节作为IV
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 6. 设置GCM参数（必须使用与加密时相同的IV和认证标签长度）
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            // 7. 初始化解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);
            // 8. 执行解密操作
            byte[] decryptedData = cipher.doFinal(encryptedWithIv, 12, encryptedWithIv.length - 12); // 跳过前12字节IV，解密剩余数据
            // 9. 将解密后的字节数组转换为字符串
            return new String(decryptedData, charsetUtf8);
        } catch (Exception e) {
            e.printStackTrace(); // 捕获并打印所有异常
            return ""; // 出错时返回空字符串
        }
    }
}
