/*
 * Holds plain int values and serves them to AutoLayoutView through the LayoutSpec getters, each of
 * which reads a field whose name differs from the value it reports.
 */
package app.advert.view;

import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;

/**
 * 描  述：广告位默认参数
 */
public class AdLayoutParams implements AutoLayoutView.LayoutSpec {
    /**
     * Like every other field, left, right and top start at 0, so each getter reports 0 until the
     * matching setter runs.
     */
    public int left;
    public int right;
    public int top;
    public int width = 0;
    public int height = 0;
    public int gravity = 0;
    public int weight = 0;
    public int offset = 0;
    public int bottom = 0;

    /**
     * Each getter's source field is as follows: row from left, column from top, span from right,
     * width from weight and height from offset; the top, left, right and bottom margins come from
     * width, bottom, height and gravity. So setOffset(120) makes getHeight return 120.
     */
    @Override
    public int getRow() {
        return left;
    }

    @Override
    public int getColumn() {
        return top;
    }

    @Override
    public int getSpan() {
        return right;
    }

    @Override
    public int getWidth() {
        return weight;
    }

    @Override
    public int getHeight() {
        return offset;
    }

    @Override
    public int getMarginTop() {
        return width;
    }

    @Override
    public int getMarginLeft() {
        return bottom;
    }

    @Override
    public int getMarginRight() {
        return this.height;
    }

    @Override
    public int getMarginBottom() {
        return gravity;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setExtra(int extra) {
    }

    public void setDelay(int delay) {

    }

}
