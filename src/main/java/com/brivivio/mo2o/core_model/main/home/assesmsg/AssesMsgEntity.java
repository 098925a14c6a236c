/*
 * Pairs a value entity holding an item list with a maxId kept as a string.
 */
package com.brivivio.mo2o.core_model.main.home.assesmsg;

public class AssesMsgEntity {

	public AssesMsgValueEntity getEntity;
	public String maxId;

	public AssesMsgValueEntity getGetEntity() {
		return getEntity;
	}

	public String getMaxId() {
		return maxId;
	}

}
