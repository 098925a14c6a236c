/*
 * Adapts a bolts task that yields an HttpResult into a typed continuation. then() unwraps the
 * result and passes successful data to the subclass's httpThen. A failed or faulted request gets
 * httpThen(null) and then a network-error message, while any exception thrown inside gets a
 * data-error message. Failure paths log their message, and the optional toast goes through
 * onHttpError, which subclasses may override.
 */
package com.brivivio.mo2o.core_base.impl;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import appframe.module.http.utils.HttpResult;

import bolts.Continuation;
import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;

/**
 * Http请求结果回调的实现
 * 
 * @param <T>返回的数据类型
 * @param <K>返回本身的类型
 */
public abstract class HttpContinuation<T, K> implements
		Continuation<HttpResult<T>, K> {
	private final static String TAG = "HttpContinuation";
	/**
	 * Set back to true before each failure path in then(), so a subclass can call
	 * setShowErrorMsg(false) from inside httpThen(null) to silence only that one message.
	 */
	boolean isShowErrorMsg = true;

	@Override
	@Deprecated
	public K then(Task<HttpResult<T>> c) throws Exception {
		K result = null;
		String errmsg = null;
		try {
			if (c.getResult() != null) {
				HttpResult<T> hr = c.getResult();
				if (hr.isSucceed()) {
					result = httpThen(c.getResult().getData());
					return result;
				} else if (hr.isError()) {
					errmsg = hr.getException().getMessage();
				}
			} else if (c.isFaulted()) {
				// 记录请求异常
				errmsg = c.getError().getMessage();
			}

			isShowErrorMsg = true;
			// Subclasses still get a call on failure, with null data, so they can return a
			// fallback result.
			result = httpThen(null);

			error(MainApplicationUtil.getInstance().getResources()
					.getString(R.string.NetWorkingError));
		} catch (Exception ex) {
			isShowErrorMsg = true;
			// 记录错误
			errmsg = ex.getMessage();
			error(MainApplicationUtil.getInstance().getResources()
					.getString(R.string.DataError));

		}
		// A result that is neither succeeded nor error leaves errmsg null, so this line logs
		// "null".
		Log.e(TAG, String.valueOf(errmsg));
		return result;
	}

	public void setShowErrorMsg(boolean show) {
		isShowErrorMsg = show;
	}

	private void error(String errmsg) {
		if (isShowErrorMsg
				&& Looper.getMainLooper() == Looper.myLooper()) {
			onHttpError(errmsg);
		}
	}

	protected void onHttpError(String errmsg) {
		Toast.makeText(MainApplicationUtil.getInstance(), errmsg,
				Toast.LENGTH_SHORT).show();
	}

	public abstract K httpThen(T tkey) throws Exception;

}
