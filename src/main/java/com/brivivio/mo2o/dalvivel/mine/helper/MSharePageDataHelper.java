/*
 * Loads pages of a user's share entries, and before handing each page back it rewrites entries
 * still being uploaded and orders every entry's images. request forwards the three ids from
 * setParams together with the page window. getList changes the entities in place and returns the
 * same list held by the result, so callers see the changed objects. setParams must run before the
 * first request.
 */
package com.brivivio.mo2o.dalvivel.mine.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.OYShareUtils;
import com.brivivio.mo2o.core_model.dalvivel.ItemShareImg;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareResult;
import com.brivivio.mo2o.core_model.dalvivel.mine.ShareImageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MSharePageDataHelper extends PageDataHelper<MineShareResult, MineShareEntity> {

    String selfUserId;// 当前登录userId
    String userId;// 页面传进来的userId
    String onedollarId;

    public MSharePageDataHelper(Context context) {
        super(context);

    }

    /**
     * userId comes first here, but in the request call selfUserId and onedollarId are passed after
     * start and count.
     */
    public void setParams(String userId, String selfUserId, String onedollarId) {
        this.userId = userId;
        this.selfUserId = selfUserId;
        this.onedollarId = onedollarId;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String start, String count) {
        return Mo2oRequestUtil.getInstance(context).getOnedollarShareList(userId, start, count, selfUserId, onedollarId);
    }

    @Override
    protected List<MineShareEntity> getList(MineShareResult mineShareResult) {
        List<MineShareEntity> datas = mineShareResult.getData();
        for (MineShareEntity modle : datas) {
            List<ShareImageEntity> shareImages = modle.get_share_image_array();
            // For an is_show of "0", the entry's images are replaced by the images of the pending
            // upload task for its id. If there is no task, or its list is empty, the loop skips
            // the entry, and its server images are neither replaced nor sorted.
            if ("0".equals(modle.get_is_show())) {//正在上传的显示已上传的，
                List<ItemShareImg> itemShareImgs = OYShareUtils.getInstance(MainApplicationUtil.getInstance()).getUpdataTask(modle.get_id());
                if (itemShareImgs == null || itemShareImgs.isEmpty()) {
                    continue;
                }
                // These entities carry only a path and no sort value, so the comparator rates
                // every pair as equal. Collections.sort is stable, so they keep the task's order.
                shareImages = new ArrayList<>();
                for (ItemShareImg img : itemShareImgs) {
                    ShareImageEntity imageEntity = new ShareImageEntity();
                    imageEntity.set_image_path(img.getPath());
                    shareImages.add(imageEntity);
                }
                modle.set_share_image_array(shareImages);
            }
            // Server entries whose image array is null are left alone.
            if (shareImages != null) {
                Collections.sort(shareImages, new ComparatorImage());
            }
        }
        // This is the same list object as datas, now updated in place.
        return mineShareResult.getData();
    }

    public class ComparatorImage implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            // Gives -1, 0 or 1 by the numeric sort field, so "2" comes before "10" even though a
            // string comparison would reverse them. A null or non-numeric sort, or an element that
            // is not a ShareImageEntity, throws. The exception is swallowed and 0 is returned, so
            // such pairs count as equal.
            int result = 0;
            try {
                ShareImageEntity o1 = (ShareImageEntity) lhs;
                ShareImageEntity o2 = (ShareImageEntity) rhs;
                int sort1 = Integer.parseInt(o1.get_sort());
                int sort2 = Integer.parseInt(o2.get_sort());
                if (sort1 < sort2) {
                    result = -1;
                } else if (sort1 > sort2) {
                    result = 1;
                }
            } catch (Exception e) {

            }
            return result;
        }
    }
}
