/*
 * Carries one tip about a task: days until the reward is given, the task type, the reward text and
 * a title, all as strings with plain accessors.
 */
package com.brivivio.mo2o.core_model.mine.taskwall;

public class TaskTipsEntity {
    /**
     * The day count is kept as text, so callers must parse it before doing any arithmetic.
     */
    public String round; // 距离奖励发放的天数
    public String task_type; // 1：签到。2：关注微信。3：关注官方微博。4：完善资料。5：创建微名片（去掉）。6：前往微名片主页（去掉）。7：绑定企业员工。8：领取代金券。9：分享给好友。10：去掉，11：去掉，12：去掉。
    public String tips_given; // 任务奖励，积分：xxx，现金抵价券：xxx， 折扣抵价券：xxx。
    public String tips_title; // 任务标题，签到，关注微信，关注官方微博，完善资料，绑定企业员工，领取代金券，分享给好友。

    public String getRound() {
        return round;
    }

    public String getTask_type() {
        return task_type;
    }

    public String getTips_given() {
        return tips_given;
    }

    public String getTips_title() {
        return tips_title;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public void setTips_given(String tips_given) {
        this.tips_given = tips_given;
    }

    public void setTips_title(String tips_title) {
        this.tips_title = tips_title;
    }

}
