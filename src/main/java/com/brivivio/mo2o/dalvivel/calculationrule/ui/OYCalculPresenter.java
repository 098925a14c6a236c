/*
 * Loads calculation rules for one id and hands the results to the view. onStart reads the id from
 * the "cateId" entry of the screen data. Each onActivityResume sends a request with that id. The
 * response is handled on the UI thread, where it is parsed and pushed into the view's list, sum
 * and lucky code, or shown as a toast.
 */
package com.brivivio.mo2o.dalvivel.calculationrule.ui;

import android.text.TextUtils;

import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.dalvivel.calculationrules.CalculationRulesEntity;
import com.brivivio.mo2o.core_model.dalvivel.calculationrules.CalculationRulesResult;
import com.brivivio.mo2o.core_model.dalvivel.calculationrules.TakePartInItem;

import java.util.List;

public class OYCalculPresenter extends OYCalculCantract.OYCalPresenterImpt {
    /**
     * Holds whatever onStart last read. It is null if onStart has not run when a request is built.
     */
    String oneDollarId;

    public void onStart() {

        oneDollarId = getData("cateId");

    }

    @Override
    public void onViewCreated() {

    }

    public void onActivityResume() {

        getTakePartInList();

    }

    /**
     * 参与记录
     */
    private void getTakePartInList() {
        // The continuation runs on Task.UI_THREAD_EXECUTOR, so the view setters below touch
        // widgets on the main thread.
        Mo2oRequestUtil.getInstance(getContext()).getOnedollarCalculationRules(oneDollarId).continueWith(new HttpStrContinuation<Object>() {
            @Override
            public Object httpThen(String data) throws Exception {

                // A body made up only of digits goes to the else branch and is never parsed. Any
                // other body is parsed as a CalculationRulesResult.
                if (!TextUtils.isDigitsOnly(data)) {

                CalculationRulesResult calculationResult = GsonUtil.getObject(data, CalculationRulesResult.class);
                if (calculationResult.isSucceed()) {

                    CalculationRulesEntity entity = calculationResult.getData();
                    String takePartInSumStamp = entity.getTakePartInSumStamp();
                    String luckyCode = entity.getLuckyCode();
                    List<TakePartInItem> records = entity.getTakePartInRecord();
                    // The list is set first, then the sum, then the lucky code. Each value is
                    // passed on as returned, including null.
                    mvpView.setListData(records);
                    mvpView.setTakePartInSumStamp(takePartInSumStamp);
                    mvpView.setLuckyCode(luckyCode);
                }else{
                    // A response that is not a success shows its own message instead of changing
                    // the view.
                    showToastMsg(calculationResult.getMsg());
                }
                } else {
                    showToastMsg("");
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
