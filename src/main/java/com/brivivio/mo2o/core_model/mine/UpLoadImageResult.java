/*
 * Holds one SimpleData in a field named like the class; it does not extend ResultEntity.
 */
package com.brivivio.mo2o.core_model.mine;

import com.brivivio.mo2o.core_model.SimpleData;

public class UpLoadImageResult {
	public SimpleData UpLoadImageResult;

	public SimpleData getUpLoadImageResult() {
		return UpLoadImageResult;
	}

}
