/*
 * Marks each mentionPattern match with a plain ClickableSpan covering only capture group 1. The
 * group text is stored as the "url" attribute, and drawing is delegated to the inherited
 * updateDrawState.
 */
package app.linkify.rule;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.span.SpanInfo;
import app.text.extract.MatchExtractor;
import app.text.match.TextPatterns;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AltGroupLinkRule extends MatchExtractor {
    @Override
    public Pattern getPattern() {
        return TextPatterns.mentionPattern;
    }

    @Override
    public SpanInfo parseMatch(Matcher matcher) {
        // The bounds come from group 1, so any matched text outside that group stays unlinked.
        final int start = matcher.start(1);
        final int end = matcher.end(1);
        final String group = matcher.group(1);
        final HashMap attributes = new HashMap();
        attributes.put("url", group);
        return new SpanInfo(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // There is no fallback here: with no clickListener, a click does nothing.
                if (AltGroupLinkRule.this.clickListener != null) {
                    AltGroupLinkRule.this.clickListener.onClick(AltGroupLinkRule.class, view, group, attributes);
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                AltGroupLinkRule.this.updateDrawState(AltGroupLinkRule.class, textPaint, group, attributes);
            }
        }, group, start, end);
    }
}
