/*
 * Turns a string's UTF-8 bytes into their MD5 digest, written as hex.
 */
package com.example.administrator.fupin.utils;

import java.security.MessageDigest;

public class MD5Encoder {

    /**
     * MD5, 32位小写
     */
    public static String encode(String string) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking with 0xFF makes a negative byte positive, so byte -1 prints as "ff" instead
            // of a sign-extended value.
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }
}
