/*
 * Models one color variant of a goods item on the detail screen: prices, flags, images, reviews,
 * sizes and the time window of a sale issue. Flag strings such as show_desc, is_hot and is_limited
 * become booleans by comparing them with fixed codes. getGoodsListEntity creates the image list on
 * first use and appends one WEB entry the first time show_desc is "Y"; getNowImgType and
 * getItemImgUrlEntity both read through it. The issue times are parsed on every call and compared
 * with the current clock to give a -1, 0 or 1 sale state.
 */
package com.brivivio.mo2o.core_model.good.goodsdetail;

import android.text.TextUtils;

import app.webbridge.ObservableModel;
import app.util3.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 颜色对象
 */
public class ItemColorEntity extends ObservableModel {

    /**
     * 当前颜色是否 选中
     */
    public boolean isFrist = false;
    /**
     * 商品列表下标
     */
    public int listIndex = 0;
    /**
     * 商品详情是否初始化 html内容
     */
    public boolean isInitHtml = false;

    public String arrive_time;
    /**
     * 市场价
     */
    public double market_price;
    /**
     * 普通价格
     */
    public double price;
    /**
     * 用户价格
     */
    public double user_price;
    /**
     * 积分
     */
    public int intergarl = 0;
    /**
     * These flag strings are returned unchanged; of the four, only enable_user_discount is turned
     * into a boolean, by isEnableUserDiscount.
     */
    public String point_exchange;
    public String enable_redpacket;
    public String enable_user_discount;
    public String enable_coupon;
    /**
     * 商品参加的 活动类型
     */
    public String activity_type;

    public String subscription_id;
    public String goods_id;
    public String goods_name;
    public String brand_id;
    public String goods_img;
    public String brand_logo;
    /**
     * 货号
     */
    public String good_sn;
    /**
     * 是否收藏
     */
    public String is_fav_goods = "0";
    /**
     * Read by isShowDesc, which treats "Y" in any case as true; the default "N" keeps the WEB
     * detail entry out of the image list.
     */
    public String show_desc = "N";
    /**
     * 是否 加入 提醒到货列表
     */
    public String is_subscribed = "0";
    /**
     * 颜色列表 图片
     */
    public String smallpic;
    /**
     * 是否 热销
     */
    public String is_hot;
    /**
     * 是否 限量
     */
    public String is_limited;

    /**
     * 点评 列表
     */
    public List<ItemDPEntity> mItemDPs;
    /**
     * Raw picture entries; kept apart from goodsListEntity, which is the list the index-based
     * image methods use.
     */
    public List<ItemImgEntity> arrayPic;
    public String color_code;
    public String colorname;
    /**
     * 图片 下标
     */
    public int imgIndex = 0;

    /*
     * 是否显示 详情
     */
    public boolean isShowDescNow = false;

    /**
     * Match flags that ItemGoodDetailEntity.getNowColorItem resets to 0 when its showMatch is
     * false.
     */
    public int isMatch1;
    public int isMatch2;
    /**
     * 存放商品详情里面的图片和对应图片的预览图信息类
     */
    public List<ItemImgUrlEntity> goodsListEntity;
    /**
     * Set together with oldSizeUserId through setSizes, so isChangeUser can tell whether the sizes
     * were loaded for a different user.
     */
    public List<ItemSizeEntity> sizes;
    /**
     * 用来判断用户是否改变 尺码列表的用户
     */
    public String oldSizeUserId;

    /**
     * A sale_type of "5" marks a special-sale item in isSkGoods; issue_start_time and
     * issue_end_time are parsed with DateUtils.dateTimeFormat for the sale state and the countdown
     * strings.
     */
    public String sale_type;
    public String alias_goods_sn;
    public String issue_id;
    public String issue_start_time;
    public String issue_end_time;
    /**
     * stime and etime are only returned by their getters and take no part in the sale state.
     */
    public String stime;
    public String etime;

    public String getArrive_time()
    {
        return arrive_time;
    }

    public int getIsMatch1()
    {
        return isMatch1;
    }

    public void setIsMatch1(int isMatch1)
    {
        this.isMatch1 = isMatch1;
    }

    public int getIsMatch2()
    {
        return isMatch2;
    }

    public void setIsMatch2(int isMatch2)
    {
        this.isMatch2 = isMatch2;
    }

    public boolean isFrist()
    {
        return isFrist;
    }

    public void setIsFrist(boolean isFrist)
    {
        this.isFrist = isFrist;
    }

    public List<ItemDPEntity> getDpItems()
    {
        return mItemDPs;
    }

    public void setDpItems(List<ItemDPEntity> mItemDPs)
    {
        this.mItemDPs = mItemDPs;
    }

    public void setListIndex(int listIndex)
    {
        this.listIndex = listIndex;
    }

    public double getMarket_price()
    {
        return market_price;
    }

    public double getPrice()
    {
        return price;
    }

    public int getIntergarl()
    {
        return intergarl;
    }

