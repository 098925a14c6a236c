/*
 * Scales by screenWidth/320 and truncates: width 640 gives scale 0.5, so toPixels(10) returns 20.
 */
package app.core.ui.common.widget.layout;

public class ScaleHelper {
    public double scale;

    public ScaleHelper() {

    }

    public ScaleHelper(int screenWidth) {
        setScreenWidth(screenWidth);
    }

    /**
     * Must run before toPixels; scale stays 0 until then.
     */
    public void setScreenWidth(int screenWidth) {
        scale = 320d / screenWidth;
    }

    // dp 转像素
    public int toPixels(double dp) {
        return (int) (dp / scale);
    }

}
