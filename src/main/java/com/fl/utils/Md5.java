/*
 * Hashes text with MD5 after encoding it in the given charset, and returns the digest as 32
 * lowercase hex digits.
 */
package com.fl.utils;

import java.security.MessageDigest;

public class Md5 {
    /**
     * 按给定字符集取字符串的 MD5，小写十六进制
     */
    public static String MD5(String text, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // An unknown charset or a missing algorithm returns null instead of throwing.
            return null;
        }
    }
}
