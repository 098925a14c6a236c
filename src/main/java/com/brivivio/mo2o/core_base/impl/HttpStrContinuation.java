/*
 * Fixes the response data type to String for HttpContinuation subclasses.
 */
package com.brivivio.mo2o.core_base.impl;

public abstract class HttpStrContinuation<TContinuationResult>
		extends HttpContinuation<String, TContinuationResult> {
}
