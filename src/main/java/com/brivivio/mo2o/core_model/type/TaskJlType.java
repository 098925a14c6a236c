/*
 * Task reward type codes; "2" has no constant, so a reward coded "2" matches none of these four.
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 任务奖励类型
 */
public class TaskJlType
{
    public  final static String TASK_TYPE_COUPON = "1";//优惠券
    public  final static String TASK_TYPE_CJ = "3";//抽奖
    public  final static String TASK_TYPE_REDP = "4";//红包
    public  final static String TASK_TYPE_POINT = "5";//积分
}
