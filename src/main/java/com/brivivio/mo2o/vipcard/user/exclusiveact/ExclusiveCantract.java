/*
 * MVP contract for the screen. The model exposes a count string. The presenter adds resume and
 * row-click hooks to the base presenter. The view adds a refresh root, list data, a refresh call
 * and the count display.
 */
package com.brivivio.mo2o.vipcard.user.exclusiveact;

import android.view.View;

import com.brivivio.mo2o.core_base.basemvp.BaseActivityView;
import com.brivivio.mo2o.core_base.basemvp.BaseActivtiyPresenter;

import java.util.List;

public interface ExclusiveCantract {
    interface ExclusiveModelImpt {
        String getExclusiveActCount();

    }
    abstract class ExclusivePresenterImpt extends BaseActivtiyPresenter<ExclusiveViewImpt> {
        public abstract void onActivityResume();
        public abstract void onItemClick(Object obj);
    }
    interface ExclusiveViewImpt extends BaseActivityView {

        View getRefreshRoot();
        void setListData(List<?> Lists);
        void notifyData();

        void setExclusiveActCount(String exclusiveActCount);

    }
}
