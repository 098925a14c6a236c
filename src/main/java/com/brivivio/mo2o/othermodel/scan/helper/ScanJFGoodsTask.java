/*
 * Handles jump type "1" by showing the message of the scan's jf entity, with the activity notified
 * on dismiss.
 */
package com.brivivio.mo2o.othermodel.scan.helper;

import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;
import com.brivivio.mo2o.othermodel.scan.ScanPresenter;

public class ScanJFGoodsTask implements ScanResultTask {
    @Override
    public void execute(ScanPresenter scanPresenter, ScanEntity scanEntity) {
        ScanEntity.JfEntityBean jfEntity = scanEntity.getJfEntity();
        scanPresenter.showMsg(jfEntity.getMsg()).setOnDismissListener(scanPresenter.getActivity());
    }
}
