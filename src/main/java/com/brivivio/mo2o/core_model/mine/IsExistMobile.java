package com.brivivio.mo2o.core_model.mine;

/**
 * The account found for a mobile number on register: its user id and shop code.
 */
public class IsExistMobile {
    /**
     * Both fields stay null if the reply leaves them out.
     */
    public String user_id;
    public String store_code;

    public String getUser_id() {
        return user_id;
    }

    public String getStore_code() {
        return store_code;
    }
}
