/*
 * Loads the user's own shares page by page and prepares each share's image list before the list is
 * shown. requestPage forwards the filters stored by setFilters to ApiClient. extractItems then
 * walks the parsed shares, swaps in images from ShareImgStore for shares whose is_show is "0", and
 * sorts each image list with ShareImageSortComparator.
 */
package app.dig.loader;

import android.content.Context;

import app.api.ApiClient;
import app.core.MainApplication;
import app.util.Result;
import app.util3.ShareImgStore;

import com.brivivio.mo2o.core_model.dalvivel.ItemShareImg;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareResult;
import com.brivivio.mo2o.core_model.dalvivel.mine.ShareImageEntity;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MineShareListLoader extends PageDataHelper<MineShareResult, MineShareEntity> {

    public MineShareListLoader(Context context) {
        super(context);
    }

    public String category;
    public String shopId;
    public String sortKey;

    /**
     * All three filters are read on every later requestPage, so set them before loading the first
     * page.
     */
    public void setFilters(String category, String shopId, String sortKey) {
        this.category = category;
        this.shopId = shopId;
        this.sortKey = sortKey;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String orderBy, String start) {
        ApiClient api = ApiClient.getInstance(context);
        return api.getDigShareList(category, orderBy, start, shopId, sortKey);
    }

    /**
     * Orders images by their sort field read as an integer, so "2" comes before "10", unlike plain
     * string order.
     */
    public class ShareImageSortComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            try {
                ShareImageEntity s1 = (ShareImageEntity) object1;
                ShareImageEntity s2 = (ShareImageEntity) object2;

                int number1 = Integer.parseInt(s1.get_sort());
                int number2 = Integer.parseInt(s2.get_sort());
                if (number1 < number2) return -1;
                if (number1 > number2) return 1;
            } catch (Exception e) {
            }
            // Reached on equal numbers and on any exception, such as an unparsable sort value or a
            // non-image object. Such pairs compare as equal, and Collections.sort, being stable,
            // keeps their current order.
            return 0;
        }
    }

    @Override
    public List<MineShareEntity> extractItems(MineShareResult result) {
        List<MineShareEntity> shares = result.getData();
        Iterator<MineShareEntity> iterator = shares.iterator();
        while (iterator.hasNext()) {
            MineShareEntity share = iterator.next();
            List<ShareImageEntity> reduplicate = share.get_share_image_array();
            // shares with is_show "0" take their images from the local store
            if ("0".equals(share.get_is_show())) {
                ShareImgStore store = ShareImgStore.getInstance(MainApplication.getInstance());
                List<ItemShareImg> caches = store.queryByShareId(share.get_id());
                // With nothing cached, the share keeps its server images, and the continue also
                // skips the sort below for it.
                if (caches == null || caches.isEmpty()) {
                    continue;
                }
                // Each cached image becomes an entity carrying only its path, and the new list
                // replaces the share's image array.
                reduplicate = new ArrayList<>();
                for (ItemShareImg img : caches) {
                    ShareImageEntity s = new ShareImageEntity();
                    s.set_image_path(img.getPath());
                    reduplicate.add(s);
                }
                share.set_share_image_array(reduplicate);
            }

            if (reduplicate != null) {
                Collections.sort(reduplicate, new ShareImageSortComparator());
            }
        }
        return result.getData();
    }
}
