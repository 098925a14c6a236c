/*
 * Turns each emailPattern match into a URLSpan over the whole match. The span's target is the
 * match passed through PrefixHelper.ensurePrefix with "mailto:". Clicks go to the inherited
 * clickListener when one is set; otherwise URLSpan's own handling opens that target.
 */
package app.linkify.rule;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.span.SpanInfo;
import app.text.extract.MatchExtractor;
import app.text.match.PrefixHelper;
import app.text.match.TextPatterns;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailRule extends MatchExtractor {
    @Override
    public Pattern getPattern() {
        return TextPatterns.emailPattern;
    }

    @Override
    public SpanInfo parseMatch(Matcher matcher) {
        final int start = matcher.start();
        final int end = matcher.end();
        final String group = matcher.group(0);
        // The prefixed url goes into the span and the attributes, while the listener and draw
        // callback receive the raw matched text.
        final String url = PrefixHelper.ensurePrefix(group, new String[]{"mailto:"});
        final HashMap attributes = new HashMap();
        attributes.put("url", url);
        return new SpanInfo(new URLSpan(url) {
            @Override
            public void onClick(View view) {
                if (EmailRule.this.clickListener != null) {
                    EmailRule.this.clickListener.onClick(EmailRule.class, view, group, attributes);
                } else {
                    super.onClick(view);
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                EmailRule.this.updateDrawState(EmailRule.class, textPaint, group, attributes);
            }
        }, group, start, end);
    }
}
