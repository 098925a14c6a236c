/*
 * Picks one tag from the list to display; the choice is worked out on the first getNowTag call and
 * then cached in nowTag.
 */
package com.brivivio.mo2o.core_model.good.goodlist;

import java.util.ArrayList;

public class GoodsTagListEntity extends ArrayList<GoodsTagEntity> {
    public boolean inited = false;
    public GoodsTagEntity nowTag;

    /**
     * Returns the first tag that is neither isLt nor isHot. Failing that it takes the last isLt
     * tag, then the last isHot tag, then null. For example, [hot, lt, text] gives text and [hot,
     * lt] gives lt.
     */
    private void init() {
        if (inited) {
            return;
        }
        // This flag is set before the empty check, so an empty list caches null, and tags added
        // later never change nowTag.
        inited = true;
        int size = this.size();
        if (size <= 0) {
            return;
        }
        GoodsTagEntity ltTag = null;
        GoodsTagEntity hotTag = null;
        for (int i = 0; i < size; i++) {
            GoodsTagEntity tagEntity = this.get(i);
            if (tagEntity.isLt()) {
                ltTag = tagEntity;
                continue;
            }
            if (tagEntity.isHot()) {
                hotTag = tagEntity;
                continue;
            }
            nowTag = tagEntity;
            return;
        }

        if (ltTag != null) {
            nowTag = ltTag;
            return;
        }
        nowTag = hotTag;
    }

    public GoodsTagEntity getNowTag() {
        init();
        return nowTag;
    }
}
