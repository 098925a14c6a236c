/*
 * Nine task type codes, "1" through "9", each a string labelled by its own comment. Sign-in
 * appears twice, as daily ("1") and continuous ("2"), so code handling sign-in tasks has to check
 * both values.
 */
package com.brivivio.mo2o.core_model.type;

public class TaskType
{
    public final static String DAILY_ATTENDANCE = "1";//每日签到
    public final static String CONTINUOUS_ATTENDANCE = "2";//连续签到
    public final static String INFORMATION_REVIEW = "3";//资讯评论
    public final static String INFORMATION_PRAISE = "4";//资讯点赞
    public final static String OWN_ORDER = "5";//发表心得
    public final static String FRI_APP_FIRST_ORDER = "6";//好友首次下载APP并下单
    public final static String ADD_ATTACHED_CARD = "7";//添加/绑定可参与的会员卡
    public final static String SHARE_CARD = "8";//从我的会员卡进入的分享
    public final static String INVITE_FRIENDS = "9";//邀请好友
}
