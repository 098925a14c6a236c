/*
 * Finds link-like text using a list of MatchExtractor rules and marks it with spans. linkifyFrom
 * runs every rule over the plain string and collects SpanInfo entries into one list.
 * removeOverlaps then sorts the entries and discards clickable spans that collide with a
 * neighbour, and the survivors are set on a Spannable. Rules run in the order they were added, but
 * after the sort the final order depends only on offsets.
 */
package app.linkify;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;

import app.span.SpanInfo;
import app.text.extract.MatchExtractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Linkifier {
    public List<MatchExtractor> rules = new ArrayList<>();
    /**
     * Used by linkifyFrom to make a Spannable copy of any input that is not already a
     * SpannableString.
     */
    public Spannable.Factory factory = Spannable.Factory.getInstance();

    public static Linkifier create() {
        return new Linkifier();
    }

    public static final void removeOverlaps(List<SpanInfo> list) {
        // Sorts by start ascending and, for equal starts, by end descending, so the longer span
        // comes first; for example, [2,9) sorts before [2,5).
        Collections.sort(list, new Comparator<SpanInfo>() {
            @Override
            public final int compare(SpanInfo a, SpanInfo b) {
                if (a.start < b.start) {
                    return -1;
                }
                if (a.start > b.start) {
                    return 1;
                }
                if (a.end < b.end) {
                    return 1;
                }
                return a.end > b.end ? -1 : 0;
            }
        });
        int size = list.size();
        int index = 0;
        // For two overlapping neighbours, pick the contained or shorter one and drop it if it is clickable
        while (index < size - 1) {
            int nextIndex = index + 1;
            SpanInfo spanInfo = list.get(index);
            SpanInfo nextSpanInfo = list.get(nextIndex);
            if (spanInfo.start <= nextSpanInfo.start && spanInfo.end > nextSpanInfo.start) {
                int spanLength = spanInfo.end - spanInfo.start;
                int nextSpanLength = nextSpanInfo.end - nextSpanInfo.start;
                // Worked cases: for [0,10) and [3,8) the contained [3,8) is chosen. For [0,5) and
                // [3,10) the shorter [0,5) is chosen. For [0,5) and [3,8), the lengths are equal,
                // nothing is chosen and both stay.
                if (nextSpanInfo.end <= spanInfo.end || spanLength > nextSpanLength) {
                    spanInfo = nextSpanInfo;
                } else if (spanLength >= nextSpanLength) {
                    spanInfo = null;
                }
                // A non-clickable candidate is kept, and index moves on. The list is reindexed after a
                // removal, so index stays put to recheck the new neighbour.
                if (spanInfo != null && (spanInfo.span instanceof ClickableSpan)) {
                    list.remove(spanInfo);
                    size--;
                    continue;
                }
            }
            index = nextIndex;
        }
    }

    public Linkifier addRule(MatchExtractor matchExtractor) {
        this.rules.add(matchExtractor);
        return this;
    }

    public Linkifier addRules(List<MatchExtractor> list) {
        this.rules.addAll(list);
        return this;
    }

    public CharSequence linkify(CharSequence charSequence) {
        return linkifyFrom(charSequence, 0);
    }

    /**
     * Rules scan from offset start. An existing SpannableString gets its spans added in place;
     * anything else is copied first. If anything fails, the original is returned.
     */
    public CharSequence linkifyFrom(CharSequence charSequence, int start) {
        try {
            String text = charSequence.toString();
            // A SpannableStringBuilder is not a SpannableString, so it is copied like any other
            // type.
            Spannable newSpannable = charSequence instanceof SpannableString ? (Spannable) charSequence : this.factory.newSpannable(charSequence);
            List spans = new ArrayList();
            for (MatchExtractor rule : this.rules) {
                // Each rule gets the whole text plus start, so the offsets it records are absolute
                // positions in both text and the spannable.
                rule.findMatches(text, start, spans);
            }
            removeOverlaps(spans);
            if (spans.size() > 0) {
                Iterator it = spans.iterator();
                while (it.hasNext()) {
                    SpanInfo spanInfo = (SpanInfo) it.next();
                    newSpannable.setSpan(spanInfo.span, spanInfo.start, spanInfo.end, 33);
                }
            }
            return newSpannable;
        } catch (Exception e) {
            return charSequence;
        }
    }
}
