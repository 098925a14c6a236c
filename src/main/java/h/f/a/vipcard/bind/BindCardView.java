/*
 * Contract that bind presenters use to read input and report results to the page.
 */
package h.f.a.vipcard.bind;

import com.brivivio.mo2o.core_model.vipcard.BindUserCardEntity;

public interface BindCardView {

    String getActivationCode();

    void showError(String message);

    void onCardLoaded(BindUserCardEntity entity);

    void onReset();

    void onFinish();
}
