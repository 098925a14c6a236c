/*
 * Extends ResultEntity with a single InviteFriendData payload that holds both the friend count and
 * the friend list.
 */
package com.brivivio.mo2o.core_model.mine.invitefriend;

import com.brivivio.mo2o.core_model.ResultEntity;

/**
 * 邀请好友
 */

public class InviteFriendResult extends ResultEntity {

    public InviteFriendData data;

    public InviteFriendData getData() {
        return data;
    }

    public void setData(InviteFriendData data) {
        this.data = data;
    }
}