    public String getEnable_redpacket()
    {
        return enable_redpacket;
    }

    public String getEnable_user_discount()
    {
        return enable_user_discount;
    }

    public String getEnable_coupon()
    {
        return enable_coupon;
    }

    public String getBrand_id()
    {
        // Null or empty brand_id is reported as "0", so callers never get an empty id.
        if (TextUtils.isEmpty(brand_id))
        {
            return "0";
        }
        return brand_id;
    }

    public String getGoods_id()
    {
        return goods_id;
    }

    public String getSmallpic()
    {
        return smallpic;
    }

    public String getGoods_img()
    {
        return goods_img;
    }

    public String getGood_sn()
    {
        return good_sn;
    }

    public String getBrand_logo()
    {
        return brand_logo;
    }

    public String getGoods_name()
    {
        return goods_name;
    }

    public String getColor_code()
    {
        return color_code;
    }

    public String getColorname()
    {
        return colorname;
    }

    /**
     * 判断 尺码列表的用户 是否改变
     * @param userId
     * @return
     */
    public boolean isChangeUser(String userId)
    {
        // Null and empty are mapped to "" on both sides, so a missing user counts the same as an
        // empty one. This also writes "" into oldSizeUserId when it was unset. E.g. sizes loaded
        // with null and asked with "" gives false; loaded with "u1" and asked with "u2" gives
        // true.
        if (TextUtils.isEmpty(userId))
        {
            userId = "";
        }
        if (TextUtils.isEmpty(oldSizeUserId))
        {
            oldSizeUserId = "";
        }
        if (!oldSizeUserId.equals(userId))
        {
            return true;
        }
        return false;
    }

    public int getListIndex()
    {
        return listIndex;
    }

    public String getIs_fav_goods()
    {
        // Only null maps to "0"; an empty string is returned as is, unlike getBrand_id.
        if (is_fav_goods == null)
        {
            return "0";
        }
        return is_fav_goods;
    }

    public int getImgIndex()
    {
        return imgIndex;
    }

    /**
     * 当前图片颜色code
     * @return
     */
    public String getImg_color()
    {
        return img_color;
    }

    public String img_color;

    /**
     * 加载商品列表中的 商品图片
     * @return
     */
    public List<ItemImgUrlEntity> getGoodsListEntity()
    {
        // Created on first use, so callers of this method never receive null.
        if (goodsListEntity == null)
        {
            goodsListEntity = new ArrayList<ItemImgUrlEntity>();
        }
        // The isInitHtml guard adds the WEB entry once per object, so repeated calls do not stack
        // entries; it is appended after any images already present, so it becomes the last page.
        if (!isInitHtml && isShowDesc())
        {
            // 是否显示 图片详情标记
            isInitHtml = true;
            goodsListEntity.add(new ItemImgUrlEntity().setType(ItemImgUrlEntity.WEB));
        }
        return goodsListEntity;
    }

    /**
     * 得到 当前 图片对象
     * @return
     */
    public ItemImgUrlEntity getItemImgUrlEntity(int index)
    {

        // Goes through getGoodsListEntity so the WEB entry is counted; e.g. three images plus WEB
        // give valid indexes 0 to 3, and 4 or -1 return null.
        List<ItemImgUrlEntity> imgUrlEntities = getGoodsListEntity();
        if (imgUrlEntities == null || index < 0 || imgUrlEntities.size() <= index)
        {
            return null;
        }
        return imgUrlEntities.get(index);

    }

    public void setImgIndex(int imgIndex)
    {
        this.imgIndex = imgIndex;
    }

    public boolean getIs_hot()
    {
        // Only "1", in any case, counts as hot; null gives false.
        return "1".equalsIgnoreCase(is_hot);
    }

    /**
     * 是否显示 网址图片
     * @return
     */
    public boolean isShowDesc()
    {
        return "Y".equalsIgnoreCase(show_desc);
    }

    public String getPoint_exchange()
    {
        return point_exchange;
    }

    public void setShowDescNow(boolean isShowDescNow)
    {
        this.isShowDescNow = isShowDescNow;
    }

    public List<ItemImgEntity> getArrayPic()
    {
        return arrayPic;
    }

    public void setIs_subscribed(String is_subscribed)
    {
        this.is_subscribed = is_subscribed;
    }

    /**
     * Sizes and the user they belong to are stored in one call, so isChangeUser always compares
     * against the user of the current size list.
     */
    public void setSizes(List<ItemSizeEntity> sizes, String oldSizeUserId)
    {
        this.sizes = sizes;
        this.oldSizeUserId = oldSizeUserId;
    }

    public List<ItemSizeEntity> getSizes()
    {
        return sizes;
    }

    public void setIs_fav_goods(String is_fav_goods)
    {
        this.is_fav_goods = is_fav_goods;
    }

    public boolean getIs_limit()
    {
        return "1".equalsIgnoreCase(is_limited);
    }

    public String getIssueStartTime()
    {
        return issue_start_time;
    }

