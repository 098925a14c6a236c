/*
 * Extends ResultEntity with a UserInfos payload in data, which getData returns and which may be
 * null.
 */
package com.brivivio.mo2o.core_model.login.userinfos;

import com.brivivio.mo2o.core_model.ResultEntity;

public class UserInfosData extends ResultEntity {

    public UserInfos data;

    public UserInfos getData() {
        return data;
    }

}
