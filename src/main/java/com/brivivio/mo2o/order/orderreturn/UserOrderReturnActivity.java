/*
 * Decodes the goods and return-address JSON through readArgument, then shows the goods name and
 * count and, when present, the return consignee and address. Submitting needs a non-empty reason.
 * It then sends createReshipOrder with the member id, the goods' order, goods and product ids, the
 * reason and the trimmed remark. Any reply's message is toasted, and the page finishes only when
 * the reply reports success.
 */
package com.brivivio.mo2o.order.orderreturn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemOrderGoodsEntity;
import com.brivivio.mo2o.core_model.order.returngoods.ToReturnAddrsEntity;

import java.util.HashMap;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.core.ui.common.json.JsonUtils;
import app.task.StringContinuation;
import bolts.Task;

/**
 * 退货申请: the goods (extra toReturnGoodsEntity) go back to the return address (extra
 * toReturnAddrsEntity), both JSON, given directly or inside the "data" map. The reason typed here
 * is sent with the order, goods and product ids; fields of the reship order this screen does not
 * collect go empty.
 */
public class UserOrderReturnActivity extends TitleBarActivity implements View.OnClickListener {

    public ItemOrderGoodsEntity goodsEntity;
    public ToReturnAddrsEntity returnAddrsEntity;
    public EditText reasonEdit;
    public EditText remarkEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_return);
        setTitle("退货申请");
        // readArgument never returns null, so a missing argument reaches the parser as "{}".
        goodsEntity = JsonUtils.fromJson(readArgument("toReturnGoodsEntity"), ItemOrderGoodsEntity.class);
        returnAddrsEntity = JsonUtils.fromJson(readArgument("toReturnAddrsEntity"), ToReturnAddrsEntity.class);

        ((TextView) findViewById(R.id.txt_goods_name)).setText(goodsEntity.getGoods_Name());
        ((TextView) findViewById(R.id.txt_goods_num)).setText(goodsEntity.getGoods_num());
        // The return address part of the screen is filled only when parsing gave an object.
        if (returnAddrsEntity != null) {
            ((TextView) findViewById(R.id.txt_return_consignee)).setText(
                    returnAddrsEntity.consignee + "  " + returnAddrsEntity.mobile);
            ((TextView) findViewById(R.id.txt_return_address)).setText(
                    returnAddrsEntity.district_str + returnAddrsEntity.address);
        }
        reasonEdit = (EditText) findViewById(R.id.edit_return_reason);
        remarkEdit = (EditText) findViewById(R.id.edit_return_remark);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    /** The entities come as extras of their own or inside the "data" map (ActivityJumpManager). */
    public final String readArgument(String key) {
        // Lookup order is a direct extra with that name, then the same key in the "data" HashMap
        // extra, then "{}". Example: with only a data map holding toReturnGoodsEntity, the goods
        // come from the map and the address falls back to "{}".
        String value = getExtraValue(key);
        if (value == null) {
            HashMap<String, String> data = getExtra("data");
            value = data != null ? data.get(key) : null;
        }
        return value == null ? "{}" : value;
    }

    @Override
    public void onClick(View v) {
        String reason = reasonEdit.getText().toString().trim();
        // The reason is trimmed first, so one of only spaces counts as missing; the remark may be
        // empty.
        if (TextUtils.isEmpty(reason)) {
            showToast("请填写退货原因");
            return;
        }
        String memberId = UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId();
        setCancelableDialogs(true);
        // Positional call: member id and order id, then the reason, goods id and product id, and
        // last the remark; every other slot is sent as an empty string.
        ApiClient.getInstance(this).createReshipOrder(memberId, goodsEntity.getOrder_Id(), "", "",
                reason, goodsEntity.getGoodsId(), "", goodsEntity.getProductId(), "", "", "", "",
                remarkEdit.getText().toString().trim())
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String json) {
                        setCancelableDialogs(false);
                        if (json != null) {
                            SimpleData result = JsonUtils.fromJson(json, SimpleData.class);
                            // The message is shown for success and failure alike.
                            showToast(result.getMsg());
                            if (result.isSucceed()) {
                                finish();
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }
}
