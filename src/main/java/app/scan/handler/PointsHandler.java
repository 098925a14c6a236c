/*
 * Shows the points entity's message for type "1", whatever its code, and dismisses back to the
 * scanning activity.
 */
package app.scan.handler;

import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;

import app.scan.ScanPresenter;

public class PointsHandler implements ScanHandler {

    @Override
    public void handle(ScanPresenter presenter, ScanEntity entity) {
        presenter.showDialog(entity.getJfEntity().getMsg()).setOnDismissListener(presenter.getListener());
    }
}
