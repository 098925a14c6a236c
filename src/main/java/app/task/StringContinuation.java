/*
 * Specializes LoggingContinuation to tasks whose Result carries a String, adding nothing else.
 */
package app.task;

public abstract class StringContinuation<TContinuationResult>
        extends LoggingContinuation<String, TContinuationResult>
{

}
