/*
 * Base fragment for tab pages. It derives its title and log page name from the concrete class
 * through PageNameHelper, and it hides the title bar's back button when hosted in HomeActivity.
 * Each time the page comes in through onIn, a page-view log entry is written through NetLogUtil.
 */
package com.brivivio.mo2o.core_base.basefragment;

import android.text.TextUtils;

import com.brivivio.mo2o.common.basefragment.BaseFragment;
import com.brivivio.mo2o.core_base.helper.PageNameHelper;
import com.brivivio.mo2o.core_base.utils.FuncTypeGetter;
import com.brivivio.mo2o.core_base.utils.NetLogUtil;
import com.brivivio.mo2o.main.home.HomeActivity;

public class Mo2oTabFragment extends BaseFragment {
    String pageName;

    @Override
    protected void initTitleName() {
        if (titlebar != null) {
            titlebar.setHideComeBackBt(getContext() instanceof HomeActivity);
        }
        // The title is set only when a name is registered for this class; otherwise the title bar
        // keeps whatever it had.
        pageName = PageNameHelper.getPageName(getClass());
        if (!TextUtils.isEmpty(pageName)) {
            setTitle(pageName);
        }
    }

    @Override
    protected void onIn() {
        super.onIn();
        writePage();
    }

    /**
     * 日志信息
     */
    protected void writePage() {
        writePage("", "", "");
    }

    /**
     * 日志信息
     */
    public void writePage(String pageName, String goodId, String cateId) {
        // An empty or null name argument falls back to the class-derived name. This is why
        // writePage() can pass empty strings.
        if (TextUtils.isEmpty(pageName)) {
            pageName = PageNameHelper.getPageName(this
                    .getClass());
        }
        String funcType = FuncTypeGetter
                .getFuncType(this.getClass());
        // A missing function type is sent as "" rather than null. The fourth argument to
        // writePageWithIP is always sent empty from here.
        if (TextUtils.isEmpty(funcType))
            funcType = "";
        NetLogUtil.getInstance()
                .writePageWithIP(getContext(),
                        pageName, goodId, "", funcType, cateId);
    }
}
