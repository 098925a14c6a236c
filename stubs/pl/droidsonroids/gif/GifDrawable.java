// Stand-in for android-gif-drawable's GifDrawable (a GIF renderer with native code): draws the resource as a
// plain drawable and reports each loop's end to its listeners on the main thread, one loop per second at speed 1.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable implements Animatable {

    private static final long LOOP_MILLIS = 1000L;

    private final Drawable frame;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private int loopCount;
    private float speed = 1f;
    private int currentLoop;
    private boolean running;
    private boolean recycled;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            int finished = currentLoop++;
            if (loopCount != 0 && currentLoop >= loopCount) {
                running = false;
            } else {
                handler.postDelayed(this, loopMillis());
            }
            for (AnimationListener listener : listeners) {
                listener.onAnimationCompleted(finished);
            }
        }
    };

    /**
     * Declares only NotFoundException, where the library's constructor also declares IOException.
     */
    public GifDrawable(Resources res, int id) throws Resources.NotFoundException {
        frame = res.getDrawable(id);
    }

    private long loopMillis() {
        return (long) (LOOP_MILLIS / speed);
    }

    /** 0 loops forever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setSpeed(float speed) {
        if (speed <= 0f) {
            throw new IllegalArgumentException("Speed factor is not positive");
        }
        this.speed = speed;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    /** Back to the first loop. */
    public void reset() {
        currentLoop = 0;
        if (running) {
            handler.removeCallbacks(loopEnd);
            handler.postDelayed(loopEnd, loopMillis());
        }
    }

    public void recycle() {
        stop();
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public void start() {
        if (running || recycled) {
            return;
        }
        running = true;
        currentLoop = 0;
        handler.postDelayed(loopEnd, loopMillis());
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(loopEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        frame.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!recycled) {
            frame.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        frame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent here; the library reports an opaque GIF drawn at full alpha as
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
