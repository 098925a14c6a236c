/*
 * Holds optional click and paint callbacks for link spans and styles link text: updateDrawState
 * paints in the paint's link colour with no underline, then lets the paint callback change the
 * paint further. The setters return this so calls can be chained.
 */
package app.span;

import android.text.TextPaint;

import java.util.HashMap;

public class BaseTagHandler {

    public LinkOptions clickListener;

    public LinkCallback paintListener;

    public BaseTagHandler setClickListener(LinkOptions clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public BaseTagHandler setPaintListener(LinkCallback listener) {
        this.paintListener = listener;
        return this;
    }

    public BaseTagHandler setUnderlined(boolean underlined) {
        return this;
    }

    public void updateDrawState(Class<? extends BaseTagHandler> clasz, TextPaint ds, String text, HashMap<String, Object> attributes) {
        ds.setColor(ds.linkColor);
        //不显示下划线
        ds.setUnderlineText(false);

        if (paintListener != null) {
            paintListener.onPaint(clasz, ds, text, attributes);
        }
    }
}
