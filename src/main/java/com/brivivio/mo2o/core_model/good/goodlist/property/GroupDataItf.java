/*
 * Interface for a named group that holds a list of child items of any type.
 */
package com.brivivio.mo2o.core_model.good.goodlist.property;

import java.util.List;

/**
 * 组数据接口
 */
public interface GroupDataItf {

	public List<?> getData();
	
	public String getName();
}
