package h.f.a.d0.list;

import app.task.StringContinuation;

/**
 * ObjectLoader作为一个通用类，T类型为Object
 */
public abstract class BaseObjectLoader extends StringContinuation<Object> {

}
