package com.brivivio.mo2o.core_model.good.classify;

import java.util.List;

/**
 * The classify header of a goods list: its brand, title and the categories shown as tabs.
 */
public class ClassifyEntity {
    public String brand_id;
    public String brand_logo;
    public String navigation_name;
    /**
     * Nothing defaults categoryList, so a reply without it leaves it null. Check before building
     * tabs.
     */
    public List<ItemClassifyEntity> categoryList;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getNavigation_name() {
        return navigation_name;
    }

    public List<ItemClassifyEntity> getCategoryList() {
        return categoryList;
    }
}
