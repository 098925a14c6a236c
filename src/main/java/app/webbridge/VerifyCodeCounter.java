/*
 * Runs the countdown on a "get verification code" button and sends the SMS request that starts it.
 * sendCodeWithDelay checks the phone and token, shows a loading indicator, starts the countdown
 * and asks ApiClient for the SMS, then ends the countdown early if the reply reports failure.
 * tickTask reposts itself on the handler every 1000 ms, and each tick lowers remainingSeconds, so
 * a value above zero also marks a countdown in progress. Each custom text replaces its built-in
 * default whenever it is non-empty.
 */
package app.webbridge;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;

import appframe.utils.FormatUtil;
import app.api.ApiClient;
import app.task.LoggingContinuation;
import app.util2.DialogHelper;
import bolts.Task;
import app.util.Result;

public class VerifyCodeCounter
{
    public Context context;
    public DialogHelper toaster;

    /**
     * Only onTick's return value is used by this class; the results of onStart and onFinish are
     * ignored.
     */
    public interface CountdownListener
    {
        // 按钮恢复为初始文本时被调用
        boolean onStart();

        // 计数器结束时被调用
        boolean onFinish();

        // 计数器运行中时被调用
        // 返回true则不由本组件更新按钮的倒计时显示,返回false则由本组件显示倒计时并禁用按钮
        boolean onTick(int time);
    }

    public TextView textView;
    public CountdownListener listener;
    /**
     * Any value above zero makes sendCodeWithDelay refuse to send, and setButtonText resets it to
     * zero.
     */
    public int remainingSeconds = 0;
    /**
     * Bound to the looper of the thread that builds this object; ticks run there and update the
     * TextView.
     */
    public Handler handler = new Handler();

    public String defaultText = "";
    public String countdownFormat = "";
    public String defaultButtonText = "";

    public VerifyCodeCounter(Context context)
    {
        this.context = context;
        this.toaster = DialogHelper.from(context);

        this.defaultText = "获取验证码";
        this.countdownFormat = "%ds";
        this.defaultButtonText = "获取验证码";
    }

    /**
     * Shows the text at once if a view is bound, and getDisplayText returns it for bindTextView
     * and resetButton.
     */
    public void setCustomText(String customText)
    {
        this.customText = customText;

        if (textView != null)
        {
            textView.setText(this.customText);
        }
    }

    public String customText = "";
    public String customCountdownFormat = "";
    public String customDefaultText = "";

    public Runnable tickTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (tick())
            {
                // Removing first keeps at most one tick queued, even if run is called while
                // another tick is pending.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            }
        }
    };

    // 0 秒, 停止计时
    public boolean tick()
    {
        // Decrements before checking, so a countdown started at 1 finishes on the first call
        // without ever showing a number.
        remainingSeconds--;
        if (remainingSeconds <= 0)
        {
            onCountdownFinished();
            return false;
        }

        boolean sure = true;
        if (listener != null)
        {
            // A listener that returns true takes over the display, and the view's text and enabled
            // state are left untouched.
            sure = !listener.onTick(remainingSeconds);
        }
        if (sure && textView != null)
        {
            String format = getCountdownFormat();
            // For example, the format "%ds" with 42 seconds left gives "42s"; a format without %d
            // gets the number appended.
            if (format.indexOf("%d") >= 0)
            {
                format = format.replace("%d", remainingSeconds + "");
            }
            else
            {
                format += remainingSeconds;
            }

            textView.setText(format);
            textView.setEnabled(false);
        }

        return true;
    }

    public void resetButton()
    {
        setButtonText(getDisplayText());

        if (listener != null)
        {
            listener.onStart();
        }
    }

    public void bindTextView(TextView textView)
    {
        this.textView = textView;

        textView.setText(getDisplayText());

    }

    public void setListener(CountdownListener listener)
    {
        this.listener = listener;
    }

    public void setCustomDefaultText(String customDefaultText)
    {
        this.customDefaultText = customDefaultText;
    }

    public void setCustomCountdownFormat(String customCountdownFormat)
    {
        this.customCountdownFormat = customCountdownFormat;
    }

    public void cancelCountdown()
    {
        handler.removeCallbacks(tickTask);
    }

    public void startCountdown(int countdownSeconds)
    {
        // The immediate run already decrements, so startCountdown(60) shows 59 at once and then
        // one less each second.
        remainingSeconds = countdownSeconds;
        handler.removeCallbacks(tickTask);
        tickTask.run();
    }

    public void onCountdownFinished()
    {
        setButtonText(getDefaultButtonText());

        if (listener != null)
        {
            listener.onFinish();
        }
    }

    public String getDefaultButtonText()
    {
        return TextUtils.isEmpty(customDefaultText) ? defaultButtonText : customDefaultText;
    }

    public String getCountdownFormat()
    {
        return TextUtils.isEmpty(customCountdownFormat) ? countdownFormat : customCountdownFormat;
    }

    public String getDisplayText()
    {
        return TextUtils.isEmpty(customText) ? defaultText : customText;
    }

    /**
     * Stops ticking and clears remainingSeconds before re-enabling the view, which lets a new send
     * go through.
     */
    public final void setButtonText(String text)
    {
        handler.removeCallbacks(tickTask);

        remainingSeconds = 0;
        if (textView != null)
        {
            textView.setText(text);
            textView.setEnabled(true);
        }
    }

    public Task<ResultEntity> sendCode(String phone, String smsType, String token)
    {
        // The default countdown lasts 100 seconds.
        return sendCodeWithDelay(phone, smsType, token, 100);
    }

    public Task<ResultEntity> sendCodeWithDelay(String phone, String smsType, String token, int countdownSeconds)
    {
        // While a countdown is running, repeated requests return a cancelled task and show no
        // message.
        if (this.remainingSeconds > 0)
        {
            return Task.cancelled();
        }

        if (phone.equals(""))
        {
            toaster.showToast(context.getString(R.string.account_no_empty));
            return Task.cancelled();
        }

        if (!FormatUtil.isMobile(phone))
        {
            toaster.showToast(context.getString(R.string.input_phone_again));
            return Task.cancelled();
        }

        if (token.equals(""))
        {
            toaster.showToast(context.getString(R.string.account_no_empty));
            return Task.cancelled();
        }

        // The countdown starts before the SMS request completes, so the button stays disabled
        // while the request is in flight.
        toaster.toggleLoading(true);
        startCountdown(countdownSeconds);
        Task<Result<ResultEntity>> getVerifyCodeTask = ApiClient.getInstance(context).sendSms(phone, smsType, token);
        // Runs on the UI thread because it touches views. A reply that reports failure ends the
        // countdown early so the user can ask again, while a null reply leaves the countdown
        // running.
        return getVerifyCodeTask.continueWith(new LoggingContinuation<ResultEntity, ResultEntity>()
        {
            @Override
            public ResultEntity onSuccess(ResultEntity t)
            {
                toaster.toggleLoading(false);

                if (t != null && !t.isSucceed())
                {
                    onCountdownFinished();
                }

                return t;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
