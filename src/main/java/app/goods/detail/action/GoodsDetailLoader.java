/*
 * Picks one GoodsDetailRequest by a type code and forwards load to it. The codes map as "1"
 * cached, "2" category, "3" stock, "4" productSn, "5" goods index and "7" goods list; any other
 * code leaves request null. assignColorIndexes is a separate static helper that numbers the color
 * entries of a loaded list.
 */
package app.goods.detail.action;

import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailLoader {

    /**
     * Walks items in order and gives every color a running list index, resetting imgIndex to 0.
     * For an item whose goodsId matches ignoring case, it sets colorIndex to the last color whose
     * img_color equals colorName exactly and records that item's position. Example: two items with
     * 2 and 3 colors, the second matching and its third color matching, gives list indexes 0 to 4,
     * colorIndex 2 and a result of 1. It returns -1 when no item matches, and the last position
     * when several do.
     */
    public static int assignColorIndexes(String goodsId, String colorName, List<ItemGoodDetailEntity> items) {
        int colorIndexPosition = -1;
        int indexCount = 0 ;

        int size = items.size();
        for(int i = 0 ; i < size ; i++) {
            ItemGoodDetailEntity item = items.get(i);
            List<ItemColorEntity> colors = item.getDataList();

            if (goodsId.equalsIgnoreCase(item.getGoodsId())) {
                int count = colors.size();
                colorIndexPosition = i ;
                for(int j = 0 ; j < count ; j++){
                    ItemColorEntity color = colors.get(j);
                    color.setImgIndex(0);
                    if(color.getImg_color().equals(colorName)){
                        item.setColorIndex(j);
                    }
                    color.setListIndex(indexCount);
                    indexCount ++ ;
                }
            } else {
                int count = colors.size();
                for(int j = 0 ; j < count ; j++){
                    ItemColorEntity color = colors.get(j);
                    color.setImgIndex(0);
                    color.setListIndex(indexCount);
                    indexCount ++ ;
                }
            }
        }

        return colorIndexPosition ;
    }

    public GoodsDetailRequest request;

    public GoodsDetailActivity activity;

    public GoodsDetailLoader(GoodsDetailActivity activity, String type) {
        this.activity = activity;
        selectRequest(type);
    }

    public void load() {
        request.load();
    }

    public final void selectRequest(String type) {
        // All six requests are built on every call, each with its own DialogHelper, and only the
        // chosen one is kept.
        Map<String, GoodsDetailRequest> targets = new HashMap<String, GoodsDetailRequest>();
        targets.put("1", new CachedGoodsRequest(activity));
        targets.put("5", new GoodsIndexRequest(activity));
        targets.put("2", new CategoryGoodsRequest(activity));
        targets.put("3", new CategoryStockRequest(activity));
        targets.put("4", new ProductSnRequest(activity));
        targets.put("7", new GoodsListRequest(activity));

        request = targets.get(type);
    }
}
