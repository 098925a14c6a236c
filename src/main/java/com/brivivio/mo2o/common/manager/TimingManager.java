/*
 * Runs a repeating counter on the main thread and publishes its value through NotifyManager under
 * a key the caller supplies. start() resets the state and calls jisuanTime(), which notifies,
 * advances the counter by addTime and reposts itself addTime ms later until stop() is called.
 * setNotifyAble() pauses or resumes publishing while the counter keeps running, and pushes the
 * current value as soon as publishing resumes.
 */
package com.brivivio.mo2o.common.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * page:计时器 任何想知道时间的Activity都可以 通过 通知 获取到最新的时间  同时控制 是否通知
 */
public class TimingManager {

    Object key;
    int addTime = 1000;
    boolean isNotify = false;
    boolean isRun = false;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    Runnable runnable = new Runnable() {//计算时间线程

        @Override
        public void run() {
            jisuanTime();
        }
    };
    int timeInterval = 0;

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void start(int startTime, Object key) {
        stop();
        timeInterval = startTime;
        this.key = key;
        isRun = true;
        isNotify = true;
        jisuanTime();
    }

    public void start(Object key) {
        stop();
        timeInterval = 0;
        this.key = key;
        isRun = true;
        isNotify = true;
        jisuanTime();
    }

    public void stop() {
        isRun = false;
        mHandler.removeCallbacks(runnable);
    }

    /**
     * 设置是否通知走时
     *
     * @param isNotify
     */
    public void setNotifyAble(boolean isNotify) {
        if (isRun && this.isNotify != isNotify) {
            this.isNotify = isNotify;
            if (this.isNotify) {
                NotifyManager.notifyUpdate(key, timeInterval);
            }
        }
    }

    /**
     * 核心！计时部分
     */
    private void jisuanTime() {
        if (isRun) {
            if (isNotify) {
                NotifyManager.notifyUpdate(key, timeInterval);
            }
            // Listeners receive the value from before the increment: starting at 0 with addTime
            // 1000, they get 0, 1000, 2000 and so on, one second apart, since addTime is both the
            // step and the delay.
            timeInterval += addTime;

            // Removing first keeps only one pending tick, so a restart cannot leave two repeating
            // chains running.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, addTime);
        }

    }

}
