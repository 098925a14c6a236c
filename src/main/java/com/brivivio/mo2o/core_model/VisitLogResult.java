/*
 * Wraps one `SimpleData` value under the field `PostBatchPageLogResult`, with a getter and setter
 * and no other logic.
 */
package com.brivivio.mo2o.core_model;

public class VisitLogResult {
    public SimpleData PostBatchPageLogResult;

    public SimpleData getPostBatchPageLogResult() {
        return PostBatchPageLogResult;
    }

    public void setPostBatchPageLogResult(SimpleData postBatchPageLogResult) {
        PostBatchPageLogResult = postBatchPageLogResult;
    }
}
