/*
 * Periodic ticker on the main looper. start resets elapsed and ticks at once. Each tick notifies
 * the target through EventBus with the elapsed milliseconds, runs the callback, then posts itself
 * again after interval.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TimingManager {
    public Handler handler;
    public int interval = 1000; // 定时间隔
    public boolean running = false;
    public Runnable callback;
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public int elapsed = 0;

    public TimingManager()
    {
        handler = new Handler(Looper.getMainLooper());

    }


    public Object target; //触发的目标
    public void setTarget(Object target) {
        this.target = target;
    }

    public void start() {
        this.startFrom(0);
    }

    /**
     * Ignored while running. For example, start() gives events carrying 0, 1000, 2000 ms under the
     * default interval.
     */
    public void startFrom(int elapsed) {

        if (running) {
            return;
        }

        Log.d("TimingManager", "start");
        this.elapsed = elapsed;
        running = true;
        this.resume();
    }

     public void   resume(){
         Log.d("TimingManager", "recover");
        if (running) {
            this.tick();
        }
    }

    /**
     * running stays true, so resume ticks immediately with the already advanced elapsed value:
     * paused 500 ms after the 0 tick, resume reports 1000.
     */
    public void pause(){
        handler.removeCallbacks(tickRunnable);
        Log.d("TimingManager", "pause");
    }

    public void stop() {
        running = false;
        this.pause();
        Log.d("TimingManager", "stop");
    }

    /**
     * Notifies before checking running, so a direct call after stop still delivers one event.
     */
    public final void tick(){
        Log.d("TimingManager", "jisuan");
        notifyTarget();
        handler.removeCallbacks(tickRunnable);
        if (!running) {
            return;
        }

        elapsed += interval;
        handler.postDelayed(tickRunnable, interval);
    }

    public final void notifyTarget() {

        if (target != null) {
            EventBus.post2(target, elapsed);
        }
        if (callback != null) {
            callback.run();
        }
    }

    public void setCallback(Runnable callback){
        this.callback = callback;
    }

}
