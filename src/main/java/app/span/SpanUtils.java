/*
 * Attaches one span across a whole piece of text, either appended to a builder or in a new
 * SpannableString. Also prunes overlapping ClickableSpans from a list of span ranges, sorting that
 * list in place and removing entries from it.
 */
package app.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpanUtils {

    public static SpannableStringBuilder appendSpan(SpannableStringBuilder spannable, CharSequence text, Object span, int flags) {
        // The start is read before appending, so the span covers exactly the newly added text.
        int start = spannable.length();
        spannable.append(text);
        spannable.setSpan(span, start, spannable.length(), flags);
        return spannable;
    }

    public static Spannable newSpannable(CharSequence text, Object span, int flags) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(span, 0, spannable.length(), flags);
        return spannable;
    }

    /**
     * 移除与相邻元素相交的 ClickableSpan
     */
    public static final void removeOverlappingSpans(List<SpanInfo> spans) {
        // 按起点升序, 起点相同时按终点降序
        Collections.sort(spans, new Comparator<SpanInfo>() {
            @Override
            public final int compare(SpanInfo a, SpanInfo b) {
                if (a.start < b.start) {
                    return -1;
                } else if (a.start > b.start) {
                    return 1;
                } else {
                    if (a.end < b.end) {
                        return 1;
                    } else if (a.end > b.end) {
                        return -1;
                    }
                }
                return 0;
            }
        });


        int size = spans.size();

        for (int i = 0; i < size - 1; ) {
            SpanInfo a = spans.get(i);
            SpanInfo b = spans.get(i + 1);

            SpanInfo remove = null;

            // Only neighbours in sorted order are compared; b overlaps a when it starts before a
            // ends. If b fits inside a or is shorter, b goes; if a is shorter, a goes; equal
            // lengths keep both. E.g. a=[0,10), b=[5,8) drops b, while a=[0,4), b=[2,9) drops a.
            if (a.start <= b.start && a.end > b.start) {
                if (b.end <= a.end || a.end - a.start > b.end - b.start) {
                    remove = b;
                } else if (a.end - a.start < b.end - b.start) {
                    remove = a;
                }
            }

            // Only ClickableSpans are removed. After a removal i stays put so the new neighbour
            // pair is checked, which lets several spans overlapping the same one drop in turn.
            if (remove != null && remove.span instanceof ClickableSpan) {
                spans.remove(remove);
                size--;
            } else {
                i++;
            }
        }
    }
}
