/*
 * Wraps a user's guess records as a List of GuessRecordListEntity in data, with a getter and
 * setter on ResultEntity.
 */
package com.brivivio.mo2o.core_model.guess.record;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class GuessRecordListResult extends ResultEntity {

	public  List<GuessRecordListEntity> data;

	public List<GuessRecordListEntity> getData() {
		return data;
	}

	public void setData(List<GuessRecordListEntity> data) {
		this.data = data;
	}

}
