/*
 * Shows a calculation-rules screen: a list of participation records, a sum value, a lucky code,
 * and a panel that a button expands or collapses. OYCalculPresenter is attached in onCreate.
 * onInitView binds the views and the list adapter. On each resume the presenter is asked to
 * reload, and it pushes the results back through setListData, setTakePartInSumStamp and
 * setLuckyCode. The click handler and the collapsed flag keep the panel, the overlay, the icon
 * rotation and the label text in step.
 */
package com.brivivio.mo2o.dalvivel.calculationrule.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.utils.AnimUtils;
import appframe.utils.SystemConfig;
import appframe.view.LimitListView;
import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_model.dalvivel.calculationrules.TakePartInItem;
import app.shop.client.dalvivel.rules.record.widget.TakePartInRecordView;

import java.util.List;

public class CalculationRuleActivity extends Mo2oActivity<OYCalculCantract.OYCalPresenterImpt> implements View.OnClickListener, OYCalculCantract.OYCalViewImpt {
    public static final  String TAG="CalculationRuleActivity";
    private View bgTrans;
    private LinearLayout linRecordCev;
    private TextView txtLuckyCode, txtNumberA;
    private ImageView iconOpenClose;
    private TextView txtOpenDes;


    /**
     * Starts true, so the first click on the toggle takes the expand branch. It is flipped after
     * each click.
     */
    boolean collapsed = true;
    private LastRecordAdapter adapter;

    @Override
    public void setViewVisibility(int viewVisibility) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is attached here, during onCreate, so it exists before onResume calls
        // presenter.onActivityResume.
        setPresenter(new OYCalculPresenter());
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_calculation_rules;
    }

    @Override
    public void onInitView() {
       // The list view is only used inside this method; the adapter field keeps the reference that
       // setListData needs later.
       LimitListView listView= (LimitListView) findViewById(R.id.list_last_record);
        txtNumberA=(TextView)findViewById(R.id.txt_number_a);
        txtLuckyCode=(TextView)findViewById(R.id.txt_lucky_code);
        bgTrans=findViewById(R.id.bg_trans);
        linRecordCev=(LinearLayout)findViewById(R.id.lin_record_cev);
        iconOpenClose=(ImageView)findViewById(R.id.icon_open_close);
        txtOpenDes=(TextView)findViewById(R.id.txt_open_des);
        adapter = new LastRecordAdapter();
        listView.setAdapter(adapter);
        // Multiplication comes before the integer division. For example, a 1920 px screen gives
        // 1920 * 5 = 9600, and 9600 / 12 = 800 px.
        listView.setLimitHeight(SystemConfig.getScreenHeight(this) * 5 / 12);
        findViewById(R.id.btn_open_close).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onActivityResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open_close: {
                // Expanding hides the bgTrans overlay, shows the record panel and turns the icon
                // to -180 degrees. Collapsing reverses all three and turns the icon back to 0.
                if (collapsed) {
                    bgTrans.setVisibility(View.GONE);
                    linRecordCev.setVisibility(View.VISIBLE);
                    AnimUtils.startToRotation(iconOpenClose, -180);
                    txtOpenDes.setText("收起");
                } else {
                    bgTrans.setVisibility(View.VISIBLE);
                    linRecordCev.setVisibility(View.GONE);
                    AnimUtils.startToRotation(iconOpenClose, 0);
                    txtOpenDes.setText("展开");
                }
                // Flipped after the branch, so the branch always acts on the state from before
                // this click.
                collapsed = !collapsed;
                break;
            }
        }
    }

    @Override
    public View getRefreshRoot() {
        return null;
    }

    @Override
    public void setListData(List<?> datas) {
        // Relies on onInitView having already created the adapter. The list is handed over as is.
        adapter.setData(datas);
    }

    @Override
    public void notifyData() {

    }


    @Override
    public void setTakePartInSumStamp(String takePartInSumStamp) {
        txtNumberA.setText(takePartInSumStamp);

    }

    @Override
    public void setLuckyCode(String luckyCode) {
        txtLuckyCode.setText(luckyCode);
    }

    /**
     * Every item in its data must be a TakePartInItem; any other type fails the cast in getView.
     */
    class LastRecordAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses convertView only as a TakePartInRecordView. This holds because this adapter never
            // creates any other row type.
            TakePartInRecordView itemlastRecord = convertView == null ? new TakePartInRecordView(
                    parent.getContext()) : (TakePartInRecordView) convertView;
            TakePartInItem takePartInItem = (TakePartInItem) getItem(position);
            itemlastRecord.setData(takePartInItem);

            return itemlastRecord;
        }
    }

}
