/*
 * Lists the member's messages page by page. MsgPagerDataHelper is given the root view, this
 * fragment as listener and the member id; loading starts in onIn, which also resets the unread
 * count to "0". The helper's callbacks replace or refresh the adapter's data and report the end of
 * paging or errors. CreateView works out for each message whether it can open a detail page or a
 * related function and stores that on the item, and onItemClick reads those flags to pick the
 * destination.
 */
package com.brivivio.mo2o.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import appframe.utils.GsonUtil;
import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.msg.ItemMag;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.mine.msg.helper.MsgPagerDataHelper;

import java.util.HashMap;
import java.util.List;

public class NewsTabFragment extends Mo2oTabFragment implements StandardAdapter.OnCreateViewListener, PageDataHelper.PageDataListener<ItemMag>, AdapterView.OnItemClickListener {

    ListView listView;
    MsgPagerDataHelper msgPagerDataHelper;
    StandardAdapter standardAdapter;
    UserInfosGeter userInfosGeter;
    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        setInitTitleBar(true);
        super.onCreateOneTime(savedInstanceState);
        setContentView(R.layout.fragment_msg);
        // initData must run before initEvent, which reads userInfosGeter for the member id.
        initData();
        initView();
        initEvent();
    }


    protected void initData() {
        userInfosGeter = LoginManager.getInstance(getContext()).getUserInfosGeter();
    }


    protected void initView() {
        listView= (ListView) findViewById(R.id.list);

    }


    protected void initEvent() {

        msgPagerDataHelper = new MsgPagerDataHelper(getContext());
        msgPagerDataHelper.setRootView(getRootView());
        msgPagerDataHelper.setPageDataListener(this);
        standardAdapter = new StandardAdapter();
        standardAdapter.setOnCreateViewListener(this);
        listView.setAdapter(standardAdapter);
        listView.setOnItemClickListener(this);

        // Only the query parameter is set here; the first load is started from onIn.
        msgPagerDataHelper.setParams(userInfosGeter.getMemberId());

    }

    @Override
    protected void onIn() {
        super.onIn();
        // Each entry into the tab re-initializes the helper after a 300 ms delay, posted on the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                msgPagerDataHelper.init();
            }
        }, 300);
        // The unread count is cleared as soon as the tab is entered, before any message data
        // arrives.
        this.userInfosGeter.setMessageCounts("0");
    }

    @Override
    public void onRequest(List<ItemMag> data, List<ItemMag> items) {
        // The list passed as data replaces the adapter's content.
        standardAdapter.setData(data);
    }

    @Override
    public void onLoad(List<ItemMag> items) {
        // Only a refresh happens here; the adapter keeps the list it received in onRequest.
        standardAdapter.notifyDataSetChanged();


    }

    @Override
    public void onEnd() {
        Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_more), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String msg) {
        // An empty message falls back to the generic network error text; otherwise the given text
        // is shown with showMsg.
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }

    @Override
    public View CreateView(int position, View convertView, ViewGroup parent, List<?> mList) {
        // No holder is kept, so every bind looks up all child views again, recycled or not.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.message_list_item, null);
        }
        ItemMag itemMag = (ItemMag) standardAdapter.getItem(position);
        /**
         * 标题
         */
        TextView txt_msg_title = (TextView) convertView.findViewById(R.id.txt_msg_title);
        /**
         * 发送时间
         */
        TextView txt_msg_time = (TextView) convertView.findViewById(R.id.txt_msg_time);
        /**
         * 图片
         */
        ImageView img_msg_type = (ImageView) convertView.findViewById(R.id.img_msg_type);
        /**
         * 消息进入标签
         */
        View img_btn_right = convertView.findViewById(R.id.img_btn_right);
        /**
         * 时间的txt
         */
        TextView txt_date = (TextView) convertView.findViewById(R.id.txt_date);
        //设置标题txt
        txt_msg_title.setText(itemMag.getTitle());
        //设置发送时间
        txt_msg_time.setText(itemMag.getTime());
        //设置图片
        GlideUtil.loadImage(itemMag.getIcon_path(), img_msg_type);
        //第一条发送时间标记
        String date = itemMag.getDate();
        // The date header is set on every bind, shown only when the date is non-empty, because a
        // recycled row may carry another item's visibility.
        if (date.equalsIgnoreCase("")) {
            txt_date.setVisibility(View.GONE);
        } else {
            txt_date.setVisibility(View.VISIBLE);
            txt_date.setText(date);
        }
        //消息类型
        String msg_type = itemMag.getMsg_type();
        //是否需要跳转消息详情
        String toDesc = itemMag.getTo_desc();
        //关联内容id
        String toContentid = itemMag.getTo_contentid();
        //开始隐藏所有消息进入按钮
        itemMag.setCenEnter(false);
        // Both flags and the arrow are reset first, since flags are recomputed on each bind and
        // the rules below only ever switch them on.
        itemMag.setCanTodesc(false);
        img_btn_right.setVisibility(View.GONE);

        // SK and PR are compared ignoring case, CS exactly; these types are enterable whatever
        // to_contentid is, while any other type is enterable only when to_contentid is not "0"
        // (type GO with id "12" is enterable, with "0" it is not).
        if (FuncType.SK.equalsIgnoreCase(msg_type)
                || FuncType.PR.equalsIgnoreCase(msg_type)
                || FuncType.CS.equals(msg_type)) {
            itemMag.setCenEnter(true);
            img_btn_right.setVisibility(View.VISIBLE);
        } else {//to_contentid不等于0
            if (!toContentid.equals("0")) {
                itemMag.setCenEnter(true);
                img_btn_right.setVisibility(View.VISIBLE);
            }
        }

        // 是否跳转消息详情
        if (toDesc.equals("Y")) {
            // An exact "Y" in to_desc enables the detail page independently of the enter flag.
            itemMag.setCanTodesc(true);
            img_btn_right.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flags read here were set when CreateView bound this row, which happens before a
        // visible row can be tapped.
        ItemMag itemMag = (ItemMag) standardAdapter.getItem(position);
        // Detail wins: an item with both flags opens the message detail, with the whole item
        // serialized to JSON.
        if (itemMag.isCanTodesc()) {
            //去消息详情
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("title", itemMag.getTitle());
            dataMap.put("msg_info", GsonUtil.toJson(itemMag));
            MainApplicationUtil.getActivityJumpManager().gotoUserMsgInfo(getContext(), dataMap);
        } else if (itemMag.isCenEnter()) {
            HashMap<String, String> dataMap = new HashMap<>();
            String to_contentid = itemMag.getTo_contentid();
            String msg_type = itemMag.getMsg_type();
            dataMap.put("functype", msg_type);
            dataMap.put("cateId", to_contentid);
            dataMap.put("title", itemMag.getRelate_name());
            // GO adds goodsFromType "5" and repeats to_contentid as goodsIndexId, FI adds the
            // video and image paths, and other types send only functype, cateId and title.
            if (msg_type.equals(FuncType.GO)) {
                dataMap.put("goodsFromType", "5");
                dataMap.put("cateId", to_contentid);
                dataMap.put("goodsIndexId", to_contentid);
            } else if (msg_type.equals(FuncType.FI)) {
                dataMap.put("video_path", itemMag.getVideo_path());
                dataMap.put("image_path", itemMag.getImage_path());
            }
            MainApplicationUtil.getActivityJumpManager().MsgFuncTypeJump(getContext(), dataMap);
        }
    }
}
