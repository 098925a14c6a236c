/*
 * Polls the payment state of one order. Each round runs the subclass's HTTP task and passes the
 * result to handleResult on the UI thread. On success it reports through the listener and stops;
 * otherwise it schedules a CheckStates run 2000 ms later on a main-looper Handler. CheckStates
 * counts these rounds and ends polling with a timeout callback once its limit is passed. Both
 * start methods first stop any earlier polling.
 */
package com.brivivio.mo2o.core_base.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.impl.HttpContinuation;

public abstract class PayStateHelper<T> {
    private Context context;


    boolean isStart=false;
    String orderId = "";
    Handler handler;
    CheckStates checkStates;
    OnCheckPayStates<T> onCheckPayStates;

    public PayStateHelper(Context context)
    {
        this.context=context;
        handler=new Handler(Looper.getMainLooper());
    }

    public Context getContext() {
        return context;
    }

    public void start(String orderId,OnCheckPayStates<T> onCheckPayStates)
    {
        stop();

        this.onCheckPayStates=onCheckPayStates;
        isStart=true;
        checkStates = new CheckStates();
        this.orderId=orderId;
        getPayStates();
    }

    public void start(String orderId,int count,OnCheckPayStates<T> onCheckPayStates)
    {
        stop();

        this.onCheckPayStates=onCheckPayStates;
        isStart=true;
        // With count 3, the immediate request runs, then three delayed checks each send a request,
        // and the fourth CheckStates run reports the timeout.
        checkStates = new CheckStates(count);
        this.orderId=orderId;
        getPayStates();
    }

    public void stop()
    {
        handler.removeCallbacks(checkStates);
        isStart = false;
        checkStates = null;
        orderId = null;
        onCheckPayStates=null;
    }


    private void getPayStates() {
        if (orderId != null && checkStates != null) {
            // Captures the run that sent this request. A response that arrives after stop or a
            // newer start sees a different checkStates and is ignored.
            final CheckStates requestStates = checkStates;
            getHttpTask(orderId).continueWith(new HttpContinuation<T, Object>() {
                @Override
                public Object httpThen(T data) throws Exception {
                    // A null result schedules no further check, so polling ends without any
                    // callback.
                    if (data != null && requestStates == checkStates) {
                        boolean sec = handleResult(data);
                        if (sec) {
                            if (onCheckPayStates!=null) onCheckPayStates.onClone(data);

                            stop();
                        } else {
                            // Removing first keeps at most one pending check queued on the
                            // handler.
                            handler.removeCallbacks(checkStates);
                            handler.postDelayed(checkStates, 2000);
                        }
                    }
                    return null;
                }
            }, bolts.Task.UI_THREAD_EXECUTOR);
        }
    }

    protected abstract boolean handleResult(T data);

    protected abstract Task<HttpResult<T>> getHttpTask(String orderId);

    class CheckStates implements Runnable{
        public CheckStates() {
        }

        public CheckStates(int times) {
            this.times = times;
        }

        /**
         * times -1 means no limit. i counts the delayed runs, starting at 1.
         */
        int times=-1,i=1;

        @Override
        public void run() {

            if (times<i&&times!=-1)
            {
                if (onCheckPayStates!=null) onCheckPayStates.onTimeOut();
                stop();
            }else
            {
                if (isStart) {
                    getPayStates();
                }
                i++;
            }

        }
    }

    public interface OnCheckPayStates<T>{
        void onClone(T data);
        void onTimeOut();
    }

}
