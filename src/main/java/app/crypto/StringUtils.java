package app.crypto;

import java.util.Random;

public class StringUtils {

    /**
     * 前面补0
     *
     * @param str 字符串
     * @param len 长度
     * @return 补零后 00000str
     */
    public static String padLeft(String str, int len) {
        // A null str throws here. Example: padLeft("42", 5) returns "00042"; longer input is
        // returned unchanged, never cut.
        if (str.length() >= len)
            return str;

        int i = str.length();
        while (i < len) {
            str = new StringBuffer().append("0").append(str).toString();
            i = str.length();
        }
        return str;
    }

    /**
     * 产生随机数字
     *
     * @param len 长度
     * @return 数字
     */
    public static String randomDigits(int len) {
        Random rand = new Random();
        String s = "";
        // The check runs after appending, so len of zero or less still yields one digit.
        while (true) {
            s += Character.toString((char) ('0' + Math.abs(rand.nextInt()) % 10));
            if (s.length() >= len) {
                return s;
            }
        }
    }

}
