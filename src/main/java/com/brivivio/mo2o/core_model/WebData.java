/*
 * Adds a typed `data` payload to `ResultEntity`'s code and message.
 */
package com.brivivio.mo2o.core_model;

public class WebData<T> extends ResultEntity {

	public T data;

	/**
	 * No setter exists, so `data` is only assigned through the public field.
	 */
	public T getData() {
		return data;
	}
}
