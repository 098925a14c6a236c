/*
 * Models one task on the task wall as an observable row for data binding. String fields are kept
 * as delivered, and helpers turn them into numbers, a screen request and state checks. Counts and
 * reward type are parsed on each read and fall back to 0 on bad text; task_type picks a FuncType
 * constant, and task_state drives the three state checks. Only setTask_state notifies bound views,
 * so changing any other field does not refresh a bound layout by itself.
 */
package com.brivivio.mo2o.core_model.mine.taskwall;

import com.brivivio.mo2o.core_model.type.FuncType;

import app.databinding.BR;
import app.webbridge.ObservableModel;

public class ItemTaskWallEntity extends ObservableModel {
    public String task_id = "";
    public String task_name = "";
    /**
     * Defaults to "0", so a fresh item reports isRuning() as true until another state is set.
     */
    public String task_state = "0"; // 任务状态：0：拥有任务（完成或者未完成的任务）。1:关闭。2：完成超限激活任务。
    public String total_tasks = "0"; // 任务需要完成的次数。
    public String finished_tasks = "0"; //任务完成的次数。
    public String reward_type = "1"; // 任务对应奖励类型，1：积分，2：现金抵价券，3：折扣抵价券。
    public String reward_value = ""; // 任务对应奖励类型的值，积分，抵价券面额。
    public String task_name_template = ""; // 任务名称模板。
    public String task_type = ""; // 任务类型: "1";// //签到 "2";// //关注微信 "3";// //关注官方微博 "4";// //完善资料 "5";// //创建微名片 （取消）"6";// //前往微名片主页（取消） "7";// //关注企业员工 "8";// //激活抵价券 （领取） "9";// //分享给好友 （分享） "10";// //（取消）"11";// //分享给朋友圈 （取消）"12";// //分享到新浪微博 （取消）"13"; //（取消）
    public boolean typeFrist = false; //是否第一次初始化
    public String taskCroup = "1"; //任务属于哪个分组 1：每日任务 2：更多任务
    public boolean pTaskIsClone = false;//当前执行的任务是否关闭了


    /**
     * Parses on every call; for example "3" gives 3, while null, "" or "3.0" make parseInt throw
     * and the catch returns 0.
     */
    public int getFinished_tasks() {
        try {
            return Integer.parseInt(finished_tasks);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * 获取任务功能界面的请求
     */
    public String getFuncType() {
        // Matches are textual; task_type "3" and "4" both lead to INFO_CAT, and "2", null or any
        // unlisted value yields an empty string.
        if ("1".equalsIgnoreCase(task_type)) {
            return FuncType.SIGN;
        } else if ("3".equalsIgnoreCase(task_type)) {
            return FuncType.INFO_CAT;
        } else if ("4".equalsIgnoreCase(task_type)) {
            return FuncType.INFO_CAT;
        } else if ("7".equalsIgnoreCase(task_type)) {
            return FuncType.STAFF_MANAGER_ATTACH;
        } else if ("8".equalsIgnoreCase(task_type)) {
            return FuncType.UC_COUPON;
        } else if ("9".equalsIgnoreCase(task_type)) {
            return FuncType.SHARE_TO_FRIEND;
        } else {
            return "";
        }
    }

    /**
     * Same parse-or-0 rule as getFinished_tasks, so a bad reward_type reads as 0, outside the
     * listed 1 to 3 range.
     */
    public int getReward_type() {
        try {
            return Integer.parseInt(reward_type);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getReward_value() {
        return reward_value;
    }

    public String getTaskCroup() {
        return taskCroup;
    }

    public String getTaskName() {
        return task_name;
    }

    public String getTask_id() {
        return this.task_id;
    }

    public String getTask_name() {
        return this.task_name;
    }

    public String getTask_name_template() {
        return this.task_name_template;
    }

    public String getTask_state() {
        return this.task_state;
    }

    public String getTask_type() {
        return this.task_type;
    }

    public int getTotal_tasks() {
        try {
            return Integer.parseInt(total_tasks);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * 当前任务是否关闭
     */
    public boolean isClone() {
        // True only for state "1"; isClose checks "2" and isRuning checks "0", so for any other
        // string all three return false.
        return "1".equals(this.getTask_state());
    }

    /**
     * 当前任务是否完成
     */
    public boolean isClose() {
        return "2".equals(this.getTask_state());
    }

    /**
     * 当前任务是否执行
     */
    public boolean isRuning() {
        return "0".equals(this.getTask_state());
    }

    /**
     * 当前任务是否签到任务
     */
    public boolean isSign() {
        // task_type "1" is the sign-in task.
        return "1".equals(this.getTask_type());
    }

    public boolean isTypeFrist() {
        return typeFrist;
    }

    /**
     * ptask是否关闭
     */
    public boolean ispTaskIsClose() {
        return pTaskIsClone;
    }

    public void setTaskCroup(String taskCroup) {
        this.taskCroup = taskCroup;
    }

    public void setTask_state(String task_state) {
        this.task_state = task_state;
        // Fires the change for BR.task_state so views bound to the state refresh; the other
        // setters skip this step.
        notifyPropertyChanged(BR.task_state);
    }

    public void setTypeFrist(boolean typeFrist) {
        this.typeFrist = typeFrist;
    }

    public void setpTaskIsClone(boolean pTaskIsClone) {
        this.pTaskIsClone = pTaskIsClone;
    }
}
