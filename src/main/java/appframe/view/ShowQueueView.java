/*
 * Shows queued items one at a time as a rotating ticker, alternating between two WebViews held in
 * a ViewSwitcher that fades between them. put appends items and posts the runnable at once; each
 * run takes the head of the queue, loads it into the hidden WebView, flips to it and posts itself
 * again after delayed ms. Once the queue is empty a run notifies the complete listener instead and
 * stops posting. Attaching clears isStop and restarts the loop if items remain, and detaching sets
 * isStop and drops any pending post.
 */
package appframe.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public class ShowQueueView extends ViewSwitcher {
    WebView webView;
    WebView webView1;
    Handler handler;
    /**
     * Pause in milliseconds between items, so the default shows each item for 3 seconds; only put
     * posts with no delay.
     */
    int delayed = 3000;
    List<ItemQueueNews> newsQueue;
    boolean isFrist = true;
    /**
     * While true, a run neither shows an item nor posts itself again, so the loop ends until
     * onAttachedToWindow clears it.
     */
    public boolean isStop = false;

    /**
     * getNews returns the string placed inside the ticker's HTML markup, so it may hold HTML.
     */
    public interface ItemQueueNews {
        String getNews();
    }

    public ShowQueueView(Context context) {
        super(context);
        init();
    }

    public ShowQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The queue is drained on the main looper, so put, run and setNewNews all touch newsQueue on the
     * UI thread when put is called from it.
     */
    private void init() {
        newsQueue = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);

        setInAnimation(inAnim);
        setOutAnimation(outAnim);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        webView = new WebView(getContext());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Returning true consumes the long press, so it is not passed on to the WebView's own
        // handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The two WebViews sit at indexes 0 and 1, which setNewNews relies on when it picks the
        // other child as 1 - displayed.
        addView(webView, 0, layoutParams);

        webView1 = new WebView(getContext());
        webView1.setHorizontalScrollBarEnabled(false);
        webView1.setVerticalScrollBarEnabled(false);
        webView1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        addView(webView1, 1, layoutParams);
    }

    public void setDelayed(int delayed) {
        this.delayed = delayed;
    }

    public void put(List<? extends ItemQueueNews> list) {
        if (list != null) {
            newsQueue.addAll(list);
        }
        // Removing first keeps a single pending run, and posting at 0 shows the next item now and
        // restarts the timer: with 3000 ms, put [A,B] shows A at once, and a put [C] one second
        // later shows B at that moment and C three seconds after.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 0);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isStop) {
                if (!newsQueue.isEmpty()) {
                    setNewNews();
                    // Reposting after one show keeps exactly one timer, so the complete listener
                    // fires one delay after the last item appears.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, delayed);
                } else if (null != onCompleteListener) {//当前已经为空数据，通知刷新
                    onCompleteListener.onComplete();
                }
            }
        }
    };

    private void setNewNews() {
        isFrist = false;
        // Taking index 0 shows items in the order they were put.
        ItemQueueNews news = newsQueue.remove(0);
        String text = news.getNews();
        int displayed = getDisplayedChild();
        // The hidden child gets the new content first; with child 0 shown, child 1 is loaded and
        // then faded in, and the next item goes back to child 0.
        WebView web = (WebView) getChildAt(1 - displayed);
        // The markup keeps the text on one 18px line, centred vertically by top:50% with
        // margin-top:-9px, and cuts overflow with an ellipsis.
        web.loadData(
                "<style>*{ font-size: 12; margin:0; padding:0;} div{ overflow: hidden; white-space: nowrap; display: block; text-overflow: ellipsis; } </style>"
                        + "<div style=\"height:100%; \" ><div style=\"width: 100%; height:18px; top:50%; margin-top:-9px; line-height: 18px; position:absolute;\">" + text + "</div></div>",
                "text/html; charset=utf-8", "utf-8");
        setDisplayedChild(1 - displayed);
        if (null != onChangeListener) {
            // The listener receives the item only after the switch to it has been started.
            onChangeListener.onChange(news);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        isStop = false;
        super.onAttachedToWindow();
        // The restart waits a full delay, so the item already visible keeps its time; an empty
        // queue does not fire the complete listener here.
        if (!newsQueue.isEmpty()) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delayed);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        isStop = true;
        super.onDetachedFromWindow();
        // Dropping the pending post means no item is shown while the view is detached.
        handler.removeCallbacks(runnable);
    }

    OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        void onComplete();
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    OnChangeListener onChangeListener;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onChange(ItemQueueNews itemQueueNews);
    }
}
