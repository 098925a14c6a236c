/*
 * Gives PageDataHelper the invitee friend list request, filtered by searchKey and paged by
 * startPage and increment, and the code that pulls the items out of each InviteFriendResult.
 */
package app.invitefriend;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.invitefriend.InviteFriendEntity;
import com.brivivio.mo2o.core_model.mine.invitefriend.InviteFriendResult;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import app.api.ApiClient;
import app.util.Result;

import java.util.List;

public class InviteFriendListLoader extends PageDataHelper<InviteFriendResult, InviteFriendEntity> {

    public String inviteeFriendCount;

    public InviteFriendListLoader(Context context) {
        super(context);
    }

    public String getInviteeFriendCount() {
        return inviteeFriendCount;
    }

    /**
     * Read on every page request; it stays null until setSearchKey is called.
     */
    public String searchKey;
    public void setSearchKey(String key) {
        searchKey=key;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String startPage, String increment) {
        return ApiClient.getInstance(context).getInviteeFriendList(searchKey, startPage,increment);
    }

    @Override
    public List<InviteFriendEntity> extractItems(InviteFriendResult customerListResult) {

        // Each extracted page overwrites inviteeFriendCount, so getInviteeFriendCount reflects the
        // last page read and is null before any page.
        inviteeFriendCount=customerListResult.getData().getInviteeFriendCount();

        return customerListResult.getData().getInviteeFriendList();
    }
}
