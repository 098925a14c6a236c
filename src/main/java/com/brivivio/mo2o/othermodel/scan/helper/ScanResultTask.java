/*
 * Contract for acting on a successful scan reply, given the presenter for its activity, code and
 * history.
 */
package com.brivivio.mo2o.othermodel.scan.helper;

import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;
import com.brivivio.mo2o.othermodel.scan.ScanPresenter;

public interface ScanResultTask {
    void execute(ScanPresenter scanPresenter, ScanEntity scanEntity);
}
