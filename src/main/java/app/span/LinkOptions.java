/*
 * Callback for a click on a link span, given the handler class, view, text and attributes.
 */
package app.span;

import android.view.View;

import java.util.HashMap;

public interface LinkOptions {

    void onClick(Class<? extends BaseTagHandler> clasz, View widget, String text, HashMap<String, Object> attributes);
}
