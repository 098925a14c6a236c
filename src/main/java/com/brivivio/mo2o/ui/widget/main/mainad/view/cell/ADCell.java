/*
 * Holds the grid placement of one ad and returns it through the AutoLayoutView.ItemLocation
 * getters. Every field is public and has a setter that only assigns it, so the fields and the
 * setters can be used interchangeably. No value is checked or derived here; whoever fills a cell
 * must keep the values consistent.
 */
package com.brivivio.mo2o.ui.widget.main.mainad.view.cell;

import com.brivivio.mo2o.ui.widget.main.mainad.view.AutoLayoutView;

/**
 * Place of one ad in the home ad grid: row and column (0-based), the rows and columns it spans,
 * its size and margins in px.
 */
public class ADCell implements AutoLayoutView.ItemLocation {
    public int index;
    /**
     * rowNem and columnNem give the first row and column of the ad. For example, rowNem 1,
     * columnNem 0 with rowCount 2 and columnCount 1 covers rows 1 and 2 of column 0.
     */
    public int rowNem;
    public int columnNem;
    public int rowCount;
    public int columnCount;
    /**
     * width and height are stored as given and are not computed from the span counts.
     */
    public int width;
    public int height;
    /**
     * The four margins are separate from width and height.
     */
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getRowNem() {
        return rowNem;
    }

    public void setRowNem(int rowNem) {
        this.rowNem = rowNem;
    }

    @Override
    public int getColumnNem() {
        return columnNem;
    }

    public void setColumnNem(int columnNem) {
        this.columnNem = columnNem;
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    @Override
    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    @Override
    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
