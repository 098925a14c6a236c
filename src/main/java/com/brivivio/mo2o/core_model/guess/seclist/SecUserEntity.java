/*
 * Holds one guess participant and exposes it to SecUserListView through the SecUser interface. The
 * view reads points, name, portrait and guess icon through the four overridden getters.
 */
package com.brivivio.mo2o.core_model.guess.seclist;

import app.guess.dt.view.SecUserListView;

public class SecUserEntity implements SecUserListView.SecUser {

    /**
     * user_name and create_date have no getter here, so the view cannot reach them through
     * SecUser.
     */
    public String user_name;

    /** 积分 */
    public String integral;

    /** 真实姓名 */
    public String real_name;

    /**参与竞猜时间*/
    public String create_date;

    /**头像地址*/
    public String portrait_path;

    /**竞猜图片*/
    public String guess_icon;

    @Override
    public String getIntegral() {
        return integral;
    }

    /**
     * Returns real_name, not user_name, so the list shows the real name.
     */
    @Override
    public String getName() {
        return real_name;
    }

    @Override
    public String getPortrait_path() {
        return portrait_path;
    }

    @Override
    public String getGuessIcon() {
        return guess_icon;
    }

}
