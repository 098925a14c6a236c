/*
 * Shows brands grouped under categories as an expandable tree in a RecyclerView, and turns a tap
 * on a leaf into a goods-list query. Construction inflates the layout, finds the RecyclerView and
 * requests the brand data at once. The reply is handled on the UI thread, parsed by showBrands and
 * handed to the adapter. The view is its own expand and leaf-click listener. selectId is shared by
 * setSelectId and showBrands so that a selection survives a reload.
 */
package com.brivivio.mo2o.ui.widget.brandlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.brandlist.BrandListHelper;
import com.brivivio.mo2o.core_model.singlemodel.brandlist.BrandListResult;
import com.brivivio.mo2o.core_model.singlemodel.brandlist.ItemBrandEntity;
import com.brivivio.mo2o.dig.widget.FlingLayout.FlingLayout;
import com.brivivio.mo2o.goods.goodslist.GoodsListActivity;
import com.brivivio.mo2o.main.home.HomeActivity;

import app.api.ApiClient;
import app.task.StringContinuation;
import app.brand.adapter.BrandListAdapter;
import app.util2.DialogHelper;
import app.core.ui.common.json.JsonUtils;
import app.tree.adapter.TreeAdapter;
import app.tree.model.TreeNode;

import bolts.Task;

import java.util.List;

public class BrandListView extends FlingLayout implements TreeAdapter.OnLeafClickListener, TreeAdapter.OnNodeExpandListener {
    public DialogHelper loadingDialog;
    public BrandListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * -1 means nothing is selected. Values of 0 or more are node ids passed to adapter.expandToNode.
     */
    public int selectId = -1;

    public BrandListView(Context context) {
        super(context, null);
        init(context);
    }

    public BrandListView(Context context, AttributeSet attrs) {
        super(context,attrs,0);
        init(context);
    }


    /**
     * Parses the JSON reply. On success it flattens the result data into the adapter's entity list
     * with BrandListHelper.getLevelBrandList and redraws the whole list. On failure it shows the
     * server message in a reminder dialog and leaves the current list as it was.
     */
    public void showBrands(String data) {
        BrandListResult result = JsonUtils.fromJson(data, BrandListResult.class);
        if (result.isSucceed()) {
            List<ItemBrandEntity> entityList = BrandListHelper.getLevelBrandList(result.getData());
            adapter.setData(entityList);
            adapter.notifyDataSetChanged();
            // The reload rebuilds the nodes, so the earlier expandToNode for the selection has to be
            // applied again.
            if(selectId >= 0){
                adapter.expandToNode(selectId);
            }
        } else {
            loadingDialog.showRemindDialog(result.getMsg());
        }
    }

    public final void initListeners() {

    }

    /**
     * Builds the dialog, layout manager and adapter and attaches them to recyclerView, so it has
     * to run after initRecyclerView has set that field.
     */
    public final void loadData() {
        loadingDialog = DialogHelper.from(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BrandListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setLeafClickListener(this);
        adapter.setExpandListener(this);
        if(getContext() instanceof HomeActivity){
            loadingDialog.toggleLoading(true);
        }
        // Reset before the request. If setSelectId is called while the request is pending, its id
        // is stored here and showBrands expands that node once the data arrives.
        selectId = -1;
        ApiClient.getInstance(getContext()).getBrandWithCategoryList().continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String text) {
                // The indicator is hidden before the null check, so a null reply still closes it
                // and leaves the list unchanged.
                loadingDialog.toggleLoading(false);
                if (text != null) {
                    showBrands(text);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }


    public void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.fragment_brandlist, this, true);
        initListeners();
        initRecyclerView();
        loadData();
    }


    /**
     * For a non-leaf node, follows parent links up to the topmost ancestor and scrolls that row to
     * the top with zero offset. If the ancestor is not in the adapter's node list, indexOf gives
     * -1 and the tapped position is used instead.
     */
    @Override
    public void onNodeExpand(View v, TreeNode node, int position) {
        if(!node.isLeaf()){
            TreeNode root = node;
            while (root.getParent() != null){
                root = root.getParent();
            }
            int index = adapter.getNodes().indexOf(root);
            index = index >= 0 ? index : position;
            layoutManager.scrollToPositionWithOffset(index,0);
        }
    }

    /**
     * Inside a GoodsListActivity, the brand and category filter is applied to that screen in
     * place. From any other host, a new goods list is started with an empty first argument and the
     * category id turned into a string.
     */
    @Override
    public void onLeafClick(View v, TreeNode leaf, int position) {
        Context context = getContext();
        ItemBrandEntity entity = (ItemBrandEntity) leaf.getData();
        if(context instanceof GoodsListActivity){
            ((GoodsListActivity) context).applyBrandCategory(entity.getBrand_id(),entity.getCat_id()+"");
        }else {
            GoodsListActivity.startGoodsList(getContext(), "", entity.getCat_id() + "", entity.getBrand_id());
        }
    }

    //设置为选中
    public void setSelectId(int selectId) {
        // Passing the current id again does nothing, so there is no repeated expansion or scroll.
        if(this.selectId == selectId){
            return;
        }
        this.selectId = selectId;
        // When a node is returned, the list scrolls to its topmost ancestor rather than to the
        // node itself, so the row at the top of that branch lands at the top of the list.
        TreeNode selectNode = adapter.expandToNode(selectId);
        if(selectNode != null){
            TreeNode parent = selectNode;
            while (parent.getParent() != null){
                parent = parent.getParent();
            }
            int index = adapter.getNodes().indexOf(parent);
            layoutManager.scrollToPositionWithOffset(index,0);
        }
    }
}
