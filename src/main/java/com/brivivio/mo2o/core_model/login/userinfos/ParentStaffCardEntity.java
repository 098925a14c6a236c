/*
 * Plain holder for a parent card's number, picture, portrait, real name and user id, exposed
 * through public fields with matching getters and setters.
 */
package com.brivivio.mo2o.core_model.login.userinfos;

public class ParentStaffCardEntity {
    public String card_num;
    public String pic_path;
    public String portrait_path;
    public String real_name;
    public String user_id;

    /**
     * StaffCardEntity.getParent_staff_card builds an instance with this constructor when no parent
     * card is set, so every field then reads as null.
     */
    public ParentStaffCardEntity() {
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getPortrait_path() {
        return portrait_path;
    }

    public void setPortrait_path(String portrait_path) {
        this.portrait_path = portrait_path;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
