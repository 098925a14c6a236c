/*
 * Turns phonePattern matches into URLSpans over the whole match. The span's target is the match
 * passed through PrefixHelper.ensurePrefix with "tel:". Clicks go to the inherited clickListener
 * when one is set; otherwise URLSpan's own handling opens that target.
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

public class PhoneRule extends MatchExtractor {
    @Override
    public Pattern getPattern() {
        return TextPatterns.phonePattern;
    }

    @Override
    public SpanInfo parseMatch(Matcher matcher) {
        String group = matcher.group(0);
        // Matches shorter than six characters yield no span: "12345" returns null, while "123456"
        // gets one.
        if (group.length() < 6) {
            return null;
        }
        final int start = matcher.start();
        final int end = matcher.end();
        // The prefixed url is used for the span and the attributes, and the raw match is what the
        // listener and draw callback receive.
        final String url = PrefixHelper.ensurePrefix(group, new String[]{"tel:"});
        final String phone = group;
        final HashMap attributes = new HashMap();
        attributes.put("url", url);
        return new SpanInfo(new URLSpan(url) {
            @Override
            public void onClick(View view) {
                if (PhoneRule.this.clickListener != null) {
                    PhoneRule.this.clickListener.onClick(PhoneRule.class, view, phone, attributes);
                } else {
                    super.onClick(view);
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                PhoneRule.this.updateDrawState(PhoneRule.class, textPaint, phone, attributes);
            }
        }, phone, start, end);
    }
}
