/*
 * Shows a discovery menu list fetched from the server. onCreateOneTime inflates the layout, binds
 * the list view and sends the menu request with this fragment as listener. onFinish parses the
 * reply into MainTabData, stores the items in datas and wraps them in a StandardAdapter whose rows
 * are built by CreateView. A tap reads the same datas list by position and hands the item's func,
 * id and name to the activity jump manager; until a successful reply arrives, datas is null and
 * the list has no adapter.
 */
package com.brivivio.mo2o.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import appframe.module.http.listener.HttpRequestListener;
import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;
import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.main.home.tab.ItemMainTab;
import com.brivivio.mo2o.core_model.main.home.tab.MainTabData;

import java.util.HashMap;
import java.util.List;

public class DiscoveryTabFragment extends Mo2oTabFragment implements HttpRequestListener<String>, StandardAdapter.OnCreateViewListener, AdapterView.OnItemClickListener {

    ListView  lv;
    /**
     * Assigned only in onFinish and read by onItemClick; it must be the same list given to the
     * adapter so that click positions match rows.
     */
    List<ItemMainTab> datas;

    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        setInitTitleBar(true);
        super.onCreateOneTime(savedInstanceState);
        setContentView(R.layout.fragment_discovery);
        initView();
        initEvent();
    }

    protected void initData() {

    }


    protected void initView() {
        lv = (ListView) findViewById(R.id.pager_list);
    }


    protected void initEvent() {
        lv.setOnItemClickListener(this);
        // Sent once, after the click listener is attached; the reply comes back through onFinish
        // on this fragment.
        Mo2oRequestUtil.getInstance(getContext()).getDisMenuList(this, 1);
    }

    @Override
    public void onFinish(HttpResult<String> httpResult) {
        // A null or failed result is ignored, leaving the list without an adapter and datas null.
        if (httpResult != null && httpResult.isSucceed()) {
            MainTabData mainTabData = GsonUtil.getObject(httpResult.getData(),MainTabData.class);
            if (mainTabData.isSucceed()) {
                // CreateView reads isFristSortNem on these items to choose each row's divider and
                // spacing.
                datas = mainTabData.getDataWithFirstSort();
                StandardAdapter adapter = new StandardAdapter(datas);
                adapter.setOnCreateViewListener(this);
                lv.setAdapter(adapter);
            }
        }
    }

    @Override
    public View CreateView(int position, View convertView, ViewGroup parent, List<?> mList) {


        ViewHolder viewHolder;
        // Only a fresh row is inflated and has its child views looked up; recycled rows reuse the
        // holder stored in their tag, so setTag must run before the row is returned.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_discovery, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.view = convertView.findViewById(R.id.item_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ItemMainTab item = (ItemMainTab) mList.get(position);
        GlideUtil.loadImage(item.get_icon_path(), viewHolder.icon);
        viewHolder.name.setText(item.get_func_name());
        //去掉线
        if (position == 0) {
            viewHolder.view.setVisibility(View.GONE);
            convertView.setPadding(0, SystemConfig.dip2px(getContext(),20), 0, 0);
        } else if (item.isFristSortNem()) {

            viewHolder.view.setVisibility(View.GONE);
            convertView.setPadding(0, SystemConfig.dip2px(getContext(),10), 0, 0);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
            convertView.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    /**
     * Caches the icon, name and divider views of one item_discovery row and is kept as that row's
     * tag.
     */
    class ViewHolder {
        ImageView icon;
        TextView name;
        View view;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexing datas directly matches the adapter because the adapter was built from this list
        // and no header views are added here.
        ItemMainTab itemMainTab = datas.get(position);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("functype", itemMainTab.get_func());
        dataMap.put("cateId", itemMainTab.get_id());
        dataMap.put("title", itemMainTab.get_func_name());
        // The target screen is chosen by the jump manager from the functype, cateId and title
        // keys.
        MainApplicationUtil.getActivityJumpManager().FuncTypeJump(getContext(), dataMap);
    }
}
