/*
 * Computes MD5 digests as lowercase hex strings, either for a string's bytes or for the contents
 * of a file or stream. The file variant opens a stream and hands it to the stream variant, which
 * reads it to the end, closes it and turns the digest into 32 hex characters. A missing file or a
 * failed read yields an empty string instead of an exception. checkMD5 uses the file variant to
 * compare a file against an expected digest.
 */
package com.solrotor.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * Lookup table giving one hex digit for each 4-bit value, indexed 0 to 15.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String calculateMD5(File file) {
        // Returned unchanged when the file is missing or reading fails, so callers see "" rather
        // than an exception.
        String value = "";

        try {
            FileInputStream in;
            try {
                in = new FileInputStream(file);
            } catch (FileNotFoundException notFound) {
                return value;
            }

            return calculateMD5(in);
        } catch (Exception e) {
            return value;
        }
    }

    public static boolean checkMD5(final String md5, final File file) {
        // An empty expected digest or a null file counts as a mismatch, and an unreadable file
        // gives "", which never equals a non-empty md5.
        if (!TextUtils.isEmpty(md5) && file != null) {
            String calculatedDigest = calculateMD5(file);
            if (calculatedDigest == null) {
                return false;
            } else {
                return calculatedDigest.equalsIgnoreCase(md5);
            }
        } else {
            return false;
        }
    }

    public static String getMD5(String value) {
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text hashes according to
            // that charset.
            digester.update(value.getBytes());
            byte[] digest = digester.digest();
            char[] encodedDigest = new char[2 * digest.length];
            for (int i = 0; i < digest.length; ++i) {
                byte b = digest[i];
                // Each byte becomes two characters, high nibble first: byte 0xA7 gives indexes 10
                // and 7, i.e. "a7". The mask turns the signed byte into 0..255 before the shift.
                encodedDigest[2 * i] = HEX_DIGITS[(b & 0xf0) >>> 4];
                encodedDigest[2 * i + 1] = HEX_DIGITS[b & 0x0f];
            }
            return new String(encodedDigest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String calculateMD5(InputStream in) {
        String output = "";

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return output;
        }

        byte[] buffer = new byte[8192];

        try {
            while (true) {
                int read;
                // read returns -1 at end of stream, which ends the loop and finalises the digest.
                if ((read = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, read);
                } else {
                    byte[] messageDigest = digest.digest();
                    // Signum 1 keeps the number positive. toString(16) drops leading zeros, so a
                    // digest starting 0x0f prints 31 characters, and %32s plus the space
                    // replacement restores the leading "0".
                    BigInteger number = new BigInteger(1, messageDigest);
                    output = String.format("%32s", number.toString(16)).replace(' ', '0');
                    break;
                }
            }
        } catch (IOException e) {
            // read failed: the stream is closed below and the empty result is returned
        } finally {
            try {
                // Closing here means the caller's stream is closed after this call, whether
                // hashing succeeded or not.
                in.close();
            } catch (IOException closeError) {
            }

        }

        return output;
    }
    

}
