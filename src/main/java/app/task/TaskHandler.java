package app.task;

import f.g_2;
import f.i_2;

/**
 * Adapts the continuation callback to a typed snapshot; subclasses override handle and the base
 * returns null.
 */
public class TaskHandler<T,K>
        implements g_2<T, K>
{
    @Override
    public final K a(i_2<T> task)
    {
        TaskSnapshot<T> snapshot = new TaskSnapshot<>(task);

        return handle(snapshot);
    }

    public K handle(TaskSnapshot<T> result)
    {
        return null;
    }
}
