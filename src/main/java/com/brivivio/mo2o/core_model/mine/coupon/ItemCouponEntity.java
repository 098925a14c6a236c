/*
 * Models one coupon as String fields plus two UI flags, and supplies the text for
 * OpenCloseTextView through its getText override. Most getters return fields unchanged.
 * getType_name, isEnable_transfer and isEnabled derive values, and getText joins the coupon
 * description with the formatted expiry time. Some fields start with defaults (bonus_sn empty,
 * state and isEnabled "0"), so their getters return non-null values until the fields are replaced.
 */
package com.brivivio.mo2o.core_model.mine.coupon;

import android.text.TextUtils;

import com.brivivio.mo2o.ui.widget.OpenCloseTextView;

import app.util3.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ItemCouponEntity extends OpenCloseTextView.TextSource {
    public String Id;
    public String user_id;
    public String order_id;
    public String bonus_id;
    public String bonus_type_id;
    public String bonus_type;
    public String discount;
    public String min_goods_amount;
    public String in_shippingfee;
    public String bonus_sn = "";
    public String coupon_desc;
    public String enable_transfer;
    public String func_type;
    public String func_desc;
    public String state = "0";
    public String state_remark;
    public String bg_image_path;
    public String expired_bg_image_path;
    public String type_code;
    public String related_id;
    public String send_type;
    /**
     * A text flag. The default "0" makes isEnabled return false, and isEnabled calls
     * equalsIgnoreCase on this field, so the field must stay non-null.
     */
    public String isEnabled = "0";
    public String type_money;
    public String use_start_date;
    public String use_end_date;
    /**
     * These UI flags have no link to the coupon fields; they change only through setEmpyt and
     * setOpenInfos or by direct assignment.
     */
    public boolean empyt = false;
    public boolean openInfos = false;
    /**
     * One formatter is shared by every instance. It prints the year, two-digit month and day, then
     * the hour without a leading zero, so minutes are dropped from the expiry line.
     */
    public static SimpleDateFormat CONPON_TIME_F = new SimpleDateFormat("yyyy年MM月dd日 H点", Locale.CHINA);

    public String getBg_image_path() {
        return bg_image_path;
    }

    public String getBonus_id() {
        return bonus_id;
    }

    public String getBonus_type() {
        return bonus_type;
    }

    public String getBonus_type_id() {
        return bonus_type_id;
    }

    public String getBouns_sn() {
        return bonus_sn;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEnable_transfer() {
        return enable_transfer;
    }

    public String getExpired_bg_image_path() {
        return expired_bg_image_path;
    }

    public String getFunc_desc() {
        return func_desc;
    }

    public String getFunc_type() {
        return func_type;
    }

    public String getId() {
        return Id;
    }

    public String getIn_shippingfee() {
        return in_shippingfee;
    }

    public String getMin_goods_amount() {
        return min_goods_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getRelated_id() {
        return related_id;
    }

    public String getSend_type() {
        return send_type;
    }

    public String getState() {
        return state;
    }

    public String getState_remark() {
        return state_remark;
    }

    public String getType_code() {
        return type_code;
    }

    public String getType_money() {
        return type_money;
    }

    /**
     * Builds the label by string concatenation, so a min_goods_amount of "100" gives
     * 满100元可抵用（不包含邮费）, and a null amount is printed as the text null.
     */
    public String getType_name() {
        return "满" + min_goods_amount + "元可抵用（不包含邮费）";
    }

    public String getUse_end_date() {
        return use_end_date;
    }

    public String getUse_start_date() {
        return use_start_date;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isEmpyt() {
        return empyt;
    }

    /**
     * Null-safe; returns true only when enable_transfer is "1".
     */
    public boolean isEnable_transfer() {
        return "1".equalsIgnoreCase(enable_transfer);
    }

    /**
     * Unlike isEnable_transfer, the field is the receiver here, so a null isEnabled would throw a
     * NullPointerException; with the default "0" it returns false.
     */
    public boolean isEnabled() {
        return isEnabled.equalsIgnoreCase("1");
    }

    public boolean isOpenInfos() {
        return openInfos;
    }

    public void setBonus_type(String bonus_type) {
        this.bonus_type = bonus_type;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEmpyt(boolean empyt) {
        this.empyt = empyt;
    }

    public void setEnable_transfer(String enable_transfer) {
        this.enable_transfer = enable_transfer;
    }

    public void setOpenInfos(boolean openInfos) {
        this.openInfos = openInfos;
    }

    /**
     * With coupon_desc "A" the result is "A", a blank line, then the expiry date followed by 后到期.
     * With an empty or null description only the expiry part remains.
     */
    @Override
    public String getText() {
        String orderTip = getCoupon_desc();
        StringBuilder builder = new StringBuilder();
        // The two newlines are added only after a non-empty description, so the text never starts
        // with blank lines.
        if (!TextUtils.isEmpty(orderTip)) {
            builder.append(orderTip).append("\n\n");
        }
        // Parses use_end_date with DateUtils.minuteFormat and rewrites it with CONPON_TIME_F,
        // which drops the minutes; the text is expected to match that minute format. The suffix
        // comes after the date.
        builder.append(DateUtils.formatDateWith(DateUtils.parseDateWith(getUse_end_date(), DateUtils.minuteFormat), CONPON_TIME_F)).append("后到期");
        return builder.toString();
    }
}
