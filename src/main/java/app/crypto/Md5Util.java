/*
 * Hashes a byte array with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or
 * null if MD5 is unavailable.
 */
package app.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * md5
     *
     * @param bytes 字节数组
     * @return 字符串
     */
    public static final String md5(byte[] bytes) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(bytes);
            byte[] bs = messagedigest.digest();
            StringBuffer stringbuffer = new StringBuffer();

            for (int i = 0; i < bs.length; i++) {
                // & 0xFF turns the signed byte into 0..255; values below 16 give one hex digit, so
                // a 0 is added first, e.g. 0x0A becomes 0a.
                String s1 = Integer.toHexString(bs[i] & 0xFF);
                if (s1.length() < 2) {
                    stringbuffer.append(0);
                }
                stringbuffer.append(s1);
            }
            return stringbuffer.toString();
        } catch (NoSuchAlgorithmException nosuchalgorithmexception) {
            nosuchalgorithmexception.printStackTrace();
        }
        return null;
    }

}
