/*
 * Home-list section that shows exclusive sale banners as a horizontal row of images. Like the
 * benefits section, it starts hidden, loads its list on the UI thread and becomes visible only
 * when the adapter has items. The holder is also the adapter's item click listener: tapping a
 * banner opens the goods list for that sale, passing on the sale id and name.
 */
package vipcard.home.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListIsEntities;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListResult;
import com.brivivio.mo2o.goods.goodslist.GoodsStaffListActivity;

import app.api.ApiClient;
import app.recycler.ItemClickListener;
import app.recycler.ItemViewHolder;
import app.recycler.ItemsAdapter;
import app.task.StringContinuation;

import app.anim.DisplayUtils;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;

public class ExclusiveHolder extends ItemViewHolder implements ItemClickListener
{
    public RecyclerView        recyclerView;
    public ExclusiveAdapter    adapter;

    public ExclusiveHolder(RecyclerView parent)
    {
        super(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_vc_home_exclusive_model, parent, false));
        initRecyclerView();
        // setupAdapter sets the adapter on the list that initRecyclerView has just looked up, so
        // this order is required.
        setupAdapter();
    }

    public final void setupAdapter()
    {
        // The section stays hidden until loadSales finds items.
        this.itemView.setVisibility(View.GONE);
        this.adapter = new ExclusiveAdapter(itemView.getContext());
        this.recyclerView.setAdapter(adapter);
        // Sends item clicks back to onItemClick.
        this.adapter.setOnItemClickListener(this);
    }

    public final void initRecyclerView()
    {
        this.recyclerView = (RecyclerView) findView(R.id.rcv_vc_model_h_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(),
                                                                          RecyclerView.HORIZONTAL,
                                                                          false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
    }

    public Task<Boolean> loadSales(String cate_id,String vcid)
    {
        // The fixed "1" and "100" are sent with the card id and the category id. The continuation
        // runs on the UI thread because it changes the adapter and visibility.
        return ApiClient.getInstance(itemView.getContext()).getInternalSaleList(vcid,"1","100",cate_id).continueWith(
                new StringContinuation<Boolean>(){
                    @Override
                    public Boolean onSuccess(String results)
                    {

                        InternalSaleListResult internalSaleListResult = JsonUtils.fromJson(results,
                                                                                           InternalSaleListResult.class);
                        if (internalSaleListResult.isSucceed())
                        {
                            adapter.setItems(internalSaleListResult.getData().get_IsEntities());
                        }else{
                            // A failed result passes null; the item count then decides visibility.
                            adapter.setItems(null);
                        }

                        boolean hasContent = adapter.getItemCount() > 0;
                        itemView.setVisibility(hasContent ? View.VISIBLE : View.GONE);
                        return hasContent;
                    }
                },
                Task.UI_THREAD_EXECUTOR
                                            );
    }

    @Override
    public void onItemClick(View view, int position)
    {
        Object obj = adapter.itemAt(position);
        // Positions with no item are ignored.
        if (obj == null) { return; }
        InternalSaleListIsEntities exclusiveResult = (InternalSaleListIsEntities)obj;
        // The sale id becomes a string and is passed as the category id of the goods list screen.
        String cateId = String.valueOf(exclusiveResult.get_sale_id());
        GoodsStaffListActivity.start(itemView.getContext(),cateId,exclusiveResult.get_sale_name());
    }

    public class ExclusiveAdapter extends ItemsAdapter<ExclusiveImageHolder>
    {

        public int    padding;

        public int    itemWidth;

        public int    itemHeight;

        public ExclusiveAdapter(Context ctx)
        {
            this.padding = DisplayUtils.dpToPx(ctx, 8);
            itemWidth = 0;

            int maxWidth  = DisplayUtils.dpToPx(ctx, 333);
            int maxHeight = DisplayUtils.dpToPx(ctx, 135);
            // One banner fills the screen minus two paddings, capped at 333 dp, with the height
            // kept at the 333:135 ratio. For example, with 24 px padding, a 900 px screen, a 999
            // px max width and a 405 px max height, the width is 852 and the height is 405 × 852 /
            // 999 = 345.
            this.itemWidth = DisplayUtils.getScreenWidth(ctx) - padding * 2;
            this.itemWidth = Math.min(this.itemWidth, maxWidth);
            this.itemHeight = maxHeight * this.itemWidth / maxWidth;
        }

        @Override
        public void onBindViewHolder(ExclusiveImageHolder holder, int position)
        {
            super.onBindViewHolder(holder, position);
            InternalSaleListIsEntities exclusiveResult = (InternalSaleListIsEntities) itemAt(position);
            if (exclusiveResult != null)
            {
                holder.bind(exclusiveResult);
            }
        }

        @Override
        public ExclusiveImageHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Each banner is a plain ImageView built in code, with the computed size and the
            // padding used as its left margin.
            return new ExclusiveImageHolder(parent.getContext(), itemWidth, itemHeight, padding);
        }
    }
}
