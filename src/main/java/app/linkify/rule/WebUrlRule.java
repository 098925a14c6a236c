/*
 * Turns each webUrlPattern match into a URLSpan over the whole match. The span's target is the
 * match passed through PrefixHelper.ensurePrefix with the http, https and rtsp prefixes. Clicks go
 * to the inherited clickListener when one is set; otherwise URLSpan's own handling opens that
 * target.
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

public class WebUrlRule extends MatchExtractor {
    @Override
    public Pattern getPattern() {
        return TextPatterns.webUrlPattern;
    }

    @Override
    public SpanInfo parseMatch(Matcher matcher) {
        final int start = matcher.start();
        final int end = matcher.end();
        final String group = matcher.group(0);
        // The prefixed url feeds the span and the attributes, while the listener and draw callback
        // get the raw matched text in group.
        final String url = PrefixHelper.ensurePrefix(matcher.group(0), new String[]{"http://", "https://", "rtsp://"});
        final HashMap attributes = new HashMap();
        attributes.put("url", url);
        return new SpanInfo(new URLSpan(url) {
            @Override
            public void onClick(View view) {
                if (WebUrlRule.this.clickListener != null) {
                    WebUrlRule.this.clickListener.onClick(WebUrlRule.class, view, group, attributes);
                } else {
                    super.onClick(view);
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                WebUrlRule.this.updateDrawState(WebUrlRule.class, textPaint, group, attributes);
            }
        }, group, start, end);
    }
}
