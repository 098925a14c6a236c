/*
 * Shows a list of shares. start passes the category id as an extra, and onCreate sets the layout
 * before initView wires the list. initView attaches a new ShareItemAdapter first, then builds
 * ShareListPresenter with this activity and asks it to load. Because of that order, getAdapter
 * already returns the adapter while loading starts.
 */
package com.brivivio.mo2o.dalvivel.share.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brivivio.mo2o.R;

import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.onedollar.share.ui.ShareListPresenter;
import app.melrator.view.ShareItemAdapter;

/**
 * 晒单展示
 */
public class OYShareListActivity extends TitleBarActivity {
    public ShareListPresenter presenter;

    public static void start(Context context, String cateId) {
        Intent i = new Intent(context, FuncRouter.resolveRedirect(OYShareListActivity.class));
        i.putExtra("cateId", cateId);
        context.startActivity(i);
    }

    public final void initView(){
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter = new ShareItemAdapter());
        presenter = new ShareListPresenter(this);
        presenter.loadShareList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_list);
        initView();
    }


    /**
     * Stays null until initView runs; getAdapter exposes it.
     */
    public ShareItemAdapter adapter;
    public ShareItemAdapter getAdapter(){
        return adapter;
    }
}
