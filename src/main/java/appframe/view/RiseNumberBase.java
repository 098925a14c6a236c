/*
 * Fluent contract for an animated number view: set the number and duration, each returning the
 * view for chaining, add an end callback, then call start.
 */
package appframe.view;

public interface RiseNumberBase {
    public RiseNumberTextView withNumber(int number);

    public RiseNumberTextView withNumber(float number);

    public RiseNumberTextView withNumber(float number, boolean flag);

    public RiseNumberTextView setDuration(long duration);

    public void setOnEnd(RiseNumberTextView.EndListener callback);

    public void start();
}
