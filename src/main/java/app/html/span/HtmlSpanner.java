/*
 * Converts an HTML string into styled text. jsoup parses it, and a depth-first walk over the body
 * appends text to one SpannableStringBuilder. At each element's open and close, the registered
 * TagHandlers may add text or record SpanInfo entries in a shared list. Handlers are asked in the
 * order they were added, and the first to return true stops the rest. Overlaps are settled and
 * spans are set only after the walk ends, so offsets recorded during the walk stay valid.
 */
package app.html.span;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.span.SpanInfo;
import app.span.SpanUtils;
import app.html.span.tag.base.TagHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class HtmlSpanner {
    /**
     * Order matters here: both handleTagStart and handleTagEnd stop at the first handler that
     * returns true.
     */
    public List<TagHandler> handlers = new ArrayList<>();

    public static HtmlSpanner create() {
        return new HtmlSpanner();
    }

    /**
     * Rebuilds the string one code point at a time. charCount is 2 for a supplementary character,
     * so a surrogate pair is read as one unit. For example, "a" followed by an emoji has length 3,
     * and i goes 0, 1, 3.
     */
    public static String normalizeCodePoints(String string) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = string.length();
        int i = 0;
        while (i < length) {
            int codePoint = string.codePointAt(i);
            stringBuilder.appendCodePoint(codePoint);
            i += Character.charCount(codePoint);
        }
        return stringBuilder.toString();
    }

    public HtmlSpanner addHandler(TagHandler tagHandler) {
        this.handlers.add(tagHandler);
        return this;
    }

    /**
     * If a start handler claims the element, its children and the end handlers are skipped
     * entirely. Otherwise the builder length before the children is the start offset and the
     * length after them is the end. For "<b>hi</b>" appended at offset 4, the end handlers get 4
     * and 6. TextNode.text() gives jsoup's whitespace-normalized text.
     */
    public final void appendNodes(List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder, Element element) {
        if (handleTagStart(element, list, spannableStringBuilder)) {
            return;
        }
        int length = spannableStringBuilder.length();
        Iterator it = element.childNodes().iterator();
        while (it.hasNext()) {
            Node node = (Node) it.next();
            if (node instanceof TextNode) {
                String text = ((TextNode) node).text();
                if (!TextUtils.isEmpty(text)) {
                    spannableStringBuilder.append(text);
                }
            } else if (node instanceof Element) {
                appendNodes(list, spannableStringBuilder, (Element) node);
            }
        }
        if (handleTagEnd(element, list, spannableStringBuilder, length, spannableStringBuilder.length())) {
        }
    }

    /**
     * Same walk as appendNodes, but it uses getWholeText(), which keeps the text node's original
     * whitespace, and passes that text through normalizeCodePoints.
     */
    public final void appendDecodedNodes(List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder, Element element) {
        if (handleTagStart(element, list, spannableStringBuilder)) {
            return;
        }
        int length = spannableStringBuilder.length();
        Iterator it = element.childNodes().iterator();
        while (it.hasNext()) {
            Node node = (Node) it.next();
            if (node instanceof TextNode) {
                String text = ((TextNode) node).getWholeText();
                if (!TextUtils.isEmpty(text)) {
                    spannableStringBuilder.append(normalizeCodePoints(text));
                }
            } else if (node instanceof Element) {
                appendDecodedNodes(list, spannableStringBuilder, (Element) node);
            }
        }
        if (handleTagEnd(element, list, spannableStringBuilder, length, spannableStringBuilder.length())) {
        }
    }

    /**
     * Returns true as soon as one handler does, so later handlers never see this close.
     */
    public final boolean handleTagEnd(Element element, List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder, int start, int end) {
        for (TagHandler handler : this.handlers) {
            if (handler.onTagClosed(element, list, spannableStringBuilder, start, end)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A true result makes the caller skip the element's children and its close handling.
     */
    public final boolean handleTagStart(Element element, List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder) {
        for (TagHandler handler : this.handlers) {
            if (handler.onTagOpened(element, list, spannableStringBuilder)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When normalizeWhitespace is true, text is taken through appendNodes; otherwise it goes through
     * appendDecodedNodes. Overlaps are resolved before spans are applied. If anything fails, the
     * input is returned unchanged.
     */
    public CharSequence toSpannable(CharSequence charSequence, boolean normalizeWhitespace) {
        try {
            Document document = Jsoup.parse(charSequence.toString());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Shared by every handler call in the walk; the spans are applied only after the walk
            // finishes.
            List spans = new ArrayList();
            if (normalizeWhitespace) {
                appendNodes(spans, spannableStringBuilder, document.body());
            } else {
                appendDecodedNodes(spans, spannableStringBuilder, document.body());
            }
            // Entries removed here never reach setSpan.
            SpanUtils.removeOverlappingSpans(spans);
            if (spans.size() > 0) {
                Iterator it = spans.iterator();
                while (it.hasNext()) {
                    SpanInfo spanInfo = (SpanInfo) it.next();
                    spannableStringBuilder.setSpan(spanInfo.span, spanInfo.start, spanInfo.end, 33);
                }
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            return charSequence;
        }
    }
}
