/*
 * Renders each br element as a newline in the output text.
 */
package app.html.span.tag;

import android.text.SpannableStringBuilder;

import app.span.SpanInfo;
import app.html.span.tag.base.TagHandler;

import java.util.List;

import org.jsoup.nodes.Element;

public class LineBreakTagHandler extends TagHandler {
    @Override
    public boolean onTagOpened(Element element, List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder) {
        if (!element.nodeName().equals("br")) {
            return false;
        }
        // Returning true makes HtmlSpanner skip the element's children, its close handlers and any
        // handlers after this one.
        spannableStringBuilder.append("\n");
        return true;
    }

    @Override
    public boolean onTagClosed(Element element, List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder, int start, int end) {
        return false;
    }
}
