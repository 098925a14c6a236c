/*
 * Result wrapper whose data is a list of ad positions, each with its ads.
 */
package com.brivivio.mo2o.core_model.main.home.advert;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class MainADList extends ResultEntity {

	public List<ADItem> data;

	public List<ADItem> getData() {
		return data;
	}
}
