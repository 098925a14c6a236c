/*
 * Share settings for one issue: a plain group and a _start_ group of title, image, link and
 * content texts, a share button text, and coupon image, text and tip plus an activity button text.
 * All fields are public and pass through getters and setters without checks, so any string may be
 * null when absent. The two ids are primitive ints and read as 0 when unset.
 */
package com.brivivio.mo2o.core_model.utils.secskill;

public class SKShareEntity {

    /** 秒杀分享实体** */

    public int _id;

    /**
     * This is an int, while SecsKillEntity keeps its _issue_id as a string, so matching the two
     * needs a conversion.
     */
    public int _issue_id;

    public String _share_title;

    public String _share_image;

    public String _share_button_text;

    /**
     * The plain link and _start_share_link are independent fields, and setting one leaves the
     * other unchanged.
     */
    public String _share_link;

    public String _share_content;

    /**
     * The _start_ group matches the four plain share fields one for one: title, image, link and
     * content.
     */
    public String _start_share_title;

    public String _start_share_image;

    public String _start_share_link;

    public String _start_share_content;

    /**
     * The coupon image, text and tip form a group of their own, separate from both share groups.
     */
    public String _sk_share_coupon_image;

    public String _sk_share_coupon_text;

    public String _sk_share_coupon_tip;
    /**
     * Its getter and setter come after all the others, but they behave the same way as every other
     * accessor here.
     */
    public String _sk_share_activity_button_text;

    /**
     * Returns 0 for an entity never given an id.
     */
    public int get_id() {
        return _id;
    }

    public int get_issue_id() {
        return _issue_id;
    }

    public String get_share_title() {
        return _share_title;
    }

    public String get_share_image() {
        return _share_image;
    }

    public String get_share_button_text() {
        return _share_button_text;
    }

    public String get_share_link() {
        return _share_link;
    }

    public String get_share_content() {
        return _share_content;
    }

    public String get_start_share_title() {
        return _start_share_title;
    }

    public String get_start_share_image() {
        return _start_share_image;
    }

    public String get_start_share_link() {
        return _start_share_link;
    }

    public String get_start_share_content() {
        return _start_share_content;
    }

    public String get_sk_share_coupon_image() {
        return _sk_share_coupon_image;
    }

    public String get_sk_share_coupon_text() {
        return _sk_share_coupon_text;
    }

    public String get_sk_share_coupon_tip() {
        return _sk_share_coupon_tip;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void set_issue_id(int _issue_id) {
        this._issue_id = _issue_id;
    }

    public void set_share_title(String _share_title) {
        this._share_title = _share_title;
    }

    public void set_share_image(String _share_image) {
        this._share_image = _share_image;
    }

    public void set_share_button_text(String _share_button_text) {
        this._share_button_text = _share_button_text;
    }

    public void set_share_link(String _share_link) {
        this._share_link = _share_link;
    }

    public void set_share_content(String _share_content) {
        this._share_content = _share_content;
    }

    public void set_start_share_title(String _start_share_title) {
        this._start_share_title = _start_share_title;
    }

    public void set_start_share_image(String _start_share_image) {
        this._start_share_image = _start_share_image;
    }

    public void set_start_share_link(String _start_share_link) {
        this._start_share_link = _start_share_link;
    }

    public void set_start_share_content(String _start_share_content) {
        this._start_share_content = _start_share_content;
    }

    public void set_sk_share_coupon_image(String _sk_share_coupon_image) {
        this._sk_share_coupon_image = _sk_share_coupon_image;
    }

    public void set_sk_share_coupon_text(String _sk_share_coupon_text) {
        this._sk_share_coupon_text = _sk_share_coupon_text;
    }

    public void set_sk_share_coupon_tip(String _sk_share_coupon_tip) {
        this._sk_share_coupon_tip = _sk_share_coupon_tip;
    }

    public String get_sk_share_activity_button_text() {
        return _sk_share_activity_button_text;
    }

    public void set_sk_share_activity_button_text(String _sk_share_activity_button_text) {
        this._sk_share_activity_button_text = _sk_share_activity_button_text;
    }
}
