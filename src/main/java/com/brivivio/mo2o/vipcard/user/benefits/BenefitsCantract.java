/*
 * Declares the benefits screen's contract: the view exposes a refresh root, list setters and a
 * count setter, the presenter adds a resume hook, and a model interface declares a benefit-count
 * getter.
 */
package com.brivivio.mo2o.vipcard.user.benefits;

import android.view.View;

import com.brivivio.mo2o.core_base.basemvp.BaseActivityView;
import com.brivivio.mo2o.core_base.basemvp.BaseActivtiyPresenter;

import java.util.List;

public interface BenefitsCantract {
    interface BenefitsViewImpt extends BaseActivityView {
        View getRefreshRoot();
        void setListData(List<?> items);
        void notifyData();
        void setBenefitsCount(String benefitsCount);
    }
    abstract class BenefitsPresenter extends BaseActivtiyPresenter<BenefitsViewImpt> {
        public abstract void onActivityResume();
    }
    interface BenefitsItemImpt {
    }
    interface BenefitsModelImpt {
        String getBenefitsCount();
    }
}
