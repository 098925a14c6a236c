/*
 * Contract for a named group whose getData returns its items.
 */
package com.brivivio.mo2o.ui.widget.goodslist.screen.interf;

import java.util.List;

public interface GroupData {
    String getName();

    List<?> getData();

}
