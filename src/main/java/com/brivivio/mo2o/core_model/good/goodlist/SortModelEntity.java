/*
 * Describes one sort option for a goods list: a display name, a field to sort on and a direction.
 * The SortField and SortBy annotations limit, at source level, which constants may flow through
 * the constructor, setters and getters.
 */
package com.brivivio.mo2o.core_model.good.goodlist;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SortModelEntity{

    public String sortBy;
    public String sortField;
    public String name;

    public String getName() {
        return name;
    }

    @SortField
    public String getSortField() {
        return sortField;
    }

    @SortBy
    public String getSortBy() {
        return sortBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortBy(@SortBy String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortField(@SortField String sortField) {
        this.sortField = sortField;
    }

    /**
     * The default uses SORT_FIELD_N and SORT_BY_ASC, written as literals equal to those constants,
     * so changing a constant does not change this default.
     */
    public SortModelEntity() {
        sortField=" ";
        sortBy="asc";
    }

    public SortModelEntity(String name, @SortField String sortField, @SortBy String sortBy) {
        this.name = name;
        this.sortField = sortField;
        this.sortBy = sortBy;
    }

    /**
     * SOURCE retention makes these annotations a lint-time check only, so at run time any String
     * is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SORT_FIELD_N, SORT_FIELD_SHOP_PRICE, SORT_FIELD_SALESVOLUME, SORT_FIELD_ON_SALE_TIME})
    public @interface SortField {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SORT_BY_ASC, SORT_BY_DESC})
    public @interface SortBy {
    }

    /**
     * sortField 字段名
     */
    public static final String SORT_FIELD_SHOP_PRICE = "shop_price";
    public static final String SORT_FIELD_SALESVOLUME = "salesVolume";
    public static final String SORT_FIELD_ON_SALE_TIME = "on_sale_time";
    public static final String SORT_FIELD_N =" ";

    /**
     * sortBy 升序降序
     */
    public static final String SORT_BY_ASC = "asc";
    public static final String SORT_BY_DESC = "desc";

}
