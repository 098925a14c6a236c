/*
 * Converts sizes given for a 320-wide reference layout into pixels for a screen of the given
 * width, by dividing by a ratio computed once in the constructor.
 */
package com.brivivio.mo2o.common.helper;

/**
 * page:把ios  标注的大小  换成 自己手机 上的像素大小
 */
public class SizeIp5ToMyPhone {


    private static final double ip5Width = 320d;

    int myWidth;
    private double scale;//长度的比率

    public SizeIp5ToMyPhone(int myWidth) {
        this.myWidth = myWidth;
        // For example, myWidth 1080 gives scale 320/1080≈0.296, so 100 maps to 337 after the int
        // cast truncates 337.5; a myWidth of 0 makes scale infinite and every result 0.
        scale = ip5Width / myWidth;
    }

    /**
     * 把iOS标注的大小按自己手机的比例 来换成自己的像素大小
     */
    public int[] sizeToMyPhone(double ipWidth, double ipHeight) {

        double width = ipWidth / scale;
        double height = ipHeight / scale;

        return new int[]{
                (int) width, (int) height
        };
    }

    /**
     * 单一数值按比例换算
     */
    public int dToMyPhone(double ipD) {

        return (int) (ipD / scale);
    }
}
