/*
 * Loads a guess's comments page by page through PageDataHelper. requestPage asks ApiClient for one
 * page using the stored guess id, the member id of the logged-in user and the sort order, and
 * extractItems takes the comment list out of each result. The guess id is sent exactly as set, so
 * setGuessId belongs before any load.
 */
package app.guess.comm;

import android.content.Context;

import com.brivivio.mo2o.core_model.guess.details.comm.CommListResult;
import com.brivivio.mo2o.core_model.guess.details.comm.ItemCommEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.util.Result;

import bolts.Task;

import java.util.List;

/**
 * 评论列表
 */
public class GuessCommListLoader extends PageDataHelper<CommListResult, ItemCommEntity> {
    public String orderType = "0";
    public String guessId;
    public UserInfosGeter userInfo;

    public GuessCommListLoader(Context context) {
        super(context);
        // The user info object is captured once here; requestPage reads its member id on every
        // request.
        userInfo = UserLoginManager.getInstance(context).getUserInfosGeter();
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setGuessId(String guessId) {
        this.guessId = guessId;
    }

    @Override
    public Task<Boolean> loadFirstPage() {
        // Any order set before this call is overwritten before the base load runs, so a first-page
        // load always asks for order "0".
        orderType = "0";
        return super.loadFirstPage();
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String url, String cap) {
        // The url argument is not used; cap is forwarded unchanged as the last request argument.
        return ApiClient.getInstance(context).getGuessCommentList(guessId, userInfo.getMemberId(), orderType, cap);
    }

    @Override
    public List<ItemCommEntity> extractItems(CommListResult data) {
        return data.getData();
    }
}
