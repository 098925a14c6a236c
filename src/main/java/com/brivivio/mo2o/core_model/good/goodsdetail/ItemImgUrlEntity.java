/*
 * Describes one page of the goods detail gallery: a type code and an image URL, with the type
 * starting as IMG.
 */
package com.brivivio.mo2o.core_model.good.goodsdetail;

/**
 * 商品详情图片地址
 */
public class ItemImgUrlEntity
{
    /**
     * 空
     */
    public static final int NONE = -1;

    /**
     * 网络图
     */
    public static final int IMG = 1;

    /**
     * 普通数据类
     */
    public static final int OTDER = 0;

    /**
     * 显示 详情
     */
    public static final int WEB = 2;

    /**
     * 图片类型
     */
    public int type = IMG;
    public String img_url;

    /**
     * Returns this so an entry can be created and typed in one expression, as
     * ItemColorEntity.getGoodsListEntity does when it adds the WEB entry.
     */
    public ItemImgUrlEntity setType(int type)
    {
        this.type = type;
        return this;
    }

    public int getType()
    {
        return type;
    }

    public String getImg_url()
    {
        return img_url;
    }

    public void setImg_url(String img_url)
    {
        this.img_url = img_url;
    }

}
