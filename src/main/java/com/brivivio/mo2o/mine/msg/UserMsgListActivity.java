/*
 * Shows the member's messages as a paged list. onCreate wires a ListView to MsgAdapter with this
 * activity as click listener. It then gives MsgListLoader the member id and this page as its view
 * and asks for the first page. Both loader callbacks refill the adapter with the loader's full
 * list, and errors become toasts. A tap turns the tapped message into JSON and passes it, with its
 * title, to the detail screen.
 */
package com.brivivio.mo2o.mine.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.mine.msg.ItemMag;

import java.util.List;

import app.account.login.UserLoginManager;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.core.ui.common.json.JsonUtils;
import app.list.ListAdapter2;
import app.mine.msg.MsgListLoader;
import h.f.a.d0.list.PageDataHelper;

/**
 * 消息列表: pages the member's messages with a day label on the first one of each day; a row
 * opens UserMsgInfoActivity.
 */
public class UserMsgListActivity extends TitleBarActivity implements PageDataHelper.PageView<ItemMag>,
        AdapterView.OnItemClickListener {

    /**
     * The started class is whatever FuncRouter.resolveRedirect returns for this one; setFlags
     * replaces any flags on the intent with the caller's.
     */
    public static void start(Context context, int intentFlags) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(UserMsgListActivity.class));
        intent.setFlags(intentFlags);
        context.startActivity(intent);
    }

    public MsgListLoader loader;
    public MsgAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_list);

        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new MsgAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        loader = new MsgListLoader(this);
        // The message list request takes the member id in the loader's msgType slot.
        loader.setMsgType(UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId());
        // The activity and the page view are attached before loadFirstPage, so the first result
        // has somewhere to be reported.
        loader.bindActivity(this);
        loader.setPageView(this);
        loader.loadFirstPage();
    }

    @Override
    public void showItems(List<ItemMag> items) {
        // The loader keeps every page loaded so far; items is only the page just appended.
        adapter.setItems(loader.getItems());
    }

    @Override
    public void showItemsChanged(List<ItemMag> oldList, List<ItemMag> newList) {
        // Same full refresh as showItems; the old and new lists passed in are not used.
        adapter.setItems(loader.getItems());
    }

    @Override
    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's items, which mirror the loader's list as last set.
        ItemMag item = adapter.itemAt(position);
        UserMsgInfoActivity.start(this, JsonUtils.toJson(item), item.getTitle());
    }

    public class MsgAdapter extends ListAdapter2 {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when none is offered, so every field
            // below must be set on each call.
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_user_msg, parent, false);
            }
            ItemMag item = itemAt(position);
            TextView dateText = (TextView) convertView.findViewById(R.id.txt_msg_date);
            // Only the first message of a day carries a date label.
            dateText.setVisibility(TextUtils.isEmpty(item.getDate()) ? View.GONE : View.VISIBLE);
            // The text is set even when the label is hidden, so a recycled row never keeps another
            // day's date.
            dateText.setText(item.getDate());
            ((TextView) convertView.findViewById(R.id.txt_msg_title)).setText(item.getTitle());
            ((TextView) convertView.findViewById(R.id.txt_msg_content)).setText(item.getMsg());
            ((TextView) convertView.findViewById(R.id.txt_msg_time)).setText(item.getTime());
            return convertView;
        }
    }
}
