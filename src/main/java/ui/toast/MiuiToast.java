package ui.toast;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.anim.DisplayUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Toast that adds its view to the WindowManager itself, used on MIUI.
 */
public class MiuiToast
        implements ToastApi {

    public Context context;
    public long duration;
    public View view;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public static Handler handler;

    /**
     * All toasts share one FIFO queue and one handler. A toast stays at the head while it is shown
     * and leaves when its hideView runs after the duration, so toasts appear one at a time in the order
     * they were offered.
     */
    public static BlockingQueue<MiuiToast> queue;
    /**
     * Counts the running show loop. show starts a loop only when this is 0, and showNextToast sets
     * it back when the queue runs empty.
     */
    public static AtomicInteger threadCnt;
    public static final Runnable showNextRunnable;

    /**
     * Default constructor.
     *
     * @param context the context to use. Usually your Application or Activity object.
     */
    public MiuiToast(final Context context) {
        // The application context is kept, so the static queue holds that context rather than the
        // one passed in.
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        // Define WindowManager Layout
        this.params = new WindowManager.LayoutParams();
        this.params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.params.format = PixelFormat.TRANSLUCENT;
        this.params.windowAnimations = android.R.style.Animation_Toast;
        this.params.type = WindowManager.LayoutParams.TYPE_TOAST;
        this.params.setTitle(Toast.class.getSimpleName());
        this.params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        this.params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Replaces the gravity set just above with the resolved absolute gravity and a 64dp lift
        // from the bottom.
        this.setGravity(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(context, 64.0F));
    }

    static {
        // Created in the static initializer, so the Handler binds to the Looper of the thread that
        // first loads this class, and all show and hide steps run there.
        handler = new Handler();
        queue = new LinkedBlockingQueue<>();
        threadCnt = new AtomicInteger(0);
        showNextRunnable = new Runnable() {
            @Override
            public void run() {
                showNextToast();
            }
        };
    }

    public final Runnable showViewRunnable = new Runnable() {
        @Override
        public void run() {
            showView();
        }
    };

    public final Runnable hideViewRunnable = new Runnable() {
        @Override
        public void run() {
            hideView();
        }
    };

    /**
     * Shows the head of the queue; its hideView removes it from the queue
     * after the duration, then the next one is shown.
     */
    public static void showNextToast() {
        MiuiToast toast = queue.peek();
        if (toast == null) {
            // An empty queue ends the loop; the next show starts a new one.
            threadCnt.decrementAndGet();
            return;
        }

        // Show, hide and advance are all scheduled at once. Hide and next share the same delay and
        // hide is posted first, so the head is polled before the next peek.
        handler.post(toast.showViewRunnable);
        handler.postDelayed(toast.hideViewRunnable, toast.duration);
        handler.postDelayed(showNextRunnable, toast.duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void show() {
        queue.offer(this);
        if (threadCnt.get() == 0) {
            threadCnt.incrementAndGet();
            handler.post(showNextRunnable);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ToastApi setDuration(long duration) {
        if (duration < 0) this.duration = 0;
        // LENGTH_SHORT and LENGTH_LONG map to 2000 and 3500 ms; any other value is taken as a
        // timeout in milliseconds.
        if (duration == Toast.LENGTH_SHORT) this.duration = 2000;
        else if (duration == Toast.LENGTH_LONG) this.duration = 3500;
        else this.duration = duration;
        return this;
    }

    /**
     * Safely hide view.
     */
    public final void hideView() {
        // The head leaves the queue whether or not it had a view to show, which lets
        // showNextToast move on to the next one.
        queue.poll();
        if (this.view == null) return;

        if (this.view.getParent() != null) {
            this.windowManager.removeView(this.view);
        }
        // Cleared so a later showView or hideView on this toast does nothing.
        this.view = null;
    }

    public final void showView() {
        if (this.view == null) return;

        // The view is removed first because WindowManager rejects adding a view that is already
        // attached.
        if (this.view.getParent() != null) this.windowManager.removeView(this.view);
        this.windowManager.addView(this.view, this.params);
    }

    /**
     * Set gravity.
     *
     * @param gravity  An integer defining the position
     * @param xOffset  An X offset that the gravity should use
     * @param yOffset  An Y offset that the gravity should use
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        // Resolves START and END into LEFT and RIGHT for the current layout direction; that call
        // exists only from JELLY_BEAN_MR1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            gravity = Gravity.getAbsoluteGravity(
                    gravity, context.getResources().getConfiguration().getLayoutDirection());
        }
        this.params.gravity = gravity;
        // FILL gravity needs a weight of 1 for the window to stretch on that axis.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            this.params.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            this.params.verticalWeight = 1.0f;
        }
        this.params.y = yOffset;
        this.params.x = xOffset;
        return this;
    }

    /**
     * Set text.
     * Takes the view of a system toast and uses it as this toast's view.
     *
     * @param text The text to show.
     */
    public ToastApi setText(String text) {
        ToastApi obtain = this;
        // The system toast is never shown; it is used only for its default styled view.
        final Toast sysToast = Toast.makeText(this.context, text, Toast.LENGTH_SHORT);
        final View view = sysToast.getView();
        // When the system gives no view, the toast keeps whatever view it already had.
        if (null != view) {
            final TextView textview = (TextView) view.findViewById(android.R.id.message);
            textview.setText(text);
            obtain = setView(view);
        }
        return obtain;
    }

    /**
     * Take root view config.
     *
     * @param view View to display in the Toast.
     */
    public ToastApi setView(View view) {
        this.view = view;
        return this;
    }
}
