/*
 * A home-list section that holds a horizontal RecyclerView of benefit cards. The section starts
 * hidden. loadBenefits fetches the list for a card id, fills the inner adapter on the UI thread,
 * shows the section only when it has items and returns that result through the task. The inner
 * adapter works out one item size from the screen and gives it to every BenefitItemHolder it
 * creates.
 */
package vipcard.home.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsListResult;

import app.api.ApiClient;
import app.task.StringContinuation;
import app.recycler.ItemViewHolder;
import app.recycler.ItemsAdapter;

import app.anim.DisplayUtils;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;

public class BenefitsHolder extends ItemViewHolder
{
    public RecyclerView    recyclerView;
    public BenefitsAdapter adapter;

    public BenefitsHolder(RecyclerView parent)
    {
        super(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_vc_home_benefits_model, parent, false));
        // initRecyclerView has to run before setupAdapter, which sets the adapter on the list that
        // initRecyclerView looks up.
        initRecyclerView();
        setupAdapter();
    }

    public final void setupAdapter()
    {
        // The section stays hidden until loadBenefits finds items, so an empty section takes no
        // space.
        this.itemView.setVisibility(View.GONE);
        this.adapter = new BenefitsAdapter(itemView.getContext());
        this.recyclerView.setAdapter(adapter);
    }

    public final void initRecyclerView()
    {
        this.recyclerView = (RecyclerView) findView(R.id.rcv_vc_model_h_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(),
                                                                          RecyclerView.HORIZONTAL,
                                                                          false);
        this.recyclerView.setLayoutManager(linearLayoutManager);

    }

    public Task<Boolean> loadBenefits(String vcid)
    {
        // The fixed arguments "1" and "100" are sent with the card id. The continuation runs on
        // the UI thread because it changes the adapter and the view's visibility.
        return ApiClient.getInstance(itemView.getContext()).getCardBenefitList(vcid,"1","100").continueWith(
                new StringContinuation<Boolean>(){
                    @Override
                    public Boolean onSuccess(String results)
                    {
                        BenefitsListResult benefitsListResult = JsonUtils.fromJson(results,
                                                                                             BenefitsListResult.class);
                        if (benefitsListResult.isSucceed())
                        {
                            adapter.setItems(benefitsListResult.getData().getIscbEntities());
                        }else{
                            // A failed result passes null to the adapter; after that, the item
                            // count decides visibility just as it does on success.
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

    public class BenefitsAdapter extends ItemsAdapter<BenefitItemHolder>
    {

        public int    horizontalPadding;

        public int    itemWidth;

        public int    itemHeight;

        /**
         * Each item holder uses this density scale to size its text; it stays 1.0 until the
         * constructor reads the real value.
         */
        public double itemScale = 1.0;

        public BenefitsAdapter(Context ctx)
        {
            this.horizontalPadding = DisplayUtils.dpToPx(ctx, 6);
            itemWidth = 0;

            int maxWidth  = DisplayUtils.dpToPx(ctx, 166);
            int maxHeight = DisplayUtils.dpToPx(ctx, 82);
            // Two items fit across the screen minus four paddings, capped at 166 dp. For example,
            // with 18 px padding, a 1000 px screen and a max width of 498 px, the width is (1000 −
            // 72) / 2 = 464.
            this.itemWidth = (DisplayUtils.getScreenWidth(ctx) - horizontalPadding * 4) / 2;
            this.itemWidth = Math.min(this.itemWidth, maxWidth);
            // Height keeps the 166:82 ratio, multiplying before dividing so integer math keeps its
            // precision. With a max height of 246 px, 246 × 464 / 498 = 229; dividing first would
            // give 0.
            this.itemHeight = maxHeight * this.itemWidth / maxWidth;

            itemScale =  DisplayUtils.getDensityScale(ctx);
        }

        @Override
        public void onBindViewHolder(BenefitItemHolder holder, int position)
        {
            super.onBindViewHolder(holder, position);
            BenefitsEntity benefit = (BenefitsEntity) itemAt(position);
            // Null items are skipped, so the holder keeps whatever it showed before.
            if (benefit != null)
            {
                holder.bind(benefit);
            }
        }

        @Override
        public BenefitItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new BenefitItemHolder(parent, itemWidth, itemHeight, horizontalPadding,itemScale);
        }
    }
}
