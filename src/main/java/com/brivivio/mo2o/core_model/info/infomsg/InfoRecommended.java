/*
 * Holds one recommended item: an InfoEntity and its InfoImg list. It has the same shape as
 * CurrentInfoEntity but is a separate type used in InfoMsgEntity's recommended list.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import java.util.List;

public class InfoRecommended {
	
	public InfoEntity infoEntity; 
	public List<InfoImg> listInfoImg;

    public InfoEntity getInfoEntity() {
        return infoEntity;
    }

    public List<InfoImg> getListInfoImg() {
        return listInfoImg;
    }

    public void setInfoEntity(InfoEntity infoEntity) {
        this.infoEntity = infoEntity;
    }

    public void setListInfoImg(List<InfoImg> listInfoImg) {
        this.listInfoImg = listInfoImg;
    }

}
