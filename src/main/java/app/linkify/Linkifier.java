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
    public Spannable.Factory factory = Spannable.Factory.getInstance();

    public static Linkifier create() {
        return new Linkifier();
    }

    /**
     * Sorts spans by start ascending, and for equal starts by end descending, so a span comes
     * before any span it contains.
     */
    public static final void removeOverlaps(List<SpanInfo> list) {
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
        int i = 0;
        // For two overlapping neighbours, pick the contained or shorter one and drop it if it is clickable
        while (i < size - 1) {
            int i2 = i + 1;
            SpanInfo spanInfo = list.get(i);
            SpanInfo spanInfo2 = list.get(i2);
            if (spanInfo.start <= spanInfo2.start && spanInfo.end > spanInfo2.start) {
                int i3 = spanInfo.end - spanInfo.start;
                int i4 = spanInfo2.end - spanInfo2.start;
                // A contained neighbour, or a strictly shorter first span, makes the second span
                // the candidate for removal. Equal lengths with a crossing overlap remove nothing.
                if (spanInfo2.end <= spanInfo.end || i3 > i4) {
                    spanInfo = spanInfo2;
                } else if (i3 >= i4) {
                    spanInfo = null;
                }
                // A non-clickable candidate is kept, and i moves on. The list is reindexed after a
                // removal, so i stays put to recheck the new neighbour.
                if (spanInfo != null && (spanInfo.span instanceof ClickableSpan)) {
                    list.remove(spanInfo);
                    size--;
                    continue;
                }
            }
            i = i2;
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
     * Rules scan from offset i. An existing SpannableString gets its spans added in place;
     * anything else is copied first. If anything fails, the original is returned.
     */
    public CharSequence linkifyFrom(CharSequence charSequence, int i) {
        try {
            String text = charSequence.toString();
            Spannable newSpannable = charSequence instanceof SpannableString ? (Spannable) charSequence : this.factory.newSpannable(charSequence);
            List arrayList = new ArrayList();
            for (MatchExtractor findMatches : this.rules) {
                findMatches.findMatches(text, i, arrayList);
            }
            removeOverlaps(arrayList);
            if (arrayList.size() > 0) {
                Iterator it = arrayList.iterator();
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
