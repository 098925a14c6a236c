/*
 * Groups the invited-friend count, held as a String, with the list of InviteFriendEntity records.
 * The count is stored separately, and nothing here checks it against the list size. Getters and
 * setters pass values through unchanged.
 */
package com.brivivio.mo2o.core_model.mine.invitefriend;

import java.util.List;

/**
 * 邀好友详细数据
 */

public class InviteFriendData {

    public String InviteeFriendCount;
    public List<InviteFriendEntity> InviteeFriendList;

    public String getInviteeFriendCount() {
        return InviteeFriendCount;
    }

    public void setInviteeFriendCount(String InviteeFriendCount) {
        this.InviteeFriendCount = InviteeFriendCount;
    }

    public List<InviteFriendEntity> getInviteeFriendList() {
        return InviteeFriendList;
    }

    public void setInviteeFriendList(List<InviteFriendEntity> InviteeFriendList) {
        this.InviteeFriendList = InviteeFriendList;
    }
}
