/*
 * Supplies the comment-list paging rules to PageDataHelper: requestPage calls the API with the
 * type, the member id, lastId, the keyword and infoId, and extractItems hands back the list from
 * the parsed result. setType and setInfoId should be called before loading, because every request
 * uses them.
 */
package info.comment.list;

import android.content.Context;

import com.brivivio.mo2o.core_model.info.infomsg.CommListResult;
import com.brivivio.mo2o.core_model.info.infomsg.ItemCommEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.util.Result;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class CommentListPresenter extends PageDataHelper<CommListResult, ItemCommEntity>{
    public String type;
    public String lastId = "0";//0为请求第一页
    public UserInfosGeter userInfo;
    public String infoId;
    public CommentListPresenter(Context context) {
        super(context);
        // The user info is read once, so every page request uses the member id of whoever was
        // logged in when this was built.
        userInfo = UserLoginManager.getInstance(context).getUserInfosGeter();
    }
    public void setLastId(String lastId){
        this.lastId = lastId;
    }
    public  void setInfoId(String id){
        this.infoId = id;
    }
    public void setType(String _type){
        type = _type;
    }

    @Override
    public Task<Boolean> loadFirstPage() {
        // Resetting before delegating makes a refresh start from the first page even after
        // setLastId moved the cursor on.
        lastId = "0";
        return super.loadFirstPage();
    }
    @Override
    public Task<Result<String>> requestPage(Context context, String token, String keyword) {
        return ApiClient.getInstance(context)
                .getInfoCommentList(type,userInfo.getMemberId(),lastId, keyword,infoId);
    }

    @Override
    public List<ItemCommEntity> extractItems(CommListResult data) {
        return data.getData();
    }
}
