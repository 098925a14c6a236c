/*
 * Holds compiled regular expressions for phone numbers, email addresses, hashtags, mentions and
 * web URLs, kept as shared static constants.
 */
package app.text.match;

import android.util.Patterns;

import java.util.regex.Pattern;

public class TextPatterns {
    public static final Pattern phonePattern = Pattern.compile("(\\+[0-9]{2,}[\\s\\-])?([0-9]{2,}[\\s\\-])?([0-9]{6,})|([0-9]{7,})");
    public static final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    /**
     * Group 1 holds the tag alone; a non-word character before it, if any, is matched outside that
     * group.
     */
    public static final Pattern hashtagPattern = Pattern.compile("(?:^|[^\\p{L}0-9_])(#[\\p{L}0-9_]+)");
    public static final Pattern mentionPattern = Pattern.compile("(?:^|[^\\p{L}0-9_])(@[\\p{L}0-9_]+)");
    public static final Pattern webUrlPattern = Patterns.WEB_URL;
}
