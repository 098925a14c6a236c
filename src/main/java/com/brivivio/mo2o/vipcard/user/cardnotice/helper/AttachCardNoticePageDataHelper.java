/*
 * Feeds the generic paging helper with card notice pages: request fetches one page of the
 * logged-in member's card log, and getList pulls the notice list out of the parsed result.
 */
package com.brivivio.mo2o.vipcard.user.cardnotice.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.vipcard.user.cardnotice.CardNoticeResult;
import com.brivivio.mo2o.core_model.vipcard.user.cardnotice.ItemCardNotice;

import java.util.List;

public class AttachCardNoticePageDataHelper extends PageDataHelper<CardNoticeResult, ItemCardNotice> {

    public AttachCardNoticePageDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String size) {
        // The member id is read from the login manager on every request, so each page follows the
        // current login.
        return Mo2oRequestUtil.getInstance(context).getUserCatMobileLog(LoginManager.getInstance(context)
                .getUserInfosGeter().getMemberId(), page, size);
    }

    @Override
    protected List<ItemCardNotice> getList(CardNoticeResult data) {
        return data.getData();
    }
}
