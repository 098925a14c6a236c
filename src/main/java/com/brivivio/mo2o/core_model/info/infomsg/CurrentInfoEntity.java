/*
 * Pairs the current information item (an InfoEntity) with its list of InfoImg images, with getters
 * and setters for both. InfoMsgEntity nests it as current_infoEntity.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import java.util.List;

public class CurrentInfoEntity {
	/**当前资讯*/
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