    public String getIssueEndTime()
    {
        return issue_end_time;
    }

    public Date getIssueStartDate()
    {
        return DateUtils.parseDateWith(issue_start_time, DateUtils.dateTimeFormat);
    }

    /**
     * 某次特卖是否已开始
     * @return true 已开始
     */
    public boolean isIssueStart()
    {
        // When no start date is obtained the issue counts as not started; the comparison is
        // strict, so a start equal to the current millisecond is still not started.
        Date date = getIssueStartDate();
        if (date == null)
        {
            return false;
        }
        return date.getTime() < System.currentTimeMillis();
    }

    public Date getIssueEndDate()
    {
        return DateUtils.parseDateWith(issue_end_time, DateUtils.dateTimeFormat);
    }

    /**
     * 某次特卖是否已结束
     * @return true 已结束
     */
    public boolean isIssueEnd()
    {
        // 无结束时间，则视为已结束
        Date endDate = getIssueEndDate();
        if (endDate == null)
        {
            return true;
        }
        // An end time exactly equal to the current millisecond is not yet ended.
        return endDate.getTime() < System.currentTimeMillis();
    }

    /**
     * <pre>
     * -1-准备中
     * 0-开卖中
     * 1-已结束
     * </pre>
     * @return 当前时间：-1-准备中 0-开卖中 1-已结束
     */
    public int getNowState()
    {
        // Start is checked first, so an item with no start date reports -1 even when its end date
        // is missing; once started, a missing end date gives 1. E.g. start an hour ago and end in
        // an hour gives 0.
        if (!isIssueStart())
        {
            return -1;
        }

        if (isIssueEnd())
        {
            return 1;
        }

        return 0;
    }

    public String getSkDEndTimeStr()
    {
        Date date = getIssueEndDate();
        // When the date is missing, hasDate is false and 0 is passed as the target time; the text
        // itself comes from DateUtils.formatCountdownIfActive.
        boolean hasDate = date != null;
        return DateUtils.formatCountdownIfActive(hasDate, System.currentTimeMillis(), hasDate ? date.getTime() : 0L);
    }

    public String getSkDStartTimeStr()
    {
        Date date = getIssueStartDate();
        boolean hasDate = date != null;
        // Same shape as getSkDEndTimeStr, but counts towards the issue start instead of its end.
        return DateUtils.formatCountdownIfActive(hasDate, System.currentTimeMillis(), hasDate ? date.getTime() : 0L);
    }

    public String getSubscription_id()
    {
        return subscription_id;
    }

    public void setSubscription_id(String subscription_id)
    {
        this.subscription_id = subscription_id;
    }

    /**
     * 当前图片状态
     * @return <br>
     *         ItemImgUrlEntity.IMG 图片<br>
     *         ItemImgUrlEntity.WEB 详情<br>
     */
    public int getNowImgType()
    {
        // While the detail is shown (isShowDescNow true) or imgIndex is out of range, 0 is
        // returned, which equals ItemImgUrlEntity.OTDER rather than IMG or WEB.
        if (!isShowDescNow)
        {
            // Calling getGoodsListEntity here can append the WEB entry as a side effect, which
            // changes the list size checked on the next line.
            List<ItemImgUrlEntity> imgUrlEntities = getGoodsListEntity();
            if (imgUrlEntities.size() > imgIndex && imgIndex >= 0)
            {
                return imgUrlEntities.get(imgIndex).getType();
            }
        }
        return 0;
    }

    public String getIs_subscribed()
    {
        // Null maps to "0", matching the field's default.
        if (is_subscribed == null)
        {
            return "0";
        }
        return is_subscribed;
    }

    public String getActivity_type()
    {
        return activity_type;
    }

    public void setActivity_type(String activity_type)
    {
        this.activity_type = activity_type;
    }

    public double getUser_price()
    {
        return user_price;
    }

    /**
     * 是否支持用户折扣
     * @return true:支持
     */
    public boolean isEnableUserDiscount()
    {
        // Only "1", in any case, enables the discount; null or any other code gives false.
        return "1".equalsIgnoreCase(enable_user_discount);
    }
    
    public void setColor_code(String color_code)
    {
        this.color_code = color_code;
    }

    public String getAlias_goods_sn()
    {
        return alias_goods_sn;
    }

    /**
     * 是否为特卖商品
     * @return
     */
    public boolean isSkGoods()
    {
        // Compared case-sensitively with equals, while the "1" and "Y" flags use equalsIgnoreCase;
        // null gives false.
        if ("5".equals(sale_type))
        {
            return true;
        }
        return false;
    }

    public String getSale_type()
    {
        return sale_type;
    }

    public void setSale_type(String sale_type)
    {
        this.sale_type = sale_type;
    }

    public String getIssue_id()
    {
        return issue_id;
    }

    public void setIssue_id(String issue_id)
    {
        this.issue_id = issue_id;
    }

    public String getStime()
    {
        return stime;
    }

    public String getEtime()
    {
        return etime;
    }
}
