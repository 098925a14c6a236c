/*
 * Hashes a byte array with MD5 and returns the digest as lowercase hex, two characters per byte,
 * so the 16-byte digest always becomes 32 characters.
 */
package com.wechat.sdk.pay;

import java.security.MessageDigest;

/**
 * MD5 摘要, 小写十六进制
 */
public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md = digest.digest(buffer);
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                // The shift and mask take the high nibble without sign bits, so byte 0xA3 (-93)
                // gives 'a' then '3'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception turns into null, so callers must check for it.
            return null;
        }
    }
}
