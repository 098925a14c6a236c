/*
 * Shows the result of a successful payment: the goods image, name, period and person-time count,
 * plus the codes assigned to the user. The data comes from ApiClient.getOnedollarCodeList for the
 * intent's cateId and the logged-in member. onCreate calls bindViews, which binds the views and
 * creates the grid adapter. It then calls loadLuckyCodes, which wires the click listeners,
 * attaches the adapter and sends the request; the response is handled on the UI thread. The grid
 * shows at most eight codes. A show-all button, visible only when there are more than eight, hands
 * the full list to a LotteryCodeDialog. The join-record button opens OYMineActivity, and
 * join-again closes this screen.
 */
package com.brivivio.mo2o.dalvivel.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.mine.CodeArrayEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.LuckyCodeEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.LuckyCodeResult;
import com.brivivio.mo2o.dalvivel.mine.ui.OYMineActivity;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;

import app.core.FuncRouter;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.dialog2.LotteryCodeDialog;
import app.list.ListAdapter2;

import java.util.List;

public class OYPaySuccessActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * Created in bindViews and attached to the grid in loadLuckyCodes, so bindViews must run
     * first.
     */
    public CodeGridAdapter codeAdapter;
    /**
     * Holds the full code list from the latest successful response and is null until one arrives.
     * The grid shows only part of it, while the dialog receives all of it.
     */
    public List<CodeArrayEntity> codeArray;

    public ImageView goodsImage;
    public TextView goodsNameText;
    public TextView periodText;
    public TextView personTimeText;
    public GridView codeGrid;
    public TextView showAllButton;

    public static void start(Context context, String cateId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(OYPaySuccessActivity.class));
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }

    public final void loadLuckyCodes(){
        findViewById(R.id.btn_join_record).setOnClickListener(this);
        findViewById(R.id.btn_join_again).setOnClickListener(this);
        findViewById(R.id.txt_share_friend).setOnClickListener(this);
        // showAllButton is read from a field, so it has to be bound by bindViews before this
        // point.
        showAllButton.setOnClickListener(this);
        codeGrid.setAdapter(codeAdapter);

        // "0" is sent as the cateId when the intent carries none.
        String cateId = getExtraString("cateId", "0");
        String user = UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId();

        // The continuation runs on Task.UI_THREAD_EXECUTOR, so onSuccess can touch the views
        // directly.
        ApiClient.getInstance(this)
                .getOnedollarCodeList(cateId,user)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String value) {
                        // An empty response string leaves the screen unchanged, with no dialog or
                        // message.
                        if (!TextUtils.isEmpty(value)) {
                            LuckyCodeResult result = JsonUtils.fromJson(value, LuckyCodeResult.class);
                            if (result.isSucceed()) {
                                LuckyCodeEntity entity = result.getData();
                                ImageLoader.display(goodsImage,entity.get_goods_small_image());
                                goodsNameText.setText(entity.get_goods_name());
                                periodText.setText(entity.get_period());
                                personTimeText.setText(entity.get_person_time());

                                codeArray = entity.get_code_array();
                                // The cutoff matches the eight-item cap in
                                // CodeGridAdapter.getCount. With 8 codes the grid shows all 8 and
                                // the button is hidden. With 11 codes the grid shows 8 and the
                                // button is visible.
                                if (codeArray.size() <= 8){
                                    showAllButton.setVisibility(View.GONE);
                                }else {
                                    showAllButton.setVisibility(View.VISIBLE);
                                }

                                // Handing the adapter the full list is fine because getCount
                                // limits how many cells are drawn.
                                codeAdapter.setItems(codeArray);
                            }
                            else {
                                // When the server reports failure, its own message is shown in a
                                // dialog, and the product views keep their layout defaults.
                                createMessageDialog(result.getMsg());
                            }
                        }
                        // Nothing downstream reads the continuation's result, so null is returned
                        // on every path.
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public final void bindViews(){
        goodsImage = (ImageView) findViewById(R.id.icon_act_goods);
        goodsNameText = (TextView) findViewById(R.id.txt_goods_name);
        periodText = (TextView) findViewById(R.id.txt_period);
        personTimeText = (TextView) findViewById(R.id.txt_join_number);
        codeGrid = (GridView) findViewById(R.id.grid_mine_apply);
        showAllButton = (TextView) findViewById(R.id.btn_show_all_num);
        codeAdapter = new CodeGridAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oypay_success);
        setTitle(getString(R.string.tt_pay_end));
        bindViews();
        loadLuckyCodes();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_join_record) {
            // The "1" and the my-join title are passed to OYMineActivity together with the
            // logged-in member id.
            OYMineActivity.start(this,UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId(),"1",getResources().getString(R.string.tt_my_join));
        }
        else if (id == R.id.btn_join_again){
            // Joining again just closes this screen and returns to whatever launched it.
            finish();
        }
        else if (id == R.id.btn_show_all_num){
            LotteryCodeDialog dialog = new LotteryCodeDialog(this);
            // The dialog gets the complete codeArray, not the eight-item slice shown in the grid.
            dialog.setCodes(codeArray);
        }
    }

    public class CodeGridAdapter extends ListAdapter2{
        @Override
        public int getCount() {
            // The base count is capped at 8. For example, 12 items give 8 cells, and 5 items give
            // 5.
            int position = super.getCount();
            if (position > 8){
                position = 8;
            }
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A view is inflated only when there is none to recycle. The cast below assumes
                // the root of view_lottery_text is a TextView.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lottery_text, parent, false);
            }
            TextView textView = (TextView) convertView;
            CodeArrayEntity entity = (CodeArrayEntity) getItem(position);
            textView.setText(entity.get_code());
            return textView;
        }
    }
}
