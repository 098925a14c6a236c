/*
 * Shows a one-line news ticker in an auto-scrolling pager and refetches its headlines
 * periodically. Two flags gate a fetch in loadHeadlines. needRequest is raised by rotateTask 60
 * seconds after scheduleNext posts it; hasItems is raised when the pager reaches its last item or
 * when a list has at most one item. start raises both and fetches at once; after that, a fetch
 * happens only when loadHeadlines is called again with both flags set. Each response goes through
 * setData into the adapter, which reuses its text views, and scheduleNext rearms the timer while
 * started.
 */
package app.dig.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewsPublishEntity;
import com.brivivio.mo2o.core_model.dalvivel.home.NewsPublishListResult;

import androidx.databinding.DataBindingUtil;

import ui.adapter.ListPagerAdapter;

import app.api.ApiClient;
import app.binding.BaseBannerBinding;
import app.html.span.HtmlSpanner;
import app.core.ui.common.json.JsonUtils;
import app.task.StringContinuation;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NewsBannerView extends FrameLayout {
    public NewsBannerView(Context context) {
        super(context);
        initViews();
    }

    public BaseBannerBinding binding;
    public HtmlSpanner textFormatter;
    public boolean needRequest = false;
    public boolean hasItems = false;
    public boolean started = false;

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.dig_list_header_view, this, true);
        // Users cannot swipe; pages change only by auto scroll.
        binding.autoPager.setAllowUserScrollable(false);
        binding.autoPager.setAdapter(adapter);
        textFormatter = HtmlSpanner.create();
        binding.autoPager.setTimeSpan(4000);
        binding.autoPager.startAutoScroll();
    }

    public Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            // Only raises the flag; the fetch itself waits for loadHeadlines.
            needRequest = true;
        }
    };

    public final void loadHeadlines() {
        if (needRequest && hasItems) {
            // Both flags drop before the request, so further calls while it is in flight do not
            // start another one.
            needRequest = false;
            hasItems = false;
            ApiClient api = ApiClient.getInstance(getContext());
            api.getOnedollarBoardList("0").continueWith(new StringContinuation<Object>() {
                @Override
                public Object onSuccess(String json) {
                    if (!TextUtils.isEmpty(json)) {
                        NewsPublishListResult result = JsonUtils.parse(json, NewsPublishListResult.class);
                        if (result.isSucceed()) {
                            List<ItemNewsPublishEntity> news = result.getData();
                            setData(news);
                            return null;
                        }
                    }
                    // An empty body or an unsuccessful result passes null to setData.
                    setData(null);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Object, Object>() {
                @Override
                public Object then(Task<Object> task) {
                    scheduleNext();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    public final void scheduleNext() {
        if (!started) return;
        // Removing first keeps a single pending rotateTask, since both setData and the follow-up
        // continuation call this.
        NewsBannerView.this.removeCallbacks(rotateTask);
        NewsBannerView.this.postDelayed(rotateTask, 60 * 1000L);
    }

    public final void allowRefresh() {
        hasItems = true;
    }

    private void setData(List<ItemNewsPublishEntity> items) {
        adapter.setItems(items);
        // With at most one item, the pager has no later page to reach, so hasItems is set at once
        // and the rotateTask tick is the only missing condition. Longer lists also wait until
        // their last page is shown.
        if (adapter.getCount() <= 1) {
            hasItems = true;
            needRequest = false;
        } else {
            hasItems = false;
            needRequest = false;
        }
        scheduleNext();
    }

    public View getBgLineView() {
        return binding.bannerContainer;
    }

    public void start() {
        // Repeat calls while started are ignored.
        if (started) return;
        started = true;
        needRequest = true;
        hasItems = true;
        loadHeadlines();
    }

    public void stop() {
        started = false;
        removeCallbacks(rotateTask);
    }

    public ListPagerAdapter<ItemNewsPublishEntity> adapter = new ListPagerAdapter<ItemNewsPublishEntity>() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses a text view returned by destroyItem before building a new one.
            TextView textView = views.poll();
            if (textView == null) {
                textView = new TextView(container.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.dig_gold_color));
            }
            ItemNewsPublishEntity news = getItem(position);
            String content = news.get_title();
            textView.setText(textFormatter.toSpannable(content, false));
            container.addView(textView);
            return textView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page when the data set changes, so new
            // headlines replace old ones.
            return POSITION_NONE;
        }

        Queue<TextView> views = new ConcurrentLinkedQueue<>();

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object == null) return;
            container.removeView((View) object);
            views.offer((TextView) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (getCount() > 0) {
                // The modulo maps a pager position beyond the item count back to an index:
                // position 7 with 3 items is item 1.
                int realPosition = position % getCount();
                // The pager calls this repeatedly for the same page; only the first call per page
                // counts.
                if (lastPosition == realPosition) return;
                lastPosition = realPosition;
                if (realPosition == getCount() - 1) {
                    allowRefresh();
                }
            }
        }

        int lastPosition = -1;

        @Override
        public ListPagerAdapter<ItemNewsPublishEntity> setItems(List<? extends ItemNewsPublishEntity> data) {
            // Reset so the first page of the new list is registered even when it has the same
            // index as the last one seen.
            lastPosition = -1;
            super.setItems(data);
            return this;
        }
    };
}
