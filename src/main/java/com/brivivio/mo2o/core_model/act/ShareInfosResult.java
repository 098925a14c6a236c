/*
 * Adds to ResultEntity one ShareInfosEntity in data, returned unchanged and possibly null.
 */
package com.brivivio.mo2o.core_model.act;

import com.brivivio.mo2o.core_model.ResultEntity;

public class ShareInfosResult extends ResultEntity {
	public ShareInfosEntity data;
	public ShareInfosEntity getData() {
		return data;
	}
}
