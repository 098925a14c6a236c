package app.text.extract;

import app.span.BaseTagHandler;
import app.span.SpanInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MatchExtractor extends BaseTagHandler {
    public abstract SpanInfo parseMatch(Matcher matcher);

    public abstract Pattern getPattern();

    /**
     * Adds a SpanInfo for every match found from fromIndex onward; null results are skipped, and any
     * exception, such as fromIndex lying past the end of str, ends the search silently.
     */
    public void findMatches(String str, int fromIndex, List<SpanInfo> list) {
        try {
            Matcher matcher = getPattern().matcher(str);
            if (matcher != null) {
                boolean find = matcher.find(fromIndex);
                while (find) {
                    SpanInfo parseMatch = parseMatch(matcher);
                    if (parseMatch != null) {
                        list.add(parseMatch);
                    }
                    find = matcher.find();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
