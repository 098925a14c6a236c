/*
 * Wraps a Bolts task and answers questions about its state. isCompleted is true only for a task
 * that finished with neither cancellation nor fault, and hasResult further requires a non-null
 * result. getResult reads the task directly, without those checks.
 */
package app.task;

import bolts.Task;

public class TaskSnapshot<R>
{
    public Task<R> task;

    public TaskSnapshot(Task<R> value)
    {
        this.task = value;
    }

    public R getResult()
    {
        return task.getResult();
    }

    public boolean hasResult()
    {
        return isCompleted()
                && task.getResult() != null;
    }

    /**Task是否取消了*/
    public boolean isCancelled()
    {
        return task.isCancelled();
    }

    /**Task是否完成了*/
    public boolean isCompleted()
    {
        return task.isCompleted()
                && !task.isCancelled()
                && !task.isFaulted();
    }
}
