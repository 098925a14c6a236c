/*
 * Holds the attached-card values for a card-manager screen as public string fields plus a list of
 * ItemCardManagerEntity details. The applied and quota getters return "0" when the stored string
 * is null or empty. The other accessors return and store their fields unchanged.
 */
package com.brivivio.mo2o.core_model.vipcard.user.cardmanager;

import android.text.TextUtils;

import java.util.List;

public class CardManagerEntity {

    /**
     * The "0" initial value only covers a freshly built object; the getter still has to guard,
     * because the setter or JSON parsing can overwrite the field with null or "".
     */
    public String attached_card_applied="0";

    public String attached_card_satisfy_nums;

    public String is_child_card_state_changed;

    public String getAttached_card_satisfy_message() {
        return attached_card_satisfy_message;
    }

    public String attached_card_satisfy_message;

    public String attached_card_quota="0";

    public List<ItemCardManagerEntity> getAcDetailEntities() {
        return AcDetailEntities;
    }

    public List<ItemCardManagerEntity> AcDetailEntities;

    public String getIs_child_card_state_changed() {
        return is_child_card_state_changed;
    }

    public void setIs_child_card_state_changed(String is_child_card_state_changed) {
        this.is_child_card_state_changed = is_child_card_state_changed;
    }

    public void setAcDetailEntities(List<ItemCardManagerEntity> acDetailEntities) {
        AcDetailEntities = acDetailEntities;
    }

    public String getAttached_card_applied() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so callers never get
        // either back from this getter.
        if(TextUtils.isEmpty(attached_card_applied)){
            return "0";
        }
        return attached_card_applied;
    }

    public void setAttached_card_applied(String attached_card_applied) {
        this.attached_card_applied = attached_card_applied;
    }

    public String getAttached_card_satisfy_nums() {
        return attached_card_satisfy_nums;
    }

    public void setAttached_card_satisfy_nums(String attached_card_satisfy_nums) {
        this.attached_card_satisfy_nums = attached_card_satisfy_nums;
    }

    public String getAttached_card_quota() {
        // Same guard as the applied getter: a quota set to null or "" reads back as "0".
        if(TextUtils.isEmpty(attached_card_quota)){
            return "0";
        }
        return attached_card_quota;
    }

    public void setAttached_card_quota(String attached_card_quota) {
        this.attached_card_quota = attached_card_quota;
    }
}
