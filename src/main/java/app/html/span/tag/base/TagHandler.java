/*
 * Base class for HTML tag handlers. Both hooks return false, so the element is left to other
 * handlers and, on open, its children are still walked.
 */
package app.html.span.tag.base;

import android.text.SpannableStringBuilder;

import app.span.BaseTagHandler;
import app.span.SpanInfo;

import java.util.List;

import org.jsoup.nodes.Element;

public class TagHandler extends BaseTagHandler {
    public boolean onTagOpened(Element element, List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder) {
        return false;
    }

    public boolean onTagClosed(Element element, List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder, int start, int end) {
        return false;
    }
}
