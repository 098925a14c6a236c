package com.brivivio.mo2o.core_model.vipcard.user.cardnotice;

/**
 * One notice of a member card: its remark and the time it was made.
 */
public class ItemCardNotice {
    public String remark;
    /**
     * A string as received; nothing here parses or checks its format.
     */
    public String createTime;

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
