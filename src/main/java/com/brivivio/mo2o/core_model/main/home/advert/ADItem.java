/*
 * Pairs one ad position with its list of ads; only the list has a setter, so the position is set
 * through its public field.
 */
package com.brivivio.mo2o.core_model.main.home.advert;

import java.util.List;

public class ADItem {

	public List<AdData> Ad_List;
	public AdPosition Ad_PositionList;

	public List<AdData> getAd_List() {
		return Ad_List;
	}

	public AdPosition getAd_PositionList() {
		return Ad_PositionList;
	}

	public void setAd_List(List<AdData> ad_List) {
		Ad_List = ad_List;
	}

}
