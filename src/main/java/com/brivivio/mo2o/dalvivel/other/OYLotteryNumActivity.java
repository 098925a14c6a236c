/*
 * Shows the codes one user holds for one cateId, with both ids taken from the intent and each
 * defaulting to "0". The data comes from ApiClient.getOnedollarCodeList, along with the goods
 * image, name, period and person-time count. If the response marks the user lucky and carries a
 * lucky code, a panel shows that code and the grid disables the matching cell. An empty or missing
 * code list shows a no-code message and hides the all-codes label. bindViews must run before
 * loadLuckyCodes, because the response handler writes to the bound views and the adapter. A
 * pull-to-refresh header repeats the same request.
 */
package com.brivivio.mo2o.dalvivel.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.mine.CodeArrayEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.LuckyCodeEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.LuckyCodeResult;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import app.core.FuncRouter;
import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.list.ListAdapter2;

import java.util.List;

/**
 * 获取幸运号码页面
 */
public class OYLotteryNumActivity extends TitleBarActivity implements
        BaseHeaderView.OnRefreshListener {

    public ImageView goodsImage;
    public TextView goodsNameText;
    public TextView periodText;
    public TextView personTimeText;
    public TextView luckyNumberText;
    public TextView noLuckyText;
    public TextView allCodeText;
    public BaseHeaderView refreshHeader;
    public GridView luckyGrid;
    public LinearLayout luckyLayout;

    /**
     * cateId and userId are set once in onCreate, and every reload, including refreshes, reuses
     * them.
     */
    public String cateId;
    public String userId;
    /**
     * Updated from each successful response. LuckyCodeAdapter compares every cell against it.
     */
    public String luckyCode;
    public LuckyCodeAdapter luckyAdapter;

    public static void start(Context context, String cateId, String userId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(OYLotteryNumActivity.class));
        intent.putExtra("cateId", cateId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public final void loadLuckyCodes() {
        // The continuation runs on Task.UI_THREAD_EXECUTOR, so the handler can update views
        // directly.
        ApiClient.getInstance(this)
                .getOnedollarCodeList(cateId, userId)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String value) {
                        // An empty response string changes nothing on screen.
                        if (!TextUtils.isEmpty(value)) {
                            LuckyCodeResult result = JsonUtils.fromJson(value, LuckyCodeResult.class);
                            if (result.isSucceed()) {
                                LuckyCodeEntity entity = result.getData();
                                ImageLoader.display(goodsImage, entity.get_goods_small_image());
                                goodsNameText.setText(entity.get_goods_name());
                                periodText.setText(entity.get_period());
                                personTimeText.setText(entity.get_person_time());

                                luckyCode = entity.get_lucky_code();
                                // The panel is shown only when both conditions hold. A lucky flag
                                // with an empty code leaves the panel as it was.
                                if (entity.isLucky() && !TextUtils.isEmpty(luckyCode)) {
                                    luckyLayout.setVisibility(View.VISIBLE);
                                    luckyNumberText.setText(luckyCode);
                                }

                                List<CodeArrayEntity> luckArray = entity.get_code_array();
                                // A null or empty code list takes the no-code branch: the no-code
                                // message is shown and the all-codes label is hidden.
                                if (luckArray != null && !luckArray.isEmpty()) {
                                    allCodeText.setVisibility(View.VISIBLE);
                                    luckyGrid.setVisibility(View.VISIBLE);
                                    // luckyCode is updated before the items are set, so the cells
                                    // drawn from these items compare against the new code.
                                    luckyAdapter.setItems(luckArray);
                                }
                                else {
                                    noLuckyText.setVisibility(View.VISIBLE);
                                    allCodeText.setVisibility(View.GONE);
                                }
                            } else {
                                // When the server reports failure, its own message is shown in a
                                // dialog.
                                createMessageDialog(result.getMsg());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

    }

    @Override
    public void onRefresh(BaseHeaderView layout) {
        // The header is stopped immediately, before the request is sent, so it closes without
        // waiting for the response.
        refreshHeader.stopRefresh();
        loadLuckyCodes();
    }

    public final void bindViews() {
        goodsImage = (ImageView) findViewById(R.id.icon_act_goods);
        goodsNameText = (TextView) findViewById(R.id.txt_goods_name);
        periodText = (TextView) findViewById(R.id.txt_period);
        personTimeText = (TextView) findViewById(R.id.txt_join_number);
        luckyNumberText = (TextView) findViewById(R.id.txt_lucky_number);
        luckyLayout = (LinearLayout) findViewById(R.id.lin_lucky_num);
        luckyGrid = (GridView) findViewById(R.id.lucky_num_gri);
        noLuckyText = (TextView) findViewById(R.id.txt_no_lucky_code);
        allCodeText = (TextView) findViewById(R.id.txt_all_code);
        refreshHeader = (BaseHeaderView) findViewById(R.id.header);
        // Registering this activity is what routes pull-to-refresh gestures to onRefresh.
        refreshHeader.setOnRefreshListener(this);
        luckyAdapter = new LuckyCodeAdapter();
        // The adapter is created and attached here, before loadLuckyCodes can hand it any items.
        luckyGrid.setAdapter(luckyAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_num);
        // "0" is used for either id when the intent does not carry it.
        cateId = getExtraString("cateId", "0");
        userId = getExtraString("userId", "0");
        bindViews();
        loadLuckyCodes();
    }

    public class LuckyCodeAdapter extends ListAdapter2 {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lottery_text, parent, false);
            }
            TextView textView = (TextView) convertView;
            CodeArrayEntity entity = (CodeArrayEntity) getItem(position);
            // equalsIgnoreCase returns false for a null argument. So while luckyCode is null,
            // every cell stays enabled.
            textView.setText(entity.get_code());
            // the winning code is shown disabled to set it apart
            if (entity.get_code().equalsIgnoreCase(luckyCode)){
                textView.setEnabled(false);
            }
            else {
                // This branch is needed because cells are recycled. Without it, a cell that once
                // showed the winning code would stay disabled when reused.
                textView.setEnabled(true);
            }
            return textView;
        }
    }
}
