/*
 * Turns a string, encoded in the charset the caller gives, into a 32-character lowercase
 * hexadecimal MD5 digest.
 */
package com.taldarex.wuye.V2.sign.baiduface.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5（32 位小写十六进制）
 */
public class Md5 {

    public static String MD5(String s, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask maps each byte to 0..255, e.g. -1 becomes 255 and prints "ff"; %02x
                // pads small values, so 10 prints "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // An unknown charset name yields an empty string instead of an exception.
            return "";
        }
    }
}
