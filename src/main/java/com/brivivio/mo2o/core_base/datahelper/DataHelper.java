/*
 * Declares an HttpStrContinuation over Object whose subclasses start their work through execute.
 */
package com.brivivio.mo2o.core_base.datahelper;

import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;

/**
 * 获取数据
 */
public abstract class DataHelper extends HttpStrContinuation<Object> {

    public abstract void execute();

}
