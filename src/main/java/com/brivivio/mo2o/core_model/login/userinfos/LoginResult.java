/*
 * Response wrapper that adds its LoginEntity payload as data.
 */
package com.brivivio.mo2o.core_model.login.userinfos;

import com.brivivio.mo2o.core_model.ResultEntity;

public class LoginResult extends ResultEntity{

    public LoginEntity data;

    public LoginEntity getData() {
        return data;
    }
}
