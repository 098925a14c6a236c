/*
 * Handles gift scans with jump type "8". When the inner code is "1" it shows the gift list dialog;
 * otherwise it shows the inner message in a plain dialog. Both kinds of dialog dismiss back to the
 * scanning activity.
 */
package app.scan.handler;

import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;

import app.scan.ScanPresenter;
import app.scan.dialog.BatGiftDialog;

public class BatGiftHandler implements ScanHandler {
	 
    @Override
    public void handle(ScanPresenter presenter, ScanEntity entity) {
        // Any other type returns without showing anything.
        if(entity.getJumbType().equals("8")) {
            ScanEntity.ScanQrCodeBATOutEntity dataEntity = entity.getBatGiftEntity();
            if(dataEntity.getCode().equalsIgnoreCase("1")) {
                BatGiftDialog dialog = new BatGiftDialog(presenter.getListener());
                dialog.setItems(dataEntity.getListBat());
                dialog.setOnDismissListener(presenter.getListener());
                dialog.show();
            } else {
                presenter.showDialog(dataEntity.getMsg()).setOnDismissListener(presenter.getListener());
            }
        }
    }
}
