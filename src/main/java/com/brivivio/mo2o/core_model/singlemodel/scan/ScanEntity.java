package com.brivivio.mo2o.core_model.singlemodel.scan;

import java.util.List;

/**
 * What a scanned code turned out to be. jumbType tells which of the parts below is filled: goods
 * (goodsnEntity or cpEntity), a coupon (yhqEntity or couponusList), points (jfEntity) or, for "8",
 * a gift bag (batGiftEntity). Each part carries its own code ("1" is success) and msg.
 */
public class ScanEntity {
    /**
     * This is a string, so compare with equals, e.g. "8".equals(jumbType), never with ==.
     */
    public String jumbType;
    /**
     * Parts other than the one jumbType names may be null, so check each one before reading it.
     */
    public GoodsnEntityBean goodsnEntity;
    public CpEntityBean cpEntity;
    public YhqEntityBean yhqEntity;
    /**
     * Several coupons can come back at once, each YhqEntityBean with its own code and msg,
     * alongside the single yhqEntity.
     */
    public List<YhqEntityBean> couponusList;
    public JfEntityBean jfEntity;
    public ScanQrCodeBATOutEntity batGiftEntity;

    public String getJumbType() {
        return jumbType;
    }

    public GoodsnEntityBean getGoodsnEntity() {
        return goodsnEntity;
    }

    public CpEntityBean getCpEntity() {
        return cpEntity;
    }

    public YhqEntityBean getYhqEntity() {
        return yhqEntity;
    }

    public List<YhqEntityBean> getCouponusList() {
        return couponusList;
    }

    public JfEntityBean getJfEntity() {
        return jfEntity;
    }

    public ScanQrCodeBATOutEntity getBatGiftEntity() {
        return batGiftEntity;
    }

    /**
     * A goods found by its goods number.
     */
    public static class GoodsnEntityBean {
        /**
         * code is a string too; success is "1".equals(code).
         */
        public String code;
        public String msg;
        public String goods_id;
        public String goods_sn;
        public String goods_name;
        public String goods_img;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }
    }

    /**
     * A goods found by its product code, with the colour it is in.
     */
    public static class CpEntityBean {
        /**
         * The field names differ from GoodsnEntityBean's (goodsId, good_sn, goodsName against
         * goods_id, goods_sn, goods_name), so code handling both parts must use each bean's own
         * getters.
         */
        public String code;
        public String msg;
        public String goodsId;
        public String good_sn;
        public String goodsName;
        public String goods_img;
        public String img_color;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGood_sn() {
            return good_sn;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getImg_color() {
            return img_color;
        }
    }

    /**
     * A coupon the scan gave; type_money is its value.
     */
    public static class YhqEntityBean {
        public String code;
        public String msg;
        /**
         * The value arrives as a string; parsing it is left to the reader.
         */
        public String type_money;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getType_money() {
            return type_money;
        }
    }

    /**
     * The points a scan gave, told in msg.
     */
    public static class JfEntityBean {
        public String msg;

        public String getMsg() {
            return msg;
        }
    }

    /**
     * A gift bag the scan opened, with its gifts in listBat.
     */
    public static class ScanQrCodeBATOutEntity {
        public String code;
        public String msg;
        /**
         * Check for null before iterating.
         */
        public List<ScanQrCodeBATItemEntity> listBat;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<ScanQrCodeBATItemEntity> getListBat() {
            return listBat;
        }
    }

    /**
     * One gift of a gift bag: giftType "1", "2" or "3", its type name and what it gives.
     */
    public static class ScanQrCodeBATItemEntity {
        /**
         * Compared as strings; a value other than "1", "2" or "3" is not rejected here.
         */
        public String giftType;
        public String giftTypeName;
        public String giftContent;

        public String getGiftType() {
            return giftType;
        }

        public String getGiftTypeName() {
            return giftTypeName;
        }

        public String getGiftContent() {
            return giftContent;
        }
    }
}
