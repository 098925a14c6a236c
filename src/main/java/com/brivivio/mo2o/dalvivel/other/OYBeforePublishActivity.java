/*
 * Lists earlier published rounds for one cateId page by page, each row drawn by a
 * PrizeLogItemView, with overall totals shown above the list. onCreate builds the ListView and
 * adapter and configures a PublishListLoader with this activity as its PageView, then loads the
 * first page. The loader reports back through showItemsChanged, showItems or showErrorMessage.
 * showItemsChanged writes to the totals views, so they have to be bound by the time the first
 * result arrives. Tapping a row opens OYGoodsActActivity for that row's id.
 */
package com.brivivio.mo2o.dalvivel.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYBEfPublishEntity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;

import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import h.f.a.d0.list.PageDataHelper;
import app.onedollar.publish.PublishListLoader;
import app.dalvivel.view.act.PrizeLogItemView;
import app.list.ListAdapter2;

import java.util.List;

public class OYBeforePublishActivity extends TitleBarActivity implements PageDataHelper.PageView<ItemOYBEfPublishEntity>, AdapterView.OnItemClickListener {


    public ListView listView;
    public BeforePublishAdapter publishAdapter;
    public TextView totalPeriodText;
    public TextView totalAttendNumberText;
    public LinearLayout totalLayout;

    public static void start(Context context, String cateId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(OYBeforePublishActivity.class));
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }
/**
 *
 * @Title showItems
 * @Description 接口加载完数据,初始化显示
 * @param items
 */

    @Override
    public void showItems(List<ItemOYBEfPublishEntity> items) {
        // Only refreshes the display; the list itself reaches the adapter through setItems in
        // showItemsChanged.
        publishAdapter.notifyDataSetChanged();
    }

    public class BeforePublishAdapter extends ListAdapter2 {


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new PrizeLogItemView is created only when there is no recycled view; otherwise
                // the existing one is refilled with this position's entity.
                convertView = new PrizeLogItemView(parent.getContext());
            }
            PrizeLogItemView itemview = (PrizeLogItemView) convertView;
            itemview.setData((ItemOYBEfPublishEntity) getItem(position));
            return itemview;
        }
    }

    public final void bindViews(){
        totalPeriodText = (TextView) findViewById(R.id.bef_publish_totalAttendProid);
        totalAttendNumberText = (TextView) findViewById(R.id.bef_publish_totalAttendNumber);
        // The totals container and its two texts are filled only from showItemsChanged.
        totalLayout = (LinearLayout) findViewById(R.id.bef_publish_total);
    }

    @Override
    public void showErrorMessage(String msg) {
        // A null or empty message is treated as a network failure and shown through the
        // application's shared network error. Any other message is shown as a toast.
        if (TextUtils.isEmpty(msg)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            showToast(msg);
        }
    }
    /**
     *
     * @Title showItemsChanged
     * @Description 刷新列表数据
     * @param items 刷新后数据
     * @param old 老数据
     */

    @Override
    public void showItemsChanged(List<ItemOYBEfPublishEntity> items, List<ItemOYBEfPublishEntity> old) {
        // The totals are taken from the first item only. A null or empty list updates the adapter
        // but leaves the totals layout and texts as they were.
        publishAdapter.setItems(items);
        if(items !=null && !items.isEmpty()){
            totalLayout.setVisibility(View.VISIBLE);
            totalPeriodText.setText(items.get(0).getTotalPeriod());
            totalAttendNumberText.setText(items.get(0).getTotalPeriodAttendeeNumber());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oy_bef_publish);
        // This cateId is what the loader receives as its onedollar id.
        String cateId = getExtraValue("cateId");
        listView = (ListView) findViewById(R.id.list);
        publishAdapter = new BeforePublishAdapter();
        listView.setAdapter(publishAdapter);
        PublishListLoader listLoader = new PublishListLoader(this);
        listLoader.setOnedollarId(cateId);
        // Paging starts at page 1 with 10 rows per page.
        listLoader.setStartPage(1);
        listLoader.setPageSize(10);
        listLoader.setPageView(this);
        // Kicks off the first page request; the results come back through the PageView methods
        // above.
        listLoader.loadFirstPage();
        listLoader.bindActivity(this);
        bindViews();
        listView.setOnItemClickListener(this);
    }

    /**
     *
     * @Title onItemClick
     * @Description 点击查看商品详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the adapter index, because this ListView has no
        // header rows that would shift it.
        ItemOYBEfPublishEntity entity = (ItemOYBEfPublishEntity) publishAdapter.getItem(position);
        // The entity's onedollar id is passed, with an empty string as the third argument.
        OYGoodsActActivity.start(OYBeforePublishActivity.this,entity.getOnedollorId(),"");
    }
}
