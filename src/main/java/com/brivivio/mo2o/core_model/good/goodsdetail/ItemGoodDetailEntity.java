/*
 * Holds one goods item with its list of color variants and tracks which variant is current.
 * setColorIndex notifies observers through ObservableModel only when the index really changes.
 * getNowColorItem returns the variant at that index and clears its match flags when matching is
 * turned off.
 */
package com.brivivio.mo2o.core_model.good.goodsdetail;

import app.webbridge.ObservableModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情实体
 */
public class ItemGoodDetailEntity extends ObservableModel implements Serializable
{

    public String goodsId;
    public String goodsName;
    /**
     * 颜色索引
     */
    public int colorIndex = 0;
    /**
     * 颜色列表
     */
    public List<ItemColorEntity> dataList;

    /**
     * 是否显示 搭配
     */
    public boolean showMatch = true;

    public List<ItemColorEntity> getDataList()
    {
        return dataList;
    }

    public String getGoodsId()
    {
        return goodsId;
    }

    public String getGoodsName()
    {
        return goodsName;
    }

    public void setColorIndex(int index)
    {
        // Skipping equal values avoids a change notice, and any redraw it triggers, when the same
        // color is picked again.
        if (colorIndex != index)
        {
            colorIndex = index;
            notifyChange();
        }
    }

    public int getColorIndex()
    {
        return colorIndex;
    }

    public ItemColorEntity getNowColorItem()
    {
        // dataList must be set before this call; an index outside 0 to size-1 returns null, e.g.
        // index 2 on a two-color list.
        if (colorIndex < 0 || colorIndex >= dataList.size())
        {
            return null;
        }
        ItemColorEntity entity = dataList.get(colorIndex);
        // The reset writes into the stored ItemColorEntity, so its flags stay 0 even if showMatch
        // is later turned back on.
        if (!showMatch)
        {
            entity.setIsMatch1(0);
            entity.setIsMatch2(0);
        }
        return entity;
    }

    public void setShowMatch(boolean showMatch)
    {
        // Unlike setColorIndex, this sends no change notice.
        this.showMatch = showMatch;
    }
}
