/*
 * Three task state codes, "0" to "2"; the running state is "0".
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 任务状态
 */
public class TaskStateType
{
    public final static String TASK_RUNNING = "0";
    public final static String TASK_CLONE = "1";
    public final static String TASK_CLOSE = "2";
}
