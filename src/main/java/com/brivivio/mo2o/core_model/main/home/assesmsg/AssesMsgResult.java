/*
 * Result wrapper whose data field carries one AssesMsgEntity rather than a list.
 */
package com.brivivio.mo2o.core_model.main.home.assesmsg;

import com.brivivio.mo2o.core_model.ResultEntity;

public class AssesMsgResult extends ResultEntity {

	public AssesMsgEntity data;

	public AssesMsgEntity getData() {
		return data;
	}

}
