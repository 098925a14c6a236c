/*
 * Holds the shadow settings that ShadowViewHelper reads; each setter returns the same object, so
 * calls can be chained.
 */
package appframe.view.shadowviewhelper;

/**
 * Colour, blur radius and offset of the shadow ShadowViewHelper draws under a view.
 */
public class ShadowProperty {

    public int shadowColor;
    /**
     * Serves both as the blur radius and as the inset kept free on every side for the shadow.
     */
    public int shadowRadius;
    public int shadowDx;
    /**
     * A positive value moves the shadow down; a positive dx moves it right.
     */
    public int shadowDy;

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public ShadowProperty setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
        return this;
    }

    public ShadowProperty setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }
}
