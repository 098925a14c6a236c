/*
 * Describes one goods tag and classifies it by the show_type codes "0", "1" and "2" through
 * isText, isLocIcon and isNet. isHot and isLt also require show_type "1" and a tag_name that
 * matches their literal. GoodsTagListEntity relies on isLt and isHot to decide which tag to pick.
 */
package com.brivivio.mo2o.core_model.good.goodlist;

public class GoodsTagEntity {

    public int goods_id;

    public String show_type;

    public String tag_icon;

    public int tag_id;

    public String tag_name;

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String text_color;

    public int getGoods_id() {
        return goods_id;
    }

    public String getShow_type() {
        return show_type;
    }

    public String getTag_icon() {
        return tag_icon;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    /**
     * Because the comparison is called on the literal, a null tag_name or show_type just yields
     * false and never throws.
     */
    public boolean isHot() {
        return isLocIcon() && "热销".equalsIgnoreCase(tag_name);
    }

    public boolean isLocIcon() {
        return "1".equalsIgnoreCase(show_type);
    }

    public boolean isLt() {
        return isLocIcon() && "限量".equalsIgnoreCase(tag_name);
    }

    public boolean isNet() {
        return "2".equalsIgnoreCase(show_type);
    }


    /**
     * A show_type of null, or any value other than "0", "1" or "2", makes all three type checks
     * return false.
     */
    public boolean isText() {
        return "0".equalsIgnoreCase(show_type);
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public void setTag_icon(String tag_icon) {
        this.tag_icon = tag_icon;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }


}
