/*
 * Callback that may restyle a link span's paint, given the handler class, text and attributes.
 */
package app.span;

import android.text.TextPaint;

import java.util.HashMap;

public interface LinkCallback {

    void onPaint(Class<? extends BaseTagHandler> clasz, TextPaint paint, String text, HashMap<String, Object> attributes);
}
