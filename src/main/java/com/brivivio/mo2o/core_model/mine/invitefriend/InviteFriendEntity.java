/*
 * Carries one invited friend's user id, user name, real name and portrait path as four String
 * fields, each with a getter and setter that pass the value through unchanged. Empty or null
 * values reach callers as they are.
 */
package com.brivivio.mo2o.core_model.mine.invitefriend;

/**
 * 邀请好友Entity
 */

public class InviteFriendEntity {

    public String user_id;
    public String user_name;
    public String real_name;
    /**
     * Kept as text; nothing here resolves or validates the path.
     */
    public String portrait_path;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPortrait_path() {
        return portrait_path;
    }

    public void setPortrait_path(String portrait_path) {
        this.portrait_path = portrait_path;
    }
}
