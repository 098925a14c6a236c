/*
 * Turns each a element with a non-blank href into a clickable URLSpan over the text its children
 * produced. The span is built on close because only then is the end offset known. Clicks go to the
 * inherited clickListener when one is set, and drawing is delegated to the inherited
 * updateDrawState.
 */
package app.html.span.tag;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import app.span.SpanInfo;
import app.html.span.tag.base.TagHandler;

import java.util.HashMap;
import java.util.List;

import org.jsoup.nodes.Element;

public class AnchorTagHandler extends TagHandler {
    @Override
    public boolean onTagOpened(Element element, List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder) {
        return false;
    }

    @Override
    public boolean onTagClosed(Element element, List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder, int start, int end) {
        if (element.nodeName().equals("a") && element.hasAttr("href")) {
            // An href of only whitespace trims to empty and gets no span.
            String href = element.attr("href").trim();
            if (!TextUtils.isEmpty(href)) {
                // The link text is read back from the builder, so it includes text appended by
                // nested handlers, such as the newline written for br.
                final String linkText = spannableStringBuilder.subSequence(start, end).toString();
                final HashMap attributes = new HashMap();
                attributes.put("nodeName", element.nodeName());
                attributes.put("url", href);
                list.add(new SpanInfo(new URLSpan(href) {
                    @Override
                    public void onClick(View view) {
                        if (AnchorTagHandler.this.clickListener != null) {
                            AnchorTagHandler.this.clickListener.onClick(AnchorTagHandler.class, view, linkText, attributes);
                        } else {
                            // Without a listener, the URLSpan's own click handling for href runs.
                            super.onClick(view);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        AnchorTagHandler.this.updateDrawState(AnchorTagHandler.class, textPaint, linkText, attributes);
                    }
                }, linkText, start, end));
            }
        }
        // Returning false lets handlers after this one also handle the element's close.
        return false;
    }
}
