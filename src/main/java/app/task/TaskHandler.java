/*
 * A Bolts continuation wraps the finished task in a TaskSnapshot and returns whatever handle
 * produces. handle returns null unless overridden, and then is final, so subclasses change
 * behavior only through handle.
 */
package app.task;

import bolts.Continuation;
import bolts.Task;

public class TaskHandler<T,K>
        implements Continuation<T, K>
{
    @Override
    public final K then(Task<T> task)
    {
        TaskSnapshot<T> snapshot = new TaskSnapshot<>(task);

        return handle(snapshot);
    }

    public K handle(TaskSnapshot<T> result)
    {
        return null;
    }
}
