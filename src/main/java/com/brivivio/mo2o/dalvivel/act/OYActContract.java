/*
 * Declares the view, model and presenter contract for an activity detail screen. The view combines
 * a paged list (refresh root, list data, change notice) with four show methods, one for each phase
 * of the activity. Each of those methods takes its own model interface, and every one of them
 * extends OYActModelImpt with getters for that phase. The abstract presenter is bound to
 * OYActViewImpt and lists the user actions the screen can send to it.
 */
package com.brivivio.mo2o.dalvivel.act;

import android.view.View;

import app.ui.CountdownTextView.ServerTimeSpan;

import com.brivivio.mo2o.core_base.basemvp.BaseActivityView;
import com.brivivio.mo2o.core_base.basemvp.BaseActivtiyPresenter;

import java.util.List;

public interface OYActContract {

    /**
     * Extends the detail view, so one view object handles both the participant list and the phase
     * rendering.
     */
    interface OYActViewImpt extends BaseActivityView, OYActDetailViewImpt {

        View getRefreshRoot();

        /**
         * The presenter passes the first list it gets from its paging callback, which holds the
         * participant items.
         */
        void setListData(List<?> list);

        /**
         * Called after each further page loads, so the list redraws without being handed a new
         * list.
         */
        void notifyData();
    }

    /**
     * 一元购数据发布后的父接口
     */
    interface OYActModelImpt {

        /**
         * 获取商品参团人的展示条数
         * @return
         */
        String getTargetTakePartInNumber();
        /**
         *  商品活动期
         * @return
         *        */
        String getPeriod();
        /**
         * 获取商品ID
         * @return
         */
        String getGoodsId();
        /**
         * 获取商品的别名ID
         * @return
         */
        String getActId();
        /**
         * 是否有下一个商品
         * @return
         */
        boolean hasNextAct();

        /**
         * 获取商品昵称
         * @return
         */
        String getGoodsName();
        /**
         * 获取商品的图片
         * @return
         */
        String[] getBigImgs();

        /**
         * 获取我参与的活动期数
         * @return
         */
        String getMineTakePartInNumber();

        List<String> getMineCodes();

        /**
         * 获取规则ID
         * @return
         */
        String getRuleId();

        /**
         * 获取介绍ID
         * @return
         */
        String getIntroId();

        boolean isTakePartIn();

        ServerTimeSpan getAutoTime();

    }

    /**
     * 开始时数据发布接口
     */
    interface OYActStartModelImpt extends OYActModelImpt {
        /**
         * 获取当前活动参团人数
         * @return
         */
        String getTakePartInNumber();
        /**
         * 获取剩余参团人数
         * @return
         */
        String getSurplusTakePartInNumber();
        /**
         * 获取当前参团人数的进度
         * @return
         */
        int getProgressPs();
    }

    /**
     * 开宝后数据发布接口
     */
    interface OYActPublishedModelImpt extends OYActModelImpt {

        /**
         * 获取中奖人的账号
         * @return
         */
        String getLuckyUserName();

        /**
         * 获取中奖人的主键
         * @return
         */
        String getLuckyUserId();
        /**
         * 获取中奖人的头像
         * @return
         */
        String  getLuckyUserHeaderPic();
        /**
         * 获取中奖人获奖码
         * @return
         */
        String getLuckyCode();
        /**
         * 获取中奖人参与码
         * @return
         */
        String getLuckyUserCode();
        /**
         * 获取中奖人参与该商品期数
         * @return
         */
        String getLuckyUserTakePartInNumber();
        /**
         * 获取中奖券号码
         * @return
         */
        String getWinnerCardNo();
        /**
         * 获取开奖时间
         * @return
         */
        String getPublishTime();

        String getOneDollarId();
    }

    /**
     * Adds only its own id getter to the shared model.
     */
    interface OYActReadyPublishedModelImpt extends OYActModelImpt {

        String getOneDollarIdReady();
    }

    /**
     * Adds nothing; the type only marks which show method the model belongs to.
     */
    interface OYActReadyStartModelImpt extends OYActModelImpt {

    }

    /**
     * The presenter calls exactly one of these per render, chosen by the entity status string "1"
     * to "4"; any other status renders nothing.
     */
    interface OYActDetailViewImpt {
        void showReadyStart(OYActReadyStartModelImpt model);
        void showStart(OYActStartModelImpt model);
        void showPublished(OYActPublishedModelImpt model);
        void showReadyPublished(OYActReadyPublishedModelImpt model);
    }


    /**
     * Binds the presenter to OYActViewImpt, so implementations reach both the list and the phase
     * methods through one view.
     */
    abstract class OYActPresenterImpt extends BaseActivtiyPresenter<OYActViewImpt> {

        public abstract void changeStateOnTime();
        public abstract void gotoNext();
        public abstract void onActivityResume();
        public abstract void openChooseDialog();
        public abstract void clickItemAct(Object item);
        public abstract void gotoUserCodes();


    }
}
