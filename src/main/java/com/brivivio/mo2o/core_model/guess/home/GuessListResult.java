/*
 * Wraps the guess home list as a List of GuessListEntity in data, with a getter and setter on
 * ResultEntity.
 */
package com.brivivio.mo2o.core_model.guess.home;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class GuessListResult extends ResultEntity {

	public List<GuessListEntity> data;
	
	public List<GuessListEntity> getData()
	{
		return data;
	}

	public void setData(List<GuessListEntity> data)
	{
		this.data = data;
	}

}
