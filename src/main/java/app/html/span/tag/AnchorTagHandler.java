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

/**
 * Wraps an element's text in a URLSpan when the element is an "a" with a non-blank href. The
 * element's children are still appended as usual.
 */
public class AnchorTagHandler extends TagHandler {
    @Override
    public boolean onTagOpened(Element element, List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder) {
        return false;
    }

    @Override
    public boolean onTagClosed(Element element, List<SpanInfo> list, SpannableStringBuilder spannableStringBuilder, int i, int i2) {
        if (element.nodeName().equals("a") && element.hasAttr("href")) {
            String trim = element.attr("href").trim();
            if (!TextUtils.isEmpty(trim)) {
                // This is the link's visible text, captured once the children have been appended.
                // An empty anchor produces a zero-length span.
                final String charSequence = spannableStringBuilder.subSequence(i, i2).toString();
                final HashMap hashMap = new HashMap();
                hashMap.put("nodeName", element.nodeName());
                hashMap.put("url", trim);
                list.add(new SpanInfo(new URLSpan(trim) {
                    @Override
                    public void onClick(View view) {
                        // When no options are set, the click falls back to URLSpan's default
                        // handling of the trimmed href.
                        if (AnchorTagHandler.this.clickListener != null) {
                            AnchorTagHandler.this.clickListener.onClick(AnchorTagHandler.class, view, charSequence, hashMap);
                        } else {
                            super.onClick(view);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        AnchorTagHandler.this.updateDrawState(AnchorTagHandler.class, textPaint, charSequence, hashMap);
                    }
                }, charSequence, i, i2));
            }
        }
        // Returns false so that later handlers also get to see the close.
        return false;
    }
}
