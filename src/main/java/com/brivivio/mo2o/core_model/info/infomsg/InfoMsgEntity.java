/*
 * Gathers what one information detail page needs in one object. It holds the current item with its
 * images, recommended items, related goods and hot comments. The comments use the same
 * ItemCommEntity type as the comment list and the sub-comment results, so a single row layout can
 * show any of them.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import java.util.List;

public class InfoMsgEntity {

	public String __type; 
	public CurrentInfoEntity current_infoEntity;
	public List<InfoRecommended> listInfoRecommended;
	public List<InfoGood> listInfoGoods;
	/**
	 * Any of these lists may be null when the source omits it, so check for null before iterating.
	 */
	public List<ItemCommEntity> listInfoHotComment;

    public CurrentInfoEntity getCurrent_infoEntity() {
        return current_infoEntity;
    }

    public List<InfoGood> getListInfoGoods() {
        return listInfoGoods;
    }

    public List<ItemCommEntity> getListInfoHotComment() {
        return listInfoHotComment;
    }

    public List<InfoRecommended> getListInfoRecommended() {
        return listInfoRecommended;
    }

    public String get__type() {
        return __type;
    }

    public void setCurrent_infoEntity(CurrentInfoEntity current_infoEntity) {
        this.current_infoEntity = current_infoEntity;
    }

    public void setListInfoGoods(List<InfoGood> listInfoGoods) {
        this.listInfoGoods = listInfoGoods;
    }

    public void setListInfoHotComment(List<ItemCommEntity> listInfoHotComment) {
        this.listInfoHotComment = listInfoHotComment;
    }

    public void setListInfoRecommended(List<InfoRecommended> listInfoRecommended) {
        this.listInfoRecommended = listInfoRecommended;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
