package com.brivivio.mo2o.core_model.type;

/**
 * Two string codes grouping tasks, "1" and "2", one per constant.
 */
public class TaskCroupType
{
    public final static String TASK_CROUP_TODAY = "1";
    public final static String TASK_CROUP_OTDER = "2";
}
