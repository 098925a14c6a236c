/*
 * Lets a caller supply the pattern and span creation through a Delegate instead of subclassing
 * MatchExtractor. Until setDelegate is given a non-null delegate, both getPattern and parseMatch
 * return null.
 */
package app.linkify.rule;

import app.span.SpanInfo;
import app.text.extract.MatchExtractor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DelegatingRule extends MatchExtractor {
    public Delegate delegate;

    public interface Delegate {
        SpanInfo createSpan(Matcher matcher);

        Pattern getPattern();
    }

    @Override
    public Pattern getPattern() {
        if (this.delegate != null) {
            return this.delegate.getPattern();
        }
        return null;
    }

    @Override
    public SpanInfo parseMatch(Matcher matcher) {
        if (this.delegate != null) {
            return this.delegate.createSpan(matcher);
        }
        return null;
    }

    /**
     * Returns this, so it can be chained after the constructor.
     */
    public DelegatingRule setDelegate(Delegate delegate) {
        this.delegate = delegate;
        return this;
    }
}
