// Stand-in for the maker's pay-code encoder (com.calrilor.strhandle), whose scheme the shop's tills
// read and which can't be had: it writes each byte as two hex digits, so the code stays printable.
package com.calrilor.strhandle;

public class ProguardUtil {

    public static byte[] encode(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString().getBytes();
    }
}
