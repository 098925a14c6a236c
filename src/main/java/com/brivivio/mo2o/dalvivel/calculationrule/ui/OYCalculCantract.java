/*
 * Sets the MVP contract for the calculation-rules screen. It holds a presenter base with an
 * onActivityResume hook, a model interface, and the view callbacks the presenter calls to show a
 * record list, a sum and a lucky code.
 */
package com.brivivio.mo2o.dalvivel.calculationrule.ui;

import android.view.View;

import com.brivivio.mo2o.core_base.basemvp.BaseActivityView;
import com.brivivio.mo2o.core_base.basemvp.BaseActivtiyPresenter;

import java.util.List;

public interface OYCalculCantract {
    abstract class OYCalPresenterImpt extends BaseActivtiyPresenter<OYCalViewImpt> {

        public abstract void onActivityResume();

    }

    interface OYCalMOdelImpt {

        String getLuckyCodeM();

        String getTakePartInSumStampM();
    }

    interface OYCalViewImpt extends BaseActivityView {
        View getRefreshRoot();

        void setListData(List<?> datas);
        void notifyData();

        void setTakePartInSumStamp(String takePartInSumStamp);

        void setLuckyCode(String luckyCode);
    }
}
