/*
 * Lists the pay methods that the payment-list API returns and acts on the one the user taps.
 * onCreate reads the extras, attaches the adapter and calls loadMethods. loadMethods parses the
 * JSON reply on the UI thread into the methods list, which both the adapter and onItemClick use.
 * In mode "1" a tap posts an order change with the chosen pay id: the page closes on success, or a
 * toast shows the server message on failure. In any other mode the choice is written into
 * OrderSubmitActivity's static fields and the page closes at once.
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
import com.brivivio.mo2o.core_model.ResultEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.list.ListAdapter2;
import app.task.LoggingContinuation;
import app.task.StringContinuation;
import bolts.Task;

/**
 * 选择支付方式: lists the server's pay methods. Mode "0" hands the choice to OrderSubmitActivity
 * through its static fields; mode "1" changes the pay method of the order orderId.
 */
public class PaymentActivity extends TitleBarActivity implements AdapterView.OnItemClickListener {

    /**
     * The intent targets whatever class FuncRouter.resolveRedirect returns for PaymentActivity.
     * Both extras are always put, even when orderId is null.
     */
    public static void start(Context context, String mode, String orderId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(PaymentActivity.class));
        intent.putExtra("mode", mode);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /** One pay method: pay_id, pay_code (alipay, wxpay, ...) and pay_name as the server sends them. */
    public static class PayMethod {
        public String payId;
        public String payCode;
        public String payName;
    }

    public String mode;
    public String orderId;
    public ListAdapter2 adapter;
    /**
     * loadMethods replaces this list rather than filling it. onItemClick indexes it by list
     * position, so it must hold the same items, in the same order, as the adapter.
     */
    public List<PayMethod> methods = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        setTitle(getString(R.string.select_pay_way));
        // Only "1" selects the order-change path. Any other value, including the "0" given here as
        // the second argument, takes the OrderSubmitActivity path.
        mode = getExtraString("mode", "0");
        orderId = getExtraString("orderId", "");

        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new PayMethodAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadMethods();
    }

    public final void loadMethods() {
        // The continuation runs on Task.UI_THREAD_EXECUTOR, so the adapter is updated on the main
        // thread.
        ApiClient.getInstance(this).getPaymentList().continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String json) {
                // A null reply leaves the previous list and the adapter unchanged.
                if (json != null) {
                    methods = parseMethods(json);
                    adapter.setItems(methods);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Never returns null. An unparsable reply, a code other than "1" or a missing data array each
     * give an empty list. For example, {"code":"1","data":[{"pay_id":"3","pay_name":"Cash"},5]}
     * gives one PayMethod whose payCode is "", because optString returns "" for a missing key. The
     * 5 is skipped.
     */
    public static List<PayMethod> parseMethods(String json) {
        List<PayMethod> list = new ArrayList<>();
        JSONObject obj;
        try {
            obj = new JSONObject(json);
        } catch (Exception e) {
            return list;
        }
        JSONArray data = obj.optJSONArray("data");
        // optString turns a numeric code 1 into "1", so the code may arrive either as a number or
        // as a string.
        if (!"1".equals(obj.optString("code")) || data == null) {
            return list;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item == null) {
                continue;
            }
            PayMethod method = new PayMethod();
            method.payId = item.optString("pay_id");
            method.payCode = item.optString("pay_code");
            method.payName = item.optString("pay_name");
            list.add(method);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight to methods, which holds because the adapter was given this same
        // list.
        final PayMethod method = methods.get(position);
        if ("1".equals(mode)) {
            // The order modify call takes the order, the new pay id and an empty address id
            // (address changes pass the address id instead).
            ApiClient.getInstance(this).postOrderModify(orderId, method.payId, "")
                    .continueWith(new LoggingContinuation<ResultEntity, Object>() {
                        @Override
                        public Object onSuccess(ResultEntity data) {
                            // On a null result nothing happens and the page stays open.
                            if (data != null) {
                                if (data.isSucceed()) {
                                    finish();
                                } else {
                                    showToast(data.getMsg());
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        } else {
            // The choice goes back only through these static fields, not through a result intent,
            // and all three are set before finish.
            OrderSubmitActivity.payTypeId = method.payId;
            OrderSubmitActivity.payMethod = method.payCode;
            OrderSubmitActivity.payMethodName = method.payName;
            finish();
        }
    }

    /**
     * Reuses convertView when given one and inflates item_payment only for new rows.
     */
    public class PayMethodAdapter extends ListAdapter2 {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment, parent, false);
            }
            PayMethod method = itemAt(position);
            ((TextView) convertView.findViewById(R.id.txt_pay_name)).setText(method.payName);
            return convertView;
        }
    }
}
