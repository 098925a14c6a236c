/*
 * A base continuation for tasks that produce Result<T> unpacks the Result and hands the payload to
 * onSuccess. A Result value passes that value on. A Result error or a faulted task passes null,
 * shows the network error when on the main thread, and logs the message. A cancelled task, or one
 * with a null Result, returns null without calling onSuccess. An exception thrown inside shows a
 * DataError toast on the main thread and is rethrown.
 */
package app.task;

import android.os.Looper;
import android.util.Log;

import com.brivivio.mo2o.R;

import bolts.Continuation;
import bolts.Task;

import app.core.MainApplication;
import app.util.Result;
import app.util2.DialogHelper;

public abstract class LoggingContinuation<T,K>
        implements Continuation<Result<T>, K>
{
    /**
     * then() resets this to true each run, so setShowErrors only matters when called from inside
     * onSuccess.
     */
    public boolean showErrors = true;

    @Deprecated
    @Override
    public K then(Task<Result<T>> task)
    {
        K out = null;

        boolean isCompleted = false;

        boolean isError = false;
        String errorMessage = null;
        Exception error = null;

        // hasResult is true only for a task completed without cancellation or fault and with a
        // non-null Result.
        TaskSnapshot<Result<T>> snapshot = new TaskSnapshot<>(task);

        showErrors = true;

        try {

            // 先检查task是否有结果
            if (snapshot.hasResult()) {
                Result<T> result = snapshot.getResult();
                // A Result with neither a value nor an error leaves out null and isError false, so
                // onSuccess is not called and null is returned.
                if (result.hasValue()) {
                    out = onSuccess(snapshot.getResult().getValue());
                    isCompleted = true;
                } else if (result.hasError()) {
                    error = result.getError();
                    isError = true;
                    errorMessage = error.getMessage();
                }
            }
            else if (task.isFaulted()) {
                error = task.getError();
                isError = true;
                errorMessage = error.getMessage();
            }
            else {
                // 没有结果，也没有出错
                return null;
            }

            if (!isCompleted
                    && isError) {
                // Subclasses therefore receive null for every failure and must handle it, as the
                // version and agent status fetches do.
                out = onSuccess(null);
                hideLoadingIfMainThread();
            }

        }
        catch (Exception e)
        {
            e.getMessage();

            String msg = MainApplication.getInstance().getResources().getString(R.string.DataError);
            showToastIfMainThread(msg);
            // Rethrowing from a Bolts continuation makes the task returned by continueWith fault
            // with this exception.
            throw e;
        }

        if (isError) {
            // The message can be null, in which case String.valueOf logs the text "null".
            Log.e("url", String.valueOf(errorMessage));
        }

        return out;
    }

    public abstract K onSuccess(T localResult);

    public void showToast(String msg) {
        DialogHelper.from(MainApplication.getInstance()).showToast(msg);
    }

    public void hideLoading()
    {
        // The loading cleanup is done by the application's network error display.
        MainApplication.getInstance().showNetworkError();
    }

    public void setShowErrors(boolean value) {
        showErrors = value;
    }

    /**
     * Both helpers act only on the main looper and only while showErrors is set, since they touch
     * the UI.
     */
    public final void showToastIfMainThread(String msg) {
        if (showErrors
                && (Looper.getMainLooper() == Looper.myLooper()))
            showToast(msg);
    }

    public final void hideLoadingIfMainThread()
    {
        if (showErrors
                && (Looper.getMainLooper() == Looper.myLooper()))
            hideLoading();
    }
}
