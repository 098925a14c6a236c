/*
 * Shows the signed-in user's record screen: two tabs switch a pager between a RecordFragment page
 * and a BillListFragment page, and a header shows the user's name, join record, portrait and
 * currency amount. onCreate sets the layout and then calls initViews, which wires the tabs and
 * pager, selects the left tab and starts a chain of bolts tasks. The chain first fetches the
 * user's record data by member id, then fills the header and passes a count to the first fragment
 * on the UI thread. It then waits for a currency refresh before writing the formatted amount into
 * goldText.
 */
package com.brivivio.mo2o.dig.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import appframe.view.viewpager.YBViewPager;
import widget.pager.base.adapter.DataFragmentPagerAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.dalvivel.mine.UserMsgEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.UserMsgResult;
import com.brivivio.mo2o.dig.widget.TriangleView;

import app.core.ui.common.json.JsonUtils;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.util3.PriceFormatter;
import app.dig.page.BillListFragment;
import app.dig.page.RecordFragment;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户夺宝记录
 */
public class DigRecordActivity extends TitleBarActivity implements View.OnClickListener {

    public LinearLayout leftTab;
    public LinearLayout rightTab;
    /**
     * The triangles mark the selected tab; onClick shows one and hides the other.
     */
    public TriangleView leftTriangle, rightTriangle;

    public YBViewPager pager;

    public ImageView headerImage;
    public TextView userNameText,joinNumText,goldText;


    /**
     * Starts the screen with a plain intent; nothing reads extras from it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DigRecordActivity.class));
    }

    public final void initViews() {
        leftTab = (LinearLayout) findViewById(R.id.ll_left);
        rightTab = (LinearLayout) findViewById(R.id.ll_right);
        pager = (YBViewPager) this.findViewById(R.id.fl_content);
        leftTriangle = (TriangleView) this.findViewById(R.id.v_left);
        rightTriangle = (TriangleView) this.findViewById(R.id.v_right);

        // Turns off user scrolling on the pager, so page changes here come from the tab clicks
        // handled in onClick.
        pager.setAllowUserScrollable(false);

        RecordPagerAdapter pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());

        // Order matters: index 0 is the RecordFragment that the request callback later casts and
        // updates, and index 1 is the BillListFragment; onClick selects pages by the same indices.
        List fragments = new ArrayList();
        fragments.add(RecordFragment.newInstance());
        fragments.add(BillListFragment.newInstance());

        pagerAdapter.setData(fragments);
        pager.setAdapter(pagerAdapter);

        // The listeners must be set before the performClick below, or that click would neither
        // select page 0 nor show the left triangle.
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);

        //默认赋值点击一次
        leftTab.performClick();

        // userInfo is read once here; its member id goes with the request, and its currency amount
        // is read in the last step of the chain.
        final UserInfosGeter userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();

        headerImage = (ImageView) this.findViewById(R.id.img_header);
        userNameText = (TextView)this.findViewById(R.id.tv_user_name);
        joinNumText = (TextView)this.findViewById(R.id.tv_join_num);
        goldText = (TextView)this.findViewById(R.id.tv_gold);

        //获取用户夺宝信息，然后刷新金币数
        ApiClient.getInstance(this).getUserDigMsg(userInfo.getMemberId())
                .continueWith(new StringContinuation<Object>() {
                    // Runs on the UI thread. An empty response, or one that is not isSucceed,
                    // leaves the header as it is, but the currency refresh below is requested in
                    // every case.
                    @Override
                    public Object onSuccess(String json) {

                        if(!TextUtils.isEmpty(json)) {

                            UserMsgResult result = JsonUtils.fromJson(json,UserMsgResult.class);

                            if(result.isSucceed()){

                                UserMsgEntity userData = result.getData();

                                userNameText.setText(userData.getUserName());
                                joinNumText.setText(userData.getUserJoinRecord());

                                ((RecordFragment)fragments.get(0)).setCount(userData.getUserMelraTor());

                                ImageLoader.display(headerImage,userData.getPortraitPath(),R.drawable.ic_new_head);
                            }
                        }

                        // The refresh result becomes this step's value; the next step casts it to
                        // a Task so that the chain waits for it.
                        return UserLoginManager.getInstance(DigRecordActivity.this).refreshCurrencyAmount();
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWithTask(new Continuation<Object, Task<Object>>() {
                    // Unwraps the Task returned by the previous step, so the step below runs after
                    // the refresh task ends rather than as soon as the record callback returns.
                    @SuppressWarnings("unchecked")
                    @Override
                    public Task<Object> then(Task<Object> task) {
                        return (Task<Object>) task.getResult();
                    }
                })
                .continueWith(new Continuation<Object, Object>() {
                    // Runs on the UI thread and writes userInfo's currency amount into goldText
                    // through PriceFormatter.formatTrimmedPrice.
                    @Override
                    public Object then(Task<Object> task) {

                        goldText.setText(PriceFormatter.formatTrimmedPrice(userInfo.getScurrencyAmount()));

                        return null;
                    }
                },Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        // The left tab shows page 0 and the right tab shows page 1, each with its own triangle
        // visible and the other hidden; any other view is ignored.
        if (v == leftTab) {
            pager.setCurrentItem(0);
            leftTriangle.setVisibility(View.VISIBLE);
            rightTriangle.setVisibility(View.INVISIBLE);
        } else if (v == rightTab) {
            pager.setCurrentItem(1);
            leftTriangle.setVisibility(View.INVISIBLE);
            rightTriangle.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Pager adapter that hands out the fragments passed in through setData, by position.
     */
    public class RecordPagerAdapter extends DataFragmentPagerAdapter<Fragment> {

        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions follow the order given to setData in initViews: 0 is the RecordFragment and 1
         * is the BillListFragment.
         */
        @Override
        public Fragment getItem(int position) {
            return getDataItem(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, whose findViewById calls depend on this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dig_record);
        initViews();
    }

}
