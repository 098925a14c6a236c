/*
 * Adapter for the internal sale list that builds one full-width image row per item. Sizes are
 * worked out once in the constructor. Each new holder gets the screen width, a height of about
 * 40.5% of that width, and a 5dp top margin.
 */
package app.staffcard.saleitem;

import android.content.Context;
import android.view.ViewGroup;

import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListIsEntities;

import app.anim.DisplayUtils;
import app.recycler.ItemsAdapter;

public class InternalSaleListAdapter extends ItemsAdapter<InternalSaleItemHolder> {


    public int itemMargin = 0;
    public int screenWidth = 0;
    public int itemWidth = 0;

    public InternalSaleListAdapter(Context context) {
        super();
        itemMargin = DisplayUtils.dpToPx(context, 5f);
        screenWidth = DisplayUtils.getScreenWidth(context);
        // For example, with a 1080px screen, 1080 × 0.4054054 ≈ 437.8, and the int cast truncates
        // it to 437px.
        itemWidth = (int) (screenWidth * 0.4054054f);
    }

    @Override
    public void onBindViewHolder(InternalSaleItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The cast assumes every item in this adapter is an InternalSaleListIsEntities.
        InternalSaleListIsEntities entity = (InternalSaleListIsEntities) itemAt(position);

        holder.bindEntity(entity);
    }

    @Override
    public InternalSaleItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // itemWidth is passed as the holder's height argument, so each row is screenWidth wide and
        // itemWidth tall.
        return new InternalSaleItemHolder(parent.getContext(), screenWidth, itemWidth, itemMargin);
    }
}
