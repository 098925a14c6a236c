/*
 * Shows one shipment of an order, with its carrier name and tracking number, and hides the divider
 * for the last shipment. Tapping its button opens the carrier's tracking page in a web screen.
 */
package h.f.a.p0.d.orderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemLogisticsEntity;
import com.brivivio.mo2o.othermodel.WebActivity;

/**
 * 订单详情-物流信息条目
 *
 */

public class OrderLogisticsItem extends FrameLayout implements View.OnClickListener {

    public TextView companyText, logisticsSnText;
    public View logisticsButton, lineView;

    public OrderLogisticsItem(Context context) {
        super(context);
        initViews();
    }

    /**
     * Set by bind and read by onClick, so the button must not be tapped before bind.
     */
    public ItemLogisticsEntity logisticsEntity;
    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_order_logisics,this,true);
        companyText = findViewById(R.id.txt_company);
        logisticsSnText = findViewById(R.id.txt_logistics_sn);
        logisticsButton = findViewById(R.id.btn_logistics);
        logisticsButton.setOnClickListener(this);
        lineView = findViewById(R.id.line);
    }

    public void bind(ItemLogisticsEntity logisticsEntity,boolean lastOne){
        this.logisticsEntity = logisticsEntity;
        companyText.setText(logisticsEntity.getShipping_name());
        logisticsSnText.setText(logisticsEntity.getInvoice_no());
        if (lastOne) {
            lineView.setVisibility(GONE);
        }else{
            lineView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // Only the logistics button has this listener, so the view is not checked; the shipping
        // name is passed along with the tracking URL.
        WebActivity.start(getContext(), logisticsEntity.getSearch_express_url(), logisticsEntity.getShipping_name(),"");
    }
}
