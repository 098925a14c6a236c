/*
 * Pages through share records from the server and fixes each entry's image list before the list
 * receives it. PageDataHelper calls requestPage with the page window and parses the reply into a
 * MineShareResult. extractItems then rewrites image lists in place: entries marked hidden take
 * locally stored images, and image lists are ordered by their numeric sort field.
 */
package app.mall.client.dalvivel.mine.data;

import android.content.Context;

import app.core.MainApplication;
import h.f.a.d0.list.PageDataHelper;
import app.api.ApiClient;
import app.util3.ShareImgStore;

import com.brivivio.mo2o.core_model.dalvivel.ItemShareImg;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareResult;
import com.brivivio.mo2o.core_model.dalvivel.mine.ShareImageEntity;

import bolts.Task;

import app.util.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShareRecordLoader extends PageDataHelper<MineShareResult,MineShareEntity> {
    public String actId;
    public String memberId;
    public String shareFlag;
    public ShareRecordLoader(Context context) {
        super(context);
    }

    /**
     * Call before loading, because requestPage passes all three values, with memberId and
     * shareFlag placed after the page arguments.
     */
    public void setParams(String actId,String memberId,String shareFlag){
        this.actId = actId;
        this.memberId = memberId;
        this.shareFlag = shareFlag;

    }

    @Override
    public Task<Result<String>> requestPage(Context context, String startPage, String pageSize) {
        return ApiClient.getInstance(context).getOnedollarShareList(actId,startPage,pageSize,memberId,shareFlag);
    }

    @Override
    public List<MineShareEntity> extractItems(MineShareResult data) {
        List<MineShareEntity> list = data.getData();
        for(MineShareEntity entity: list){
            List<ShareImageEntity> listImages = entity.get_share_image_array();
            // For an entry whose is_show is "0", image paths come from the local ShareImgStore,
            // keyed by the entry id. The new entries carry only a path, so their sort values fail
            // to parse, and the stable sort below keeps the store's order.
            if("0".equals(entity.get_is_show())){
                //未显示时改用本地保存的图片
                ShareImgStore shareImgStore = ShareImgStore.getInstance(MainApplication.getInstance());
                List<ItemShareImg> images = shareImgStore.queryByShareId(entity.get_id());
                if(images!=null && !images.isEmpty()){
                    listImages = new ArrayList<>();
                    for(ItemShareImg itemImg:images){
                        ShareImageEntity shareImageEntity = new ShareImageEntity();
                        shareImageEntity.set_image_path(itemImg.getPath());
                        listImages.add(shareImageEntity);
                    }
                    entity.set_share_image_array(listImages);
                } else{
                    // With no local images the entry keeps its server array unsorted, because
                    // continue skips the sort below.
                    continue;
                }
            }
            if (listImages!=null) Collections.sort(listImages,new ShareImageComparator());
        }
        // Returns the same list obtained at the top of the method, now modified in place.
        return data.getData();
    }

    /**
     * Orders images by integer sort value, ascending: sort values "3", "1", "2" come out as 1, 2,
     * 3. Any cast or parse failure returns 0, so such pairs count as equal.
     */
    public class ShareImageComparator implements Comparator{
        @Override
        public int compare(Object o1, Object o2) {
            try{
                ShareImageEntity imageEntity1 = (ShareImageEntity) o1;
                ShareImageEntity imageEntity2 = (ShareImageEntity) o2;
                int order1 = Integer.parseInt(imageEntity1.get_sort());
                int order2 = Integer.parseInt(imageEntity2.get_sort());
                if(order1<order2){
                    return -1;
                } else{
                    if(order1>order2){
                        return 1;
                    }
                    return 0;
                }

            } catch (Exception e){

            }
            return  0;
        }
    }

}
