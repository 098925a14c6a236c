/*
 * Shows a vertical list of newly published items, where each row is a NewPublishItemView filled
 * from an ItemNewPublishEntity. onCreate sets the layout and calls setupList. setupList builds the
 * adapter, the one-pixel divider and the layout manager, and creates a TimingManager with a fixed
 * target key. It then starts and refreshes a NewPublishPresenter that is handed this activity. The
 * timer is started in onResume and stopped in onPause, so it runs only while the screen is in the
 * foreground. This relies on setupList having run in onCreate before the first onResume.
 */
package com.brivivio.mo2o.dalvivel.newpublish.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewPublishEntity;

import ui.ColorDividerDecoration;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.newpublish.NewPublishPresenter;
import app.newpublish.widget.NewPublishItemView;
import app.util2.TimingManager;

public class OYNewPublishActivity extends TitleBarActivity {
    /**
     * Assigned inside setupList, so getAdapter returns null if it is called before onCreate has
     * run.
     */
    public NewPublishAdapter adapter;
    /**
     * Created in setupList; onResume and onPause dereference it, so they depend on onCreate having
     * run first.
     */
    public TimingManager listTimer;

    public static void start(Context context) {
        // The target class is whatever FuncRouter.resolveRedirect returns for this activity class,
        // not necessarily this class itself.
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(OYNewPublishActivity.class));
        context.startActivity(intent);
    }

    public NewPublishAdapter getAdapter() {
        return adapter;
    }

    public final void setupList() {
        NewPublishPresenter presenter = new NewPublishPresenter(this);

        RecyclerView listView = (RecyclerView) findViewById(R.id.recyclerview);
        listView.addItemDecoration(new ColorDividerDecoration(this, 1, 1, getResources().getColor(R.color.gray_e7)));
        // The field is assigned inline here so that the next line can attach the header to the
        // same adapter the list uses.
        listView.setAdapter(adapter = new NewPublishAdapter());
        // The layout's empty_view is attached as the adapter's header rather than shown as a
        // separate view.
        adapter.setHeaderView(findViewById(R.id.empty_view));
        listView.setLayoutManager(new LinearLayoutManager(this));
        (listTimer = new TimingManager())
                .setTarget("OY_NEWPUBLISH_LIST_TIMEING");

        // The presenter calls come last, so the list, adapter, header and timer all exist before
        // loading begins.
        presenter.start();
        presenter.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_publish);
        setupList();
    }

    @Override
    public void onPause() {
        // The timer is stopped before super.onPause and started after super.onResume, so it
        // brackets the foreground period.
        listTimer.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        listTimer.start();
    }

    public static class NewPublishAdapter extends DefaultItemsAdapter {
        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);
            // The cast assumes that every item in this adapter is an ItemNewPublishEntity.
            ItemNewPublishEntity entity = (ItemNewPublishEntity) itemAt(position);
            ((NewPublishItemView) viewHolder.itemView).setData(entity);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            NewPublishItemView view = new NewPublishItemView(group.getContext());
            // The view is created in code with no parent, so it needs RecyclerView layout params:
            // full width, and height from its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }
    }
}
