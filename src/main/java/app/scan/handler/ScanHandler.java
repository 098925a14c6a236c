/*
 * Contract for reacting to one kind of parsed scan result.
 */
package app.scan.handler;

import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;

import app.scan.ScanPresenter;

public interface ScanHandler {
    void handle(ScanPresenter presenter, ScanEntity entity);
}
