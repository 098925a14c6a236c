/*
 * Pairs a span with its start and end offsets; the text argument is not kept.
 */
package app.span;

public class SpanInfo {
    public Object span;
    public int start;
    public int end;

    public SpanInfo(Object span, String text, int start, int end) {
        this.span = span;
        this.start = start;
        this.end = end;
    }
}
