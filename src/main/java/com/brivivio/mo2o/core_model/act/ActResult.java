/*
 * Adds to ResultEntity a list of ActData records, held in data and returned unchanged.
 */
package com.brivivio.mo2o.core_model.act;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ActResult extends ResultEntity {
	public List<ActData> data;

	public List<ActData> getData() {
		return data;
	}
}
