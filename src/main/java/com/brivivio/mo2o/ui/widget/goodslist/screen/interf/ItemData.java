/*
 * Contract for a selectable named item carrying type id and name.
 */
package com.brivivio.mo2o.ui.widget.goodslist.screen.interf;

public interface ItemData {
    boolean isSelect();

    void setSelect(boolean select);

    String getName();

    String getTypeId();

    String getTypeName();


}
