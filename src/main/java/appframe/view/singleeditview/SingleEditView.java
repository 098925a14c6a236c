/*
 * Row of single-character edit boxes for entering a code, with focus stepping forward as boxes
 * fill and back on delete. inflateChildren builds the boxes from a layout resource, and
 * resetChildren gives each box the length-one and pattern filters, the rule's keyboard type and
 * the shared listeners. Typing into a box advances focus through selectChild, backspace in an
 * empty box steps back and clears it, and a context-menu paste spreads the filtered clipboard text
 * from the focused box onward. focusIndex is the state all of these share, and asking selectChild
 * to stay on the last box reports the joined text to the OnCompleteListener.
 */
package appframe.view.singleeditview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.widget.edit.ListenableEditText;
import app.widget.edit.ListenableEditText.ContextMenuListener;
import app.widget.edit.ListenableEditText.KeyListener;
import app.widget.edit.ListenableEditText.TextChangeListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SingleEditView extends LinearLayout implements View.OnClickListener {
    public static InputRule numericRule;
    /**
     * Instance fields are set after the static block has run, so each view starts with the
     * digits-only rule.
     */
    public InputRule rule = numericRule;
    /**
     * Index of the box that currently takes input; resetChildren sets it to -1 so that its
     * following selectChild(0) is not treated as a repeat selection.
     */
    public int focusIndex = 0;
    public OnCompleteListener completeListener;

    /**
     * One array shared by every box: each box holds at most one character, and only characters the
     * current rule accepts.
     */
    public InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(1), new PatternInputFilter()};

    static {
        new InputRule("[a-zA-Z0-9]*", InputType.TYPE_CLASS_TEXT);
        numericRule = new InputRule("[0-9]*", InputType.TYPE_CLASS_NUMBER);
    }

    public SingleEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public TextChangeListener textWatcher = new TextChangeListener() {
        @Override
        public void onTextEdited(EditText v, Editable s) {

            // Any non-empty text advances focus; when focus is on the last box, focusNext
            // re-selects the same index and so fires completion.
            if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 1) {
                focusNext();
            }
        }
    };

    public KeyListener keyListener = new KeyListener() {
        @Override
        public boolean onKey(EditText v, KeyEvent event) {
            // Delete on an empty box is consumed here, so focus steps back and the previous box is
            // cleared instead.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && (TextUtils.isEmpty(v.getText().toString()))) {
                clearPrevious();
                return true;
            }
            return false;
        }
    };

    public ContextMenuListener pasteListener = new ContextMenuListener() {
        @Override
        public boolean onContextItem(EditText v, int itemId) {
            // Only the first clipboard item is used, coerced to text, and the paste item is
            // reported as handled even when nothing is filled.
            if (itemId == android.R.id.paste) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                CharSequence paste = "";
                ClipData data = clipboard.getPrimaryClip();
                if (data != null && data.getItemCount() > 0) {
                    ClipData.Item item = data.getItemAt(0);
                    paste = item.coerceToText(getContext());
                }
                if (!TextUtils.isEmpty(paste)) {
                    fillFrom(focusIndex, paste);
                }
                return true;
            }
            return false;
        }
    };

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touching any box but the focused one refocuses the current box and consumes the
            // event, so tapping cannot move input ahead or back.
            focusCurrent();
            return true;
        }
    };

    public final void attachListeners() {
        for (int i = 0, c = getChildCount(); i < c; i++) {
            ListenableEditText child = getChildAt(i);
            child.setOnTextChangeListener(textWatcher);
            child.setDispatchKeyEventListener(keyListener);
            child.setOnContextMenuListener(pasteListener);
        }
    }

    public final void detachListeners() {
        for (int i = 0, c = getChildCount(); i < c; i++) {
            ListenableEditText child = getChildAt(i);
            child.setOnTextChangeListener(null);
            child.setDispatchKeyEventListener(null);
            child.setOnContextMenuListener(null);
        }
    }


    public final void initLayout() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    public final void focusNext() {
        selectChild(focusIndex + 1, true);
    }

    public void focusCurrent() {
        if (focusIndex >= 0 && focusIndex < getChildCount()) {
            EditText current = getChildAt(focusIndex);
            focusAndShowKeyboard(current);
        }
    }

    /**
     * The index is clamped to the box range; with four boxes, 7 becomes 3 and -2 becomes 0.
     * Choosing the index already focused returns that box unchanged and, when it is the last box,
     * reports the joined text, which is how focusNext on a full row signals completion. Otherwise
     * boxes before the new index are marked selected, boxes after it unselected, and all of those
     * get the touch redirect.
     */
    public final EditText selectChild(int index, boolean focus) {
        if (index < 0) {
            index = 0;
        }
        if (index > getChildCount() - 1) {
            index = getChildCount() - 1;
        }

        if (focusIndex == index) {
            if (focusIndex >= getChildCount() - 1 && completeListener != null) {
                completeListener.onComplete(getText());
            }
            return getChildAt(focusIndex);
        }

        focusIndex = index;
        final int childCount = getChildCount();
        EditText current = null;
        if (focusIndex >= 0 && focusIndex < childCount) {
            current = getChildAt(focusIndex);
            current.setSelected(true);
            // The focused box drops the redirect so touches reach it normally.
            current.setOnTouchListener(null);
            if (focus) {
                focusAndShowKeyboard(current);
            }
        }
        for (int i = 0; i < childCount; i++) {
            EditText c = getChildAt(i);
            if (i < focusIndex) {
                c.setOnTouchListener(touchListener);
                c.setSelected(true);
            } else if (i > focusIndex) {
                c.setOnTouchListener(touchListener);
                c.setSelected(false);
            }
        }
        return current;
    }

    public final void fillFrom(int index, CharSequence text) {
        if (text == null) {
            text = "";
        }
        int childCount = getChildCount();
        // find keeps every run the rule accepts and drops the rest, so with the digit rule "12-34
        // a" becomes "1234".
        Pattern pattern = rule.getPattern();
        Matcher match = pattern.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (match.find()) {
            String s = match.group(0);
            sb.append(s);
        }
        CharSequence copy = sb.toString();
        int nextIndex = -1;
        // Every box from index to the end is cleared, so a short paste also empties later boxes;
        // with six boxes, index 0 and "123", boxes 0 to 2 get a digit, boxes 3 to 5 are emptied,
        // and nextIndex ends at 3.
        for (int i = index; i < childCount; i++) {
            final int currentIndex = i - index;
            if (currentIndex >= 0) {
                final EditText cur = getChildAt(i);
                cur.getText().clear();
                if (currentIndex < copy.length()) {
                    nextIndex = i + 1;
                    char c = copy.charAt(currentIndex);
                    cur.getText().insert(0, String.valueOf(c));
                }
            }
        }
        if (nextIndex >= 0) {
            // A paste that reaches past the end lands focus on the last box; filling it there
            // already reported completion, so an already focused box is not selected again.
            nextIndex = nextIndex >= childCount ? childCount - 1 : nextIndex;
            if (nextIndex != focusIndex) {
                selectChild(nextIndex, true);
            }
        }
    }

    /**
     * selectChild clamps at 0, so on the first box this clears that box itself instead of moving.
     */
    public final void clearPrevious() {
        EditText c = selectChild(focusIndex - 1, true);
        if (c != null) {
            c.getText().clear();
        }
    }

    public class PatternInputFilter extends LoginFilter.UsernameFilterGMail {
        @Override
        public boolean isAllowed(char c) {
            Pattern p = rule.getPattern();
            Matcher m = p.matcher(String.valueOf(c));
            return m.matches();
        }
    }

    public void clearText() {
        resetChildren(false);
    }

    /**
     * filter is true only after inflation: it applies the filters and keyboard type and selects
     * box 0 without showing the keyboard, while clearText only empties the boxes and focuses box 0
     * with the keyboard.
     */
    public final void resetChildren(boolean filter) {
        // Listeners stay off while the boxes are emptied, so the text watcher does not move focus
        // during the reset.
        detachListeners();
        for (int i = 0, c = getChildCount(); i < c; i++) {
            EditText child = getChildAt(i);
            if (filter) {
                child.setFilters(filters);
                child.setInputType(rule.getInputType());
            }
            child.setText("");
        }
        focusIndex = -1;
        selectChild(0, !filter);
        attachListeners();
    }

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Joins the trimmed text of the boxes in order; empty boxes add nothing, so a partly filled
     * row returns a shorter string.
     */
    public CharSequence getText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, c = getChildCount(); i < c; i++) {
            EditText child = getChildAt(i);
            String s = child.getText().toString().trim();
            sb.append(s);
        }
        return sb.toString();
    }

    public void setText(String password) {
        fillFrom(0, password);
    }

    /**
     * Each inflation attaches a copy of resId to this row; its root must be a ListenableEditText,
     * since getChildAt casts every child.
     */
    public void inflateChildren(int childcount, int resId) {
        this.removeAllViews();
        for (int i = 0; i < childcount; i++) {
            LayoutInflater.from(getContext()).inflate(resId, this, true);
        }
        resetChildren(true);
    }

    @Override
    public ListenableEditText getChildAt(int index) {
        return (ListenableEditText) super.getChildAt(index);
    }

    /**
     * Makes the box focusable in touch mode before requesting focus, then asks the input method
     * manager, when present, to show the soft keyboard for it.
     */
    public static void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }


    public static class InputRule {
        /**
         * The rule's pattern serves both the per-character filter, where one character must match
         * it whole, and paste extraction, where find collects the matching runs.
         */
        public Pattern pattern = Pattern.compile(".*");
        public int inputType = InputType.TYPE_NULL;

        /**
         * @param regex     regex pattern for matching the content
         * @param inputType input type for software keyboard
         */
        public InputRule(String regex, int inputType) {
            this.pattern = Pattern.compile(regex);
            this.inputType = inputType;
        }

        public Pattern getPattern() {
            return pattern;
        }

        public int getInputType() {
            return inputType;
        }
    }


    // Click listeners are ignored.
    @Override
    public void setOnClickListener(OnClickListener l) {
    }

    @Override
    public void onClick(View v) {
    }

    public interface OnCompleteListener {
        void onComplete(CharSequence code);
    }

}
