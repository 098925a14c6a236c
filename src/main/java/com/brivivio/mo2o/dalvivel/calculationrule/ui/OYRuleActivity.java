/*
 * Shows the calculation rule for one category: the total stamp, the lucky code and a
 * height-limited list of participation records. start puts the category id into the intent.
 * onCreate binds the views and reads that id, and every onResume fetches the rules again. The
 * fetch callback fills the three views on the UI thread. One button toggles the record panel
 * against a translucent background.
 */
package com.brivivio.mo2o.dalvivel.calculationrule.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.LimitListView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.calculationrules.CalculationRulesEntity;
import com.brivivio.mo2o.core_model.dalvivel.calculationrules.CalculationRulesResult;
import com.brivivio.mo2o.core_model.dalvivel.calculationrules.TakePartInItem;

import app.core.FuncRouter;
import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.shop.client.dalvivel.rules.record.widget.TakePartInRecordView;
import app.core.ui.common.json.JsonUtils;
import app.list.ListAdapter2;
import app.anim.AnimUtils;
import app.anim.DisplayUtils;

import bolts.Task;

import java.util.List;

public class OYRuleActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * The target class goes through FuncRouter.resolveRedirect. The "cateId" extra key must match
     * the one RuleDataLoader.readArguments reads.
     */
    public static void start(Context context, String cateId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(OYRuleActivity.class));
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }

    public TextView sumStampText, luckyCodeText;
    public TakePartInAdapter recordAdapter;
    public LinearLayout recordLayout;
    public View recordBackground;

    public void initViews() {
        LimitListView limitListView = (LimitListView) findViewById(R.id.list_last_record);
        sumStampText = (TextView) findViewById(R.id.txt_number_a);
        luckyCodeText = (TextView) findViewById(R.id.txt_lucky_code);
        recordBackground = findViewById(R.id.bg_trans);
        recordLayout = (LinearLayout) findViewById(R.id.lin_record_cev);
        arrowIcon = (ImageView) findViewById(R.id.icon_open_close);
        openDesText = (TextView) findViewById(R.id.txt_open_des);
        limitListView.setAdapter(recordAdapter = new TakePartInAdapter());
        // Caps the record list at 5/12 of the screen height; for example, a 1920 px screen gives
        // 800 px.
        limitListView.setLimitHeight(DisplayUtils.getScreenHeight(this) * 5 / 12);

        findViewById(R.id.btn_open_close).setOnClickListener(this);
    }

    public void setRecords(List<?> records) {
        recordAdapter.setItems(records);
    }

    public void setLuckyCode(String code) {
        luckyCodeText.setText(code);
    }

    public void setSumStamp(String sum) {
        sumStampText.setText(sum);
    }

    public ImageView arrowIcon;
    public TextView openDesText;
    /**
     * True means the next tap will open the panel. The first tap shows recordLayout, hides the
     * background, turns the arrow to -180 and sets the collapse label. The second tap reverses
     * each of these.
     */
    public boolean expanded = true;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_open_close) {
            if (expanded) {
                recordBackground.setVisibility(View.GONE);
                recordLayout.setVisibility(View.VISIBLE);
                AnimUtils.rotateTo(arrowIcon, -180);
                openDesText.setText("收起");
            } else {
                recordBackground.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
                AnimUtils.rotateTo(arrowIcon, 0);
                openDesText.setText("展开");
            }
            // The flag flips only after the branch has used its old value.
            expanded = !expanded;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_rules);

        // The views must exist before the loader runs, because its callback writes into them.
        initViews();

        ruleLoader = new RuleDataLoader();
        // The id is read once here, and onResume, which always follows onCreate, uses it.
        ruleLoader.readArguments();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so the rules refresh each time the screen comes back into view.
        ruleLoader.reload();
    }

    public RuleDataLoader ruleLoader;

    public class RuleDataLoader {

        public String cateId;

        public void readArguments() {
            cateId = getExtraValue("cateId");
        }

        public void reload() {
            loadRules();
        }

        public final void loadRules() {
            // The callback runs on Task.UI_THREAD_EXECUTOR, so it can touch views and show toasts
            // directly.
            ApiClient.getInstance(OYRuleActivity.this)
                    .getOnedollarCalculationRules(cateId).continueWith(new StringContinuation<Object>() {
                @Override
                public Object onSuccess(String result) {
                    // A reply made only of digits skips parsing and goes to the toast branch.
                    if (!TextUtils.isDigitsOnly(result)) {
                        CalculationRulesResult rules = JsonUtils.fromJson(result, CalculationRulesResult.class);
                        if (rules.isSucceed()) {
                            CalculationRulesEntity entity = rules.getData();
                            String takePartInSumStamp = entity.getTakePartInSumStamp();
                            String luckyCode = entity.getLuckyCode();
                            List<TakePartInItem> takePartInItemList = entity.getTakePartInRecord();
                            setRecords(takePartInItemList);
                            setSumStamp(takePartInSumStamp);
                            setLuckyCode(luckyCode);
                        } else {
                            // When the parsed result reports failure, the server's message is
                            // shown and the current views are left as they are.
                            showToast(rules.getMsg());
                        }
                    } else {
                        showToast("");
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

    }

    public class TakePartInAdapter extends ListAdapter2 {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when there is one and builds a new record view only when
            // convertView is null.
            TakePartInRecordView record = (TakePartInRecordView) convertView;
            if (record == null)
                record = new TakePartInRecordView(parent.getContext());
            record.setData((TakePartInItem) getItem(position));
            return record;
        }
    }
}
