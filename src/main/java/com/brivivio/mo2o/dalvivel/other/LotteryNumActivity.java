/*
 * Shows a goods summary and the codes one user holds for it, fetched with "cateId" and "userId",
 * each "0" when the extra is missing. initEvent makes the request and, on the UI thread, fills the
 * header, the lucky-code row and the grid of codes. Pull-to-refresh repeats the same request. The
 * grid adapter reads the luckyCode field set by each response to disable the cell whose code
 * matches it.
 */
package com.brivivio.mo2o.dalvivel.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.utils.GsonUtil;
import appframe.widget.adapter.StandardAdapter;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.dalvivel.mine.CodeArrayEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.LuckyCodeEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.LuckyCodeResult;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

public class LotteryNumActivity extends Mo2oActivity implements BaseHeaderView.OnRefreshListener {

    private ImageView iconActGoods;
    private TextView txtGoodsName;
    private TextView txtPeriod;
    private TextView txtJoinNum;
    private TextView txtLuckyNum;
    private LinearLayout linLuckyNum;
    private GridView gridView;
    private TextView txtNoLuckyCode;
    private TextView txtAllCode;

    private LotteryNumAdapter lotteryNumAdapter;

    private BaseHeaderView headerView;

    /**
     * Set on each successful response and read by the adapter while it binds cells. While it is
     * null, equalsIgnoreCase returns false for every cell, so none is disabled.
     */
    private String luckyCode;

    String onedollarId;
    String userId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_num);
        onedollarId = getData("cateId", "0");
        userId = getData("userId", "0");
        initView();
        initEvent();
    }

    private void initView() {
        iconActGoods = (ImageView) findViewById(R.id.icon_act_goods);
        txtGoodsName = (TextView) findViewById(R.id.txt_goods_name);
        txtPeriod = (TextView) findViewById(R.id.txt_period);
        txtJoinNum = (TextView) findViewById(R.id.txt_join_number);
        txtLuckyNum = (TextView) findViewById(R.id.txt_lucky_number);
        linLuckyNum = (LinearLayout) findViewById(R.id.lin_lucky_num);
        gridView = (GridView) findViewById(R.id.lucky_num_gri);
        txtNoLuckyCode = (TextView) findViewById(R.id.txt_no_lucky_code);
        txtAllCode = (TextView) findViewById(R.id.txt_all_code);

        headerView = (BaseHeaderView) findViewById(R.id.header);
        headerView.setOnRefreshListener(this);
        lotteryNumAdapter = new LotteryNumAdapter();
        gridView.setAdapter(lotteryNumAdapter);
    }

    private void initEvent() {
        // Continues on the UI thread executor because the callback sets views directly.
        Mo2oRequestUtil.getInstance(this).getOnedollarCodeList(onedollarId,userId).continueWith(new HttpStrContinuation<Object>() {

            @Override
            public Object httpThen(String result) throws Exception {
                if (!TextUtils.isEmpty(result)) {
                    LuckyCodeResult luckyCodeResult = GsonUtil.getObject(result, LuckyCodeResult.class);
                    if (luckyCodeResult.isSucceed()) {
                        LuckyCodeEntity luckyCodeEntity = luckyCodeResult.getData();
                        GlideUtil.loadImage(luckyCodeEntity.get_goods_small_image(), iconActGoods);
                        txtGoodsName.setText(luckyCodeEntity.get_goods_name());
                        txtPeriod.setText(luckyCodeEntity.get_period());
                        txtJoinNum.setText(luckyCodeEntity.get_person_time());
                        luckyCode = luckyCodeEntity.get_lucky_code();

                        // The lucky row is shown only when the entity is flagged lucky and has a
                        // non-empty code. Nothing here sets it back to hidden.
                        if (luckyCodeEntity.isLucky() && !TextUtils.isEmpty(luckyCode)) {
                            // 是中奖号码
                            linLuckyNum.setVisibility(View.VISIBLE);
                            txtLuckyNum.setText(luckyCode);
                        }

                        List<CodeArrayEntity> lists = luckyCodeEntity.get_code_array();
                        // With no codes, the empty-state text is shown and the "all codes" label
                        // hidden. The grid's visibility and its adapter data are left as they
                        // were.
                        if (lists == null || lists.isEmpty()) {
                            txtNoLuckyCode.setVisibility(View.VISIBLE);
                            txtAllCode.setVisibility(View.GONE);
                        } else {
                            txtAllCode.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.VISIBLE);
                            // Replaces the grid's contents with this response's codes.
                            lotteryNumAdapter.setData(lists);
                        }

                    } else {
                        showMsg(luckyCodeResult.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        // The header's refresh state is stopped at once rather than when the new request finishes.
        this.headerView.stopRefresh();
        initEvent();
    }

    class LotteryNumAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused as is. Both branches require the root of
            // view_lottery_text to be a TextView.
            TextView textView = (TextView) (convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lottery_text, parent, false) : convertView);
            CodeArrayEntity codeArrayEntity = (CodeArrayEntity) getItem(position);
            textView.setText(codeArrayEntity.get_code());
            // Both branches set the enabled state because recycled cells keep the last one. If
            // luckyCode is "A12", a cell with "a12" is disabled and every other cell is enabled.
            if (codeArrayEntity.get_code().equalsIgnoreCase(luckyCode)) {
                textView.setEnabled(false);
            } else {
                textView.setEnabled(true);
            }
            return textView;
        }
    }

}
