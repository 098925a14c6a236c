/*
 * Holds a staff card's attributes as raw strings and adds typed readers over some of them. Flags
 * count as true when they equal "1", compared case-insensitively. Counts are parsed with 0 as the
 * fallback, and a few getters substitute defaults for missing values. The remaining members pass
 * fields through unchanged.
 */
package com.brivivio.mo2o.core_model.login.userinfos;

import android.text.TextUtils;

/**
 * Description :员工卡实体
 */
public class StaffCardEntity {
    /**
     * 是否允许更改等级
     */
    public String is_allow_update_cardgrade;
    /**
     * 卡上说明
     */
    public String card_message;
    /**
     * 可以更新的条件
     */
    public String can_update_card_conditions = "";
    /**
     * 允许分享的个数
     */
    public String allow_share_number;
    /**
     * 到期时间
     */
    public String card_expire_time;
    /**
     * 是否允许分享
     */
    public String is_allow_share;
    /**
     * Read as a boolean by getCard_message_point rather than returned as text.
     */
    public String card_message_point;
    /**
     * 子用户数量
     */
    public String card_had_childuser_num;
    /**
     * 积分
     */
    public String cat_credit;
    /**
     * 积分说明
     */
    public String cat_credic_tips;
    /**
     * 卡片说明
     */
    public String cat_desc;
    /**
     * 父亲id
     */
    public String parent_id;
    /**
     * 父亲员工卡信息
     */
    public ParentStaffCardEntity parent_staff_card;
    /**
     * 是否是内部员工卡
     */
    public String is_internal_sale;

    /**
     * getCat_id turns a null or empty value into "".
     */
    public String cat_id;
    public String cat_type;
    public String pic_path;
    public String card_goods_vcat_id;
    public String cat_name;
    public String surplus_credit;
    public String cat_type_words;

    public String top_cat_name;
    /**
     * 是否是主卡
     */
    public String is_master_card;
    /**
     * 提示信息
     */
    public String message;

    public String getMessage() {
        return message;
    }

    public boolean isMasterCard() {
        // Only "1" gives true; null, "0" or "yes" give false.
        return "1".equalsIgnoreCase(is_master_card);
    }

    /**
     * Reads is_allow_update_cardgrade as a boolean using the same "1" rule.
     */
    public boolean Is_allow_update_cardgrade() {
        return "1".equalsIgnoreCase(is_allow_update_cardgrade);
    }

    public String getCard_message() {
        return card_message;
    }

    public String getCan_update_card_conditions() {
        return can_update_card_conditions;
    }

    /**
     * Returns the raw string, which may be null; getAllowShareNumber below gives the parsed count.
     */
    public String getAllow_share_number() {
        return allow_share_number;
    }

    public int getAllowShareNumber() {
        try {
            // For example "3" gives 3, while null, "" or "3.5" throw and fall back to 0.
            return Integer.parseInt(allow_share_number);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setAllow_share_number(String allow_share_number) {
        this.allow_share_number = allow_share_number;
    }

    public String getCard_expire_time() {
        return card_expire_time;
    }

    /**
     * Unlike the other flags, this one is returned as the raw string and is not turned into a
     * boolean.
     */
    public String getIs_allow_share() {
        return is_allow_share;
    }

    /**
     * Returns a boolean despite the get prefix, while its setter takes the raw string.
     */
    public boolean getCard_message_point() {
        return "1".equalsIgnoreCase(card_message_point);
    }

    public String getCard_had_childuser_num() {
        return card_had_childuser_num;
    }

    public int getCardHadChilduserNum() {
        try {
            // Same parsing and fallback to 0 as getAllowShareNumber.
            return Integer.parseInt(card_had_childuser_num);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getCat_credit() {
        return cat_credit;
    }

    public String getCat_credic_tips() {
        return cat_credic_tips;
    }

    public String getCat_desc() {
        return cat_desc;
    }

    public String getParent_id() {
        return parent_id;
    }

    public ParentStaffCardEntity getParent_staff_card() {
        // Never returns null, but when no parent card is set it builds a new empty instance on
        // each call without storing it, so edits to that instance are lost.
        if (parent_staff_card != null)
            return parent_staff_card;
        else
            return new ParentStaffCardEntity();
    }

    public String getIs_internal_sale() {
        return is_internal_sale;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getCard_goods_vcat_id() {
        return card_goods_vcat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_id() {
        // Converts null to "", so callers can compare or concatenate without a null check.
        if (TextUtils.isEmpty(cat_id))
            return "";
        else
            return cat_id;
    }

    public String getCat_type() {
        return cat_type;
    }

    public String getSurplus_credit() {
        return surplus_credit;
    }

    public String getCat_type_words() {
        return cat_type_words;
    }

    public String getTop_cat_name() {
        return top_cat_name;
    }

    public void setIs_allow_update_cardgrade(String is_allow_update_cardgrade) {
        this.is_allow_update_cardgrade = is_allow_update_cardgrade;
    }

    public void setCard_message(String card_message) {
        this.card_message = card_message;
    }

    public void setCan_update_card_conditions(String can_update_card_conditions) {
        // Passing null here replaces the "" the field starts with, and
        // getCan_update_card_conditions will then return null.
        this.can_update_card_conditions = can_update_card_conditions;
    }

    public void setCard_expire_time(String card_expire_time) {
        this.card_expire_time = card_expire_time;
    }

    public void setIs_allow_share(String is_allow_share) {
        this.is_allow_share = is_allow_share;
    }

    public void setCard_message_point(String card_message_point) {
        this.card_message_point = card_message_point;
    }

    public void setCard_had_childuser_num(String card_had_childuser_num) {
        this.card_had_childuser_num = card_had_childuser_num;
    }

    public void setCat_credit(String cat_credit) {
        this.cat_credit = cat_credit;
    }

    public void setCat_credic_tips(String cat_credic_tips) {
        this.cat_credic_tips = cat_credic_tips;
    }

    public void setCat_desc(String cat_desc) {
        this.cat_desc = cat_desc;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Setting null makes getParent_staff_card fall back to a fresh empty instance.
     */
    public void setParent_staff_card(ParentStaffCardEntity parent_staff_card) {
        this.parent_staff_card = parent_staff_card;
    }

    public void setIs_internal_sale(String is_internal_sale) {
        this.is_internal_sale = is_internal_sale;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setCard_goods_vcat_id(String card_goods_vcat_id) {
        this.card_goods_vcat_id = card_goods_vcat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_type(String cat_type) {
        this.cat_type = cat_type;
    }

    public void setSurplus_credit(String surplus_credit) {
        this.surplus_credit = surplus_credit;
    }

    public void setCat_type_words(String cat_type_words) {
        this.cat_type_words = cat_type_words;
    }

    public void setTop_cat_name(String top_cat_name) {
        this.top_cat_name = top_cat_name;
    }

    /**
     * isMasterCard reads this value and treats only "1" as a master card.
     */
    public void setIs_master_card(String is_master_card) {
        this.is_master_card = is_master_card;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
