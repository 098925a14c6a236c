/*
 * Result wrapper for a list of ItemActEntity records whose data can also be replaced through
 * setData.
 */
package com.brivivio.mo2o.core_model.mine.act;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ActData extends ResultEntity {

	public List<ItemActEntity> data;

	public List<ItemActEntity> getData() {
		return data;
	}

	public void setData(List<ItemActEntity> data) {
		this.data = data;
	}

}
