/*
 * An EditText with an InputFilter that strips emoji characters from each edit before it reaches
 * the text.
 */
package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * EditText that refuses emoji input.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        setFilters(new InputFilter[]{emojiFilter});
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor keeps the filters set from attributes, such as a maximum length, and
        // appends the emoji one; the other two replace all filters with it.
        InputFilter[] current = getFilters();
        InputFilter[] filters = Arrays.copyOf(current, current.length + 1);
        filters[current.length] = emojiFilter;
        setFilters(filters);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{emojiFilter});
    }

    /** Drops emoji (characters outside the basic plane and the symbol ranges) from what is typed. */
    public static final InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null while nothing is dropped, and a null return tells the framework to accept
            // the source unchanged.
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Surrogates cover every character outside the basic plane; 0x2600-0x27BF are the
                // miscellaneous symbols and dingbats, 0xFE0F is the emoji variation selector and
                // 0x200D is the zero-width joiner.
                boolean emoji = Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
                if (emoji && kept == null) {
                    // At the first emoji the characters before it are copied, and after that only
                    // non-emoji ones are appended; for example, "ab😀c" becomes "abc".
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (!emoji && kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        }
    };
}
