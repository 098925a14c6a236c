/*
 * Draws an image span centred on the text line rather than sitting on the baseline.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int id) {
        super(context, id);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm_int = paint.getFontMetricsInt();
        // Midpoint of ascent and descent around baseline y, less half the drawable's bottom: with
        // y 100, ascent -30 and descent 10 the line centre is 90, so a 40 px drawable starts at
        // 70.
        int transY = ((fm_int.descent + y) + (y + fm_int.ascent)) / 2 - b.getBounds().bottom / 2;
        // Save and restore keep the translation from shifting later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
