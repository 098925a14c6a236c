/*
 * Describes one discount entry: its display texts and the brands it applies to, each brand held in
 * a nested ListBrandBean with id, logo and name strings. VCAllDiscountItemResult carries a list of
 * these entries. Accessors only read or write the public fields.
 */
package com.brivivio.mo2o.core_model.vipcard;

import java.util.List;

public class VCAllDiscountItemEntity {
    //活动名称
    public String display_discount;
    //活动标题
    public String display_text;
    //适用品牌
    public List<ListBrandBean> list_brand;

    public String getDisplay_discount() {
        return display_discount;
    }

    public void setDisplay_discount(String display_discount) {
        this.display_discount = display_discount;
    }

    public String getDisplay_text() {
        return display_text;
    }

    public void setDisplay_text(String display_text) {
        this.display_text = display_text;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it change this entity; it is null
     * until set.
     */
    public List<ListBrandBean> getList_brand() {
        return list_brand;
    }

    public void setList_brand(List<ListBrandBean> list_brand) {
        this.list_brand = list_brand;
    }

    /**
     * Static, so brand entries can be created without an enclosing discount item.
     */
    public static class ListBrandBean {

        public String brand_id;
        public String brand_logo;
        public String brand_name;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }
    }
}
