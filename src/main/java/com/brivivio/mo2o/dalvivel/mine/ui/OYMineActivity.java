/*
 * Shows a user's profile header and three record tabs for the user whose id arrives in the
 * launching intent. start builds that intent. onCreate reads the extras before building the views,
 * because the page adapter passes userId and enableFlag to each fragment it creates; it then
 * requests the profile and fills the header when the response returns. Radio buttons switch the
 * pages held by a FragmentTabSwitcher.
 */
package com.brivivio.mo2o.dalvivel.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.mine.UserMsgEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.UserMsgResult;

import bolts.Task;

import app.core.FuncRouter;
import h.f.a.d0.fragment.PageFragment;
import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.mall.client.dalvivel.mine.ui.fragment.RecordListFragment;
import app.mall.client.dalvivel.mine.ui.fragment.ShareRecordFragment;
import app.mall.client.dalvivel.mine.ui.fragment.WinningRecordFragment;
import app.core.ui.common.json.JsonUtils;
import app.common.tab.FragmentTabSwitcher;

/**
 * 个人中心
 */
public class OYMineActivity extends TitleBarActivity implements RadioGroup.OnCheckedChangeListener {

    public RadioGroup tabGroup;
    public FragmentTabSwitcher tabPager;
    public TextView userNameText;
    public TextView userIdText;
    public TextView winningRecordText;
    public ImageView headPortrait;
    public String userId;
    public String enableFlag;

    /**
     * Pages are created on demand with the values read in readIntentExtras: position 0 is the
     * record list, 1 the winning records (also given enableFlag), 2 the share records, and any
     * other position an empty PageFragment.
     */
    public FragmentTabSwitcher.PageAdapter fragmentAdapter = new FragmentTabSwitcher.PageAdapter() {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return RecordListFragment.newInstance(userId);
            } else if (position == 1) {
                return WinningRecordFragment.newInstance(userId , enableFlag);
            } else if (position == 2) {
                return ShareRecordFragment.newInstance(userId);
            }
            return new PageFragment();
        }

        @Override
        public String getTag(int position) {
            // The tag is the position as text, for example "1" for the winning page.
            return position + "";
        }
    };

    public static void start(Context context, String userId, String enable, String title) {

        // The target class goes through FuncRouter.resolveRedirect, so the started activity may
        // differ from this one; this class itself reads back only userId and enable.
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(OYMineActivity.class));
        intent.putExtra("userId", userId);
        intent.putExtra("enable", enable);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oy_mine);
        readIntentExtras();
        initViews();
        loadUserInfo();
    }

    public final void readIntentExtras() {
        // Missing extras fall back to the "0" passed here.
        userId = getExtraString("userId", "0");
        enableFlag = getExtraString("enable", "0");
    }

    @Override
    public void openDefaultPage() {
    }

    public final void initViews() {

        tabGroup = (RadioGroup) findViewById(R.id.dalvivel_tab);

        // Pages are placed in the cevView container and managed by the support fragment manager.
        tabPager = new FragmentTabSwitcher(getSupportFragmentManager(), R.id.cevView);
        tabPager.setAdapter(fragmentAdapter);

        headPortrait = (ImageView) findViewById(R.id.user_head_portrait);
        userNameText = (TextView) findViewById(R.id.txt_user_name);
        userIdText = (TextView) findViewById(R.id.txt_user_id);
        winningRecordText = (TextView) findViewById(R.id.txt_winning_record);
        tabGroup.setOnCheckedChangeListener(this);
        // The layout checks the first tab, which calls no listener: the first page is shown here.
        tabPager.showPage(0, true);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.dalvivel_tab1) {
            tabPager.showPage(0, true);
        } else if (checkedId == R.id.dalvivel_tab2) {
            tabPager.showPage(1, true);
        } else {
            // Any other id, including -1 when the group's check is cleared, shows the third page.
            tabPager.showPage(2, true);
        }
    }

    public final void loadUserInfo() {
        // The request runs asynchronously, and the continuation runs on Task.UI_THREAD_EXECUTOR,
        // so it can set text on the views directly.
        ApiClient.getInstance(this).getUserOnedollarMsg(userId).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String json) {
                // An empty body, or a result not marked as succeeded, leaves the header as laid
                // out, with no message shown.
                if(!TextUtils.isEmpty(json)){
                    UserMsgResult result = JsonUtils.fromJson(json, UserMsgResult.class);
                    if(result.isSucceed()){
                        UserMsgEntity data = result.getData();
                        userNameText.setText(data.getUserName());
                        userIdText.setText(data.getCardNo());
                        winningRecordText.setText(data.getUserMelraTor());
                        // Loads the portrait into the image view, with ic_new_head passed as the
                        // third argument.
                        ImageLoader.display(headPortrait , data.getPortraitPath() , R.drawable.ic_new_head);
                    }
                }
                // The continuation's result is not used, so null is returned.
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
