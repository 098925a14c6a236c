package com.brivivio.mo2o.core_model.login.userinfos;

/**
 * The account a login answered with.
 */
public class LoginEntity {
    /**
     * Null if the login reply left user_id out.
     */
    public String user_id;

    public String getUser_id() {
        return user_id;
    }
}
