package com.brivivio.mo2o.core_model.good.classify;

import android.text.TextUtils;

import com.brivivio.mo2o.goods.goodslist.widgit.classify.GoodsClassifyView;
import com.brivivio.mo2o.ui.widget.goodslist.GoodsListClassifyView;

/**
 * One category tab of a goods list, with its share texts and the ad layout to show for it.
 * Its selection state is kept locally in the select field.
 */
public class ItemClassifyEntity implements GoodsListClassifyView.Classify, GoodsClassifyView.ClassifyItem {
    public String cat_id;
    public String cat_name;
    public String parent_id;
    public String level;
    public String has_child;
    public String layout_style;
    public String share_title;
    public String share_content;
    public String share_icon;
    /**
     * Local view state only. It starts false and is set by the tab views.
     */
    public boolean select;

    public String getCat_id() {
        return cat_id;
    }

    public String getLayout_style() {
        return layout_style;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_icon() {
        return share_icon;
    }

    @Override
    public String getId() {
        return cat_id;
    }

    @Override
    public String getName() {
        // An "all" entry always shows as 全部, whatever spelling the server used (All, ALL, 所有).
        return isAll() ? "全部" : cat_name;
    }

    @Override
    public String getParentId() {
        return parent_id;
    }

    /**
     * A null or non-numeric level gives 0.
     */
    public int getLevel() {
        try {
            return Integer.parseInt(level);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * True only when has_child parses to a number above 0.
     */
    public boolean hasChild() {
        try {
            return Integer.parseInt(has_child) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The "all" entry of a level: its name is All (any case), 全部 or 所有.
     */
    @Override
    public boolean isAll() {
        // Empty or null names are never "all". This check comes first so the comparisons below
        // never see null.
        if (TextUtils.isEmpty(cat_name)) return false;
        // Upper-casing matches "all", "All" and "ALL". The Chinese names must match exactly.
        return cat_name.toUpperCase().equals("ALL") || cat_name.equals("全部") || cat_name.equals("所有");
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }
}
