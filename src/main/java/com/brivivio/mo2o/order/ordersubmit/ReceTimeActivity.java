/*
 * Shows a list of delivery time options loaded from the server and records the one the user taps.
 * onCreate sets up the list and adapter, then requests the options. The response is handled on the
 * UI thread and passed through dispatchResult to applyResult, which parses it and either fills the
 * adapter or shows the server's message. A tap copies the chosen entry's id and text into static
 * fields of OrderSubmitActivity and closes the screen; the adapter marks as selected the row whose
 * id matches that stored id.
 */
package com.brivivio.mo2o.order.ordersubmit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.keeporderinfos.ReceTimeEntity;
import com.brivivio.mo2o.core_model.order.keeporderinfos.ReceTimeResult;

import app.api.ApiClient;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.core.ui.common.json.JsonUtils;
import app.list.ListAdapter2;
import app.task.StringContinuation;

import bolts.Task;

/**
 * 配送时间选择列表
 */
public class ReceTimeActivity extends TitleBarActivity implements AdapterView.OnItemClickListener {

    public ListView listView;
    public ReceTimeAdapter adapter;

    /**
     * Starts whatever class FuncRouter.resolveRedirect returns for this one, so the screen that
     * actually opens is decided there.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(ReceTimeActivity.class));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recetimelist);

        listView = (ListView) findViewById(R.id.lst_info);
        adapter = new ReceTimeAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Switched on before the request and back off in the success callback, so the setting
        // covers the loading period.
        setCancelableDialogs(true);

        ApiClient.getInstance(this).getReceTimeList().continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String value) {
                setCancelableDialogs(false);

                // A null body is ignored, which leaves the list empty and shows no message.
                if (value != null) {
                    ReceTimeActivity.dispatchResult(ReceTimeActivity.this, value);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }
    public final void applyResult(String result) {
        ReceTimeResult ordersResult = JsonUtils.fromJson(result, ReceTimeResult.class);

        // A failed result shows the server's message and leaves the adapter's items as they were.
        if (ordersResult.isSucceed()) {
            adapter.setItems(ordersResult.getData());
        } else {
            createToastDialog(ordersResult.getMsg());
        }
    }

    public static void dispatchResult(ReceTimeActivity a, String r) {
        a.applyResult(r);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReceTimeEntity data = (ReceTimeEntity) adapter.getItem(position);

        // The choice goes back through static fields on OrderSubmitActivity rather than a result
        // intent. The same receTime value is what getView compares against to mark the selected
        // row.
        OrderSubmitActivity.receTime = data.getId();
        OrderSubmitActivity.receTimeText = data.getRectime();
        adapter.notifyDataSetChanged();
        finish();
    }

    public class ReceTimeAdapter extends ListAdapter2 {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReceTimeViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkbox, parent, false);
                holder = new ReceTimeViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ReceTimeViewHolder) convertView.getTag();
            }

            ReceTimeEntity data = (ReceTimeEntity) getItem(position);

            holder.getTextView().setText(data.getRectime());

            // Both branches set the state because rows are recycled, and a view last used for the
            // selected row would otherwise keep its mark. A null stored id leaves every row
            // unselected.
            if(data.getId().equals(OrderSubmitActivity.receTime)) {
                holder.getCheckBox().setSelected(true);
            } else {
                holder.getCheckBox().setSelected(false);
            }

            return convertView;
        }
    }

    /**
     * Holds the row's text and check views. They are found once when the row is inflated and then
     * reused through the view tag.
     */
    public class ReceTimeViewHolder {

        public TextView textView;
        public View checkBox;

        public ReceTimeViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.txt_item_cb);
            checkBox = view.findViewById(R.id.chb_item_cb);
        }

        public View getCheckBox() {
            return checkBox;
        }

        public TextView getTextView() {
            return textView;
        }
    }

}
