/*
 * Hashes a byte array with MD5 and returns 32 lowercase hex characters, or null if MD5 is
 * unavailable.
 */
package app.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static final String md5Hex(byte[] data) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5"); 
			md5.update(data);  
			byte[] byte01=md5.digest();
			StringBuffer hexValue = new StringBuffer();
			for (int i = 0; i < byte01.length; i++) {
				int val = byte01[i] & 0xff;
				// Pads values below 16, so 0x0a gives "0a" rather than "a".
				if (val < 16) {
					hexValue.append(0);
				}
				hexValue.append(Integer.toHexString(val));
			}
			return hexValue.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
