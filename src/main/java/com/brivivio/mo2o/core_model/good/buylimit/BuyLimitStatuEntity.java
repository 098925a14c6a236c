/*
 * Holds the state of a buy-limit activity: status and join flags, enrollment start and end dates,
 * ad and background images, a list of ItemBuyLimitPEntity entries, and the texts and link used for
 * sharing. Every value is a String or a list kept as received, with no parsing or checks, and each
 * getter or setter passes its field through unchanged. The three share button texts are declared
 * after the getters and have getters but no setters in this class, so they can be assigned only
 * through their public fields.
 */
package com.brivivio.mo2o.core_model.good.buylimit;

import java.util.List;

public class BuyLimitStatuEntity {
    /**
     * Status and join flag are Strings, so callers compare their codes as text, not as numbers.
     */
    public String action_status;
    public String activity_ad_image;
    public String activity_background_image;
    public String activity_name;
    /**
     * Enrollment dates stay raw Strings in whatever format the source sends, and nothing here
     * checks that the start comes before the end.
     */
    public String enroll_end_date;
    public String enroll_start_date;
    public String id;
    public String is_join;
    /**
     * The field's spelling is matched by getCostom_type_list and setCostom_type_list, so renaming
     * the field means renaming both methods as well.
     */
    public List<ItemBuyLimitPEntity> costom_type_list;
    public String share_title;
    public String share_content;
    public String share_image;
    public String share_link;

    public String getAction_status() {
        return action_status;
    }

    public String getActivity_ad_image() {
        return activity_ad_image;
    }

    public String getActivity_background_image() {
        return activity_background_image;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public List<ItemBuyLimitPEntity> getCostom_type_list() {
        return costom_type_list;
    }

    public String getEnroll_end_date() {
        return enroll_end_date;
    }

    public String getEnroll_start_date() {
        return enroll_start_date;
    }

    public String getId() {
        return id;
    }

    public String getIs_join() {
        return is_join;
    }

    public String getShare_button_below_text() {
        return share_button_below_text;
    }

    public String getShare_button_text() {
        return share_button_text;
    }

    public String getShare_button_tip_text() {
        return share_button_tip_text;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_link() {
        return share_link;
    }
    public String getShare_title() {
        return share_title;
    }


    /**
     * These can be read through the getters above, but the public fields are the only way to
     * assign them.
     */
    public String share_button_text;
    public String share_button_tip_text;
    public String share_button_below_text;

    public void setAction_status(String action_status) {
        this.action_status = action_status;
    }

    public void setActivity_ad_image(String activity_ad_image) {
        this.activity_ad_image = activity_ad_image;
    }

    public void setActivity_background_image(String activity_background_image) {
        this.activity_background_image = activity_background_image;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setCostom_type_list(List<ItemBuyLimitPEntity> costom_type_list) {
        this.costom_type_list = costom_type_list;
    }

    public void setEnroll_end_date(String enroll_end_date) {
        this.enroll_end_date = enroll_end_date;
    }

    public void setEnroll_start_date(String enroll_start_date) {
        this.enroll_start_date = enroll_start_date;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

}
