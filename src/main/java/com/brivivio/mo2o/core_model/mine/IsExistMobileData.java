/*
 * Result wrapper whose data field holds a single IsExistMobile value.
 */
package com.brivivio.mo2o.core_model.mine;

import com.brivivio.mo2o.core_model.ResultEntity;

public class IsExistMobileData extends ResultEntity {
	public IsExistMobile data;

	public IsExistMobile getData() {
		return data;
	}

}
