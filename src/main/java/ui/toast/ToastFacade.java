/*
 * Picks MiuiToast or SystemToast by the ROM name, sets the text and duration on it once at
 * construction, and then forwards show and setDuration to that delegate.
 */
package ui.toast;

import android.content.Context;

import app.anim.RomUtils;

/**
 * Uses MiuiToast on MIUI and SystemToast elsewhere.
 */
public class ToastFacade
        implements ToastApi {

    public ToastApi delegate;

    public ToastFacade(final Context context, String text, int duration) {
        // On the MiuiToast branch, setDuration turns Toast.LENGTH_SHORT into 2000 ms and
        // LENGTH_LONG into 3500 ms, and keeps other values as milliseconds.
        if (RomUtils.getRomName() == "MIUI") {
            final MiuiToast miui = new MiuiToast(context);
            miui.setText(text);
            miui.setDuration(duration);
            delegate = miui;
        } else {
            final SystemToast sys = new SystemToast(context);
            sys.setText(text);
            sys.setDuration(duration);
            delegate = sys;
        }
    }

    /**
     * Creates a toast suited to the current ROM.
     */
    public static ToastApi create(final Context context, String text, int duration) {
        return new ToastFacade(context, text, duration);
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public ToastApi setDuration(long duration) {
        // Returns the delegate, not this facade, so any further chained calls go straight to the
        // delegate.
        return delegate.setDuration(duration);
    }
}
