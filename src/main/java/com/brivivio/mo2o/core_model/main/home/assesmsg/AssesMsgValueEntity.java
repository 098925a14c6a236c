/*
 * Holds the list of ItemAssesMsgEntity items, one level below AssesMsgEntity.
 */
package com.brivivio.mo2o.core_model.main.home.assesmsg;

import java.util.List;

public class AssesMsgValueEntity {

	public List<ItemAssesMsgEntity> valueEntity;

	public List<ItemAssesMsgEntity> getValueEntity() {
		return valueEntity;
	}

}
