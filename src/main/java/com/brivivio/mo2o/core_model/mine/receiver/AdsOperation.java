package com.brivivio.mo2o.core_model.mine.receiver;

/**
 * An action picked on one receiver address row: type 1 delete, 2 set default, 3 edit; index is the row.
 */
public class AdsOperation {
    public int index;
    /**
     * A plain int with no checks. Values other than 1, 2 or 3 pass straight through to the
     * handler.
     */
    public int type;

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }
}
