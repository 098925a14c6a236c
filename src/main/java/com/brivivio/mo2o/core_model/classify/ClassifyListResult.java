/*
 * Adds to ResultEntity a list of ClassifyEntity entries in data, returned unchanged, possibly
 * null.
 */
package com.brivivio.mo2o.core_model.classify;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ClassifyListResult extends ResultEntity{
	public List<ClassifyEntity> data;

	public List<ClassifyEntity> getData() {
		return data;
	}
}
