/*
 * Chooses a goods detail loader from a goods type code and runs it. The static findID helper
 * locates a goods item in a list and numbers every color entry across that list.
 */
package com.brivivio.mo2o.goods.gooddetail.helper;

import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailHelper {
    GoodsDataHelper goodsDataHelper;
    GoodsDetailActivity activity;

    public GoodsDetailHelper(GoodsDetailActivity activity, final String goodType) {
        this.activity = activity;
        init(goodType);
    }

    private void init(final String goodType) {
        // All six helpers are built on every construction, but only the one matching goodType is
        // kept. The codes are "1", "2", "3", "4", "5" and "7"; no helper is registered for "6".
        Map<String, GoodsDataHelper> dataGeters = new HashMap<>();
        dataGeters.put("1", new NormalGoodsDataHelper(activity));//普通商品
        dataGeters.put("5", new IdGoodsDataHelper(activity));
        dataGeters.put("2", new LBGoodsDataHelper(activity));
        dataGeters.put("3", new MatchGoodsDataHelper(activity));
        dataGeters.put("4", new SNGoodsDataHelper(activity));
        dataGeters.put("7", new SKGGoodsDataHelper(activity));
        goodsDataHelper = dataGeters.get(goodType);
    }


    /**
     * Delegates to the helper chosen in init.
     */
    public void execute() {
        goodsDataHelper.execute();
    }


    /**
     * 返回goodId所在的列表下标，并设置colorId对应的颜色下标，顺便给各颜色设置列表下标
     */
    public static int findID(String goodId,String colorId, List<ItemGoodDetailEntity> mItems) {
        // findID walks every item and gives each color entry a running list index across all
        // items. Two colors in item A and three in item B get indexes 0,1 and 2,3,4. Every color's
        // image index is reset to 0. The result is the position of the last item whose id matches,
        // or -1 when none does.
        int findId = -1;
        List<ItemColorEntity> itemColors;
        ItemGoodDetailEntity itemGood;
        ItemColorEntity itemColor;
        int listIndex = 0;
        for (int i = 0, n = mItems.size(); i < n; i++) {
            itemGood = mItems.get(i);
            itemColors = itemGood.getDataList();
            // The goods id comparison ignores case.
            if (goodId.equalsIgnoreCase(itemGood.getGoodsId())) {
                findId = i;
                for (int j = 0, m = itemColors.size(); j < m; j++) {
                    itemColor = itemColors.get(j);
                    itemColor.setImgIndex(0);
                    // The color comparison is case-sensitive. If several colors match, the last
                    // one wins; if none does, the item's colorIndex is left unchanged.
                    if (itemColor.getImg_color().equals(colorId)) {
                        itemGood.setColorIndex(j);
                    }
                    itemColor.setListIndex(listIndex);
                    listIndex++;
                }
            } else {
                for (int j = 0, m = itemColors.size(); j < m; j++) {
                    itemColor = itemColors.get(j);
                    itemColor.setImgIndex(0);
                    itemColor.setListIndex(listIndex);
                    listIndex++;

                }
            }
        }

        return findId;
    }



}
