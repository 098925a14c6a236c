/*
 * Shows one shipment of an order: the carrier name, the tracking number and a divider that is
 * hidden on the last row. The tracking button is wired once in init. Tapping it opens WebActivity
 * with a String map holding the entity's tracking URL, the carrier name as the title, and act set
 * to logistics. setData must be called before the button is tapped, because onClick reads the
 * stored entity.
 */
package com.brivivio.mo2o.ui.widget.orderinfos;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemLogisticsEntity;
import com.brivivio.mo2o.othermodel.WebActivity;

import java.util.HashMap;

public class ItemLogisticsView extends FrameLayout implements View.OnClickListener {

    ItemLogisticsEntity itemLogisticsEntity;
    TextView txtCompany;
    TextView txtLogisticsSn;
    View line;
    View btn_logistics;

    public ItemLogisticsView(Context context) {
        super(context);
        init();
    }

    public ItemLogisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemLogisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public ItemLogisticsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_order_logisics, this, true);

        txtCompany = (TextView) findViewById(R.id.txt_company);
        txtLogisticsSn = (TextView) findViewById(R.id.txt_logistics_sn);
        btn_logistics = findViewById(R.id.btn_logistics);
        // The click listener is set at inflation, so the button responds even before setData. In
        // that case onClick would read a null entity.
        btn_logistics.setOnClickListener(this);

        line = findViewById(R.id.line);
    }


    public void setData(ItemLogisticsEntity itemLogisticsEntity, boolean islast) {

        this.itemLogisticsEntity = itemLogisticsEntity;

        // The carrier name is shown here and is reused as the web page title when tracking is
        // opened.
        txtCompany.setText(itemLogisticsEntity.getShipping_name());
        txtLogisticsSn.setText(itemLogisticsEntity.getInvoice_no());


        // The divider is hidden for the last shipment so the list does not end with a line.
        if (islast) {
            line.setVisibility(GONE);
        } else {
            line.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // An explicit intent targeting WebActivity inside this app.
        Intent intent = new Intent();
        intent.setClass(getContext(), WebActivity.class);
        HashMap<String, String> dataMap = new HashMap<>();

        dataMap.put("url", itemLogisticsEntity.getSearch_express_url());
        dataMap.put("title", itemLogisticsEntity.getShipping_name());
        dataMap.put("act", "logistics");

        // The whole map goes under the key data as a Serializable extra, and WebActivity reads
        // url, title and act from it.
        intent.putExtra("data", dataMap);
        getContext().startActivity(intent);
    }
}
