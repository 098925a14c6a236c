/*
 * Builds a vertical home header from a layout and wires its buttons to open the mine, new-publish
 * and share-list screens. It also sets up an ad block and an auto-scrolling pager of news-publish
 * entries. Entries reach the pager through setNewPublishList and the adapter's setItems. The pager
 * calls instantiateItem to render each title as HTML in a pooled WebView. It calls setPrimaryItem
 * to show the current entry's icon in newPublishIcon and to notify completeListener when the last
 * entry becomes current.
 */
package app.dalvivel.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import appframe.view.viewpager.auto.AutoScrollVViewPager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewsPublishEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.dalvivel.home.ui.widget.OYHomeListSrotBar;
import com.brivivio.mo2o.dalvivel.mine.ui.OYMineActivity;
import com.brivivio.mo2o.dalvivel.newpublish.ui.OYNewPublishActivity;
import com.brivivio.mo2o.dalvivel.share.ui.OYShareListActivity;

import app.account.login.UserLoginManager;
import app.home.ad.AdBlockAdapter;

import ui.adapter.ListPagerAdapter;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class OYHomeHeaderView extends LinearLayout {

    public ViewGroup srotBarBox;

    public AutoLayoutView adView;

    public ImageView newPublishIcon;
    public AutoScrollVViewPager newPublishPager;
    public OYHomeListSrotBar sortBar;
    public OnCompleteListener completeListener;
    public ListPagerAdapter<ItemNewsPublishEntity> newPublishAdapter = new ListPagerAdapter<ItemNewsPublishEntity>() {
        // Pool of detached WebViews: destroyItem fills it and instantiateItem drains it, so a
        // scroll reuses pages instead of creating new ones.
        public Queue<WebView> queue = new ConcurrentLinkedQueue<WebView>();
        // -1 means no entry has been shown yet, so the first setPrimaryItem call always updates
        // the icon.
        public int currentPosition = -1;

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            WebView cell = queue.poll();
            // Settings are applied only when a new WebView is made; a pooled one keeps the
            // settings it already has.
            if (cell == null) {
                cell = new WebView(viewGroup.getContext());
                cell.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The title is shown as HTML; no script of it may run.
                cell.getSettings().setJavaScriptEnabled(false);
            }
            // A reused cell gets fresh HTML below, which replaces whatever the previous entry left
            // in it.
            ItemNewsPublishEntity entity = getItem(position);

            String source = "<style>*{ font-size: 12; margin:0; padding:0;} div{ overflow: hidden; white-space: nowrap; display: block; text-overflow: ellipsis; } </style><div style=\"height:100%; \" >";
            // The inner div is 18px tall and placed at 50% with a -9px top margin, half its
            // height, so the single line sits vertically centred in the cell.
            String gotoTag = "<div style=\"width: 100%; height:18px; top:50%; margin-top:-9px; line-height: 18px; position:absolute;\">";
            String content = entity.get_title();
            source = source + gotoTag + content + "</div></div>";
            cell.loadData(source, "text/html; charset=utf-8", "utf-8");

            viewGroup.addView(cell);
            return cell;
        }

        // Removed pages are kept for reuse.
        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // Null is ignored, so nothing null is removed or pooled.
            if (object == null) {
                return;
            }
            WebView view = (WebView) object;
            viewGroup.removeView(view);
            queue.offer(view);
        }

        // Shows the icon of the current entry and reports when the last one is reached.
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            if (getCount() > 0) {
                // Maps the pager position into the list; with 4 entries, position 9 becomes 1.
                position = position % getCount();
                // Repeated calls for the same page return early, so the icon loads and the
                // listener fires once per page change.
                if (currentPosition == position) {
                    return;
                }
                currentPosition = position;
                ItemNewsPublishEntity entity = getItem(position);
                if (entity != null) {
                    ImageLoader.display(newPublishIcon, entity.get_icon_path(), R.drawable.ic_oy_home_gg);
                }
                // Fires each time the last entry becomes current; with 4 entries that is index 3.
                // With one entry it fires only on the first show, because currentPosition stays 0
                // after that.
                if (completeListener != null && position == getCount() - 1) {
                    completeListener.onComplete();
                }
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed after a data change.
            // All pages are then destroyed into the pool and rebuilt with the new titles.
            return POSITION_NONE;
        }

        @Override
        public ListPagerAdapter<ItemNewsPublishEntity> setItems(List<? extends ItemNewsPublishEntity> list) {
            // Reset before the new list is applied, so the icon updates even when the new current
            // index equals the old one.
            currentPosition = -1;
            super.setItems(list);
            return this;
        }
    };

    public AdBlockAdapter mainAdAdapter;

    public OYHomeHeaderView(Context context) {
        super(context);
        initViews();
    }

    public void openMine() {
        // A user who is not logged in only gets the login prompt; otherwise the mine screen opens
        // for their member id.
        if (!UserLoginManager.getInstance(getContext()).isLoggedIn()) {
            UserLoginActivity.showLoginRequired(getContext());
        } else {
            OYMineActivity.start(getContext(), UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId(),
                    1 + "", getContext().getResources().getString(R.string.tt_my_join));
        }
    }

    public void openShareList() {
        OYShareListActivity.start(getContext(), "0");
    }

    public void openNewPublish() {
        OYNewPublishActivity.start(getContext());
    }

    /**
     * It is final because the constructor calls it, so a subclass cannot override it and run
     * before its own fields are set.
     */
    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Attaching to this view puts the inflated children inside it, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_home_header, this, true);
        srotBarBox = (ViewGroup) findViewById(R.id.box_srotbar);

        findViewById(R.id.gotoOYMine).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMine();
                    }
                }
        );
        findViewById(R.id.gotoNewPublish).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openNewPublish();
                    }
                }
        );

        findViewById(R.id.btn_goto_share_list).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openShareList();
                    }
                }
        );
        adView = (AutoLayoutView) findViewById(R.id.view_one_ad);

        newPublishPager = (AutoScrollVViewPager) findViewById(R.id.show_queue_new_publish);
        newPublishPager.setTimeSpan(3000);
        newPublishPager.setAutoScrollDuration(1000);
        newPublishPager.setAdapter(newPublishAdapter);
        newPublishPager.startAutoScroll();
        newPublishIcon = (ImageView) findViewById(R.id.ic_queue_new_publish);
        sortBar = (OYHomeListSrotBar) findViewById(R.id.oy_goodslist_sortbar);
        mainAdAdapter = new AdBlockAdapter(getContext());
        adView.setAdapter(mainAdAdapter);
    }

    public void setNewPublishList(List<ItemNewsPublishEntity> items) {
        // Delegates to the adapter's setItems, which also clears its remembered position.
        newPublishAdapter.setItems(items);
    }

    public ViewGroup getBoxSrotbar() {
        return srotBarBox;
    }

    public AdBlockAdapter getMainADAdapter() {
        return mainAdAdapter;
    }

    public OYHomeListSrotBar getOyHomeListSrotBar() {
        return sortBar;
    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and null turns
     * notification off.
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
