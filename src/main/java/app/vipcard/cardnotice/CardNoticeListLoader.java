/*
 * Loads pages of card-notice records for the logged-in member. requestPage reads the member id
 * from the login manager on each call and sends it with the page start and size to the API, and
 * extractItems hands back the result's data list unchanged as that page's items.
 */
package app.vipcard.cardnotice;

import android.content.Context;

import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.vipcard.user.cardnotice.CardNoticeResult;
import com.brivivio.mo2o.core_model.vipcard.user.cardnotice.ItemCardNotice;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.util.Result;

import bolts.Task;

import java.util.List;

public class CardNoticeListLoader extends PageDataHelper<CardNoticeResult,ItemCardNotice>{

    public CardNoticeListLoader(Context context) {
        super(context);
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String pageStart, String pageSize) {
        UserLoginManager loginManager = UserLoginManager.getInstance(context);
        UserInfosGeter geter = loginManager.getUserInfosGeter();
        return ApiClient.getInstance(context).getUserCatMobileLog(geter.getMemberId(),pageStart,pageSize);
    }

    @Override
    public List<ItemCardNotice> extractItems(CardNoticeResult result) {
        return result.getData();
    }
}
