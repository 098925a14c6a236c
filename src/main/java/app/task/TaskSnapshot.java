package app.task;

import f.i_2;

/**
 * Read-only view over a task; a task counts as completed only when it finished without being
 * cancelled or faulted.
 */
public class TaskSnapshot<R>
{
    public i_2<R> task;

    public TaskSnapshot(i_2<R> value)
    {
        this.task = value;
    }

    public R getResult()
    {
        return task.t();
    }

    /**
     * False for a cancelled or faulted task even when t() returns a value, and false for a
     * completed task whose result is null.
     */
    public boolean hasResult()
    {
        return isCompleted()
                && task.t() != null;
    }

    /**Task是否取消了*/
    public boolean isCancelled()
    {
        return task.v();
    }

    /**Task是否完成了*/
    public boolean isCompleted()
    {
        return task.w()
                && !task.v()
                && !task.x();
    }
}
