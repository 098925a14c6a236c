/*
 * Serves both as a brand and as a category under it, so one type fills both levels of the tree.
 * The annotated fields mark node id, parent id, order and title for the tree code. The setters let
 * those keys be rewritten in place before a tree is built from them.
 */
package com.brivivio.mo2o.core_model.singlemodel.brandlist;

import app.tree.annotation.NodeId;
import app.tree.annotation.Order;
import app.tree.annotation.ParentId;
import app.tree.annotation.Title;

import java.util.List;

/**
 * A brand, or one of its categories (categoryLiset), of the brand list. cat_id, parent_id and sort_order
 * are the tree keys that BrandListHelper rewrites and TreeBuilder reads; select marks a chosen brand.
 */
public class ItemBrandEntity {
    public String brand_id;
    public String brand_name;
    public String brand_logo;
    public String store_nav_brand_logo;
    @NodeId public int cat_id;
    @ParentId public int parent_id;
    @Order public int sort_order;
    @Title public String cat_name;
    /**
     * Nested categories of this brand, of the same type. This may be null, and the getter returns
     * the list itself, not a copy.
     */
    public List<ItemBrandEntity> categoryLiset;
    /**
     * The selection flag lives on the entity itself and is false until setSelect changes it.
     */
    public boolean select;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getStore_nav_brand_logo() {
        return store_nav_brand_logo;
    }

    public int getCat_id() {
        return cat_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getSort_order() {
        return sort_order;
    }

    public String getCat_name() {
        return cat_name;
    }

    public List<ItemBrandEntity> getCategoryLiset() {
        return categoryLiset;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Only the tree keys, the title, brand id, brand name and select have setters; the two logo
     * fields have none.
     */
    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
