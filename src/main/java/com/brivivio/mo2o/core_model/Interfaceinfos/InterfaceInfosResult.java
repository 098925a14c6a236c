/*
 * Wraps a list of `InterfaceInfosEntity` under the field `data`; the list is null until set.
 */
package com.brivivio.mo2o.core_model.Interfaceinfos;

import java.util.List;

public class InterfaceInfosResult {
    public List<InterfaceInfosEntity> data;

    public List<InterfaceInfosEntity> getData() {
        return data;
    }

    public void setData(List<InterfaceInfosEntity> data) {
        this.data = data;
    }
}
