/*
 * Shows the member's brand discounts as a 4-column grid. In it, each discount group is a
 * full-width header row followed by one cell per brand. onCreate sets up the grid and adapter,
 * then loadDiscounts fetches the list for the logged-in member. On success, buildItems flattens
 * the groups into DiscountItem rows tagged 1 for a group and 2 for a brand. The adapter uses that
 * tag to choose the view holder, bind the matching data and size each row's span.
 */
package com.brivivio.mo2o.vipcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.vipcard.VCAllDiscountItemEntity;
import com.brivivio.mo2o.core_model.vipcard.VCAllDiscountItemResult;

import app.account.login.UserLoginManager;

import app.api.ApiClient;

import app.core.FuncRouter;

import app.recycler.DefaultItemsAdapter;

import app.recycler.ItemViewHolder;

import app.task.LoggingContinuation;

import bolts.Task;

import h.f.a.vipcard.BindCardActivity;

import java.util.ArrayList;
import java.util.List;

public class VCAllDiscountActivity extends BindCardActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(VCAllDiscountActivity.class)));
    }

    public RecyclerView recyclerView;
    public DiscountAdapter discountAdapter;

    /**
     * Every item must be a DiscountItem, because its type tag drives view type, holder choice and
     * span size together.
     */
    public class DiscountAdapter extends DefaultItemsAdapter {

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            DiscountItem discount = (DiscountItem)itemAt(position);

            // The holder class picks the cast, which holds because buildItems pairs type 1 only
            // with group entities and type 2 only with brand beans.
            if(holder instanceof GroupViewHolder) {
                ((GroupViewHolder)holder).bind((VCAllDiscountItemEntity)discount.getData());
            } else if(holder instanceof BrandViewHolder) {
                ((BrandViewHolder)holder).bind((VCAllDiscountItemEntity.ListBrandBean)discount.getData());
            }
        }

        @Override
        public int getItemViewType(int position) {
            return ((DiscountItem)itemAt(position)).getType();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == 1) {
                return new GroupViewHolder(parent);
            } else if(viewType == 2) {
                return new BrandViewHolder(parent);
            }

            // Any type other than 1 or 2 gets a bare empty view; buildItems produces none.
            return new ItemViewHolder(new View(parent.getContext()));
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView rv) {
            super.onAttachedToRecyclerView(rv);

            // The span lookup is installed only if a GridLayoutManager is present at attach time.
            // This is why onCreate sets the layout manager before the adapter.
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();

            if(layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;

                // Group rows take the whole width, brands one cell each
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With 4 spans, a group row takes 4 cells and a brand takes 1, so brands
                        // wrap four to a line under their group.
                        return getItemViewType(position) == 1 ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            }
        }
    }



    /**
     * Pairs a row's data with its tag: type 1 holds a VCAllDiscountItemEntity and type 2 holds a
     * ListBrandBean.
     */
    public class DiscountItem {
        public Object data = null;
        public int type = 0;

        public DiscountItem(Object data, int type) {
            this.data = data;
            this.type = type;
        }

        public Object getData() {
            return data;
        }

        public int getType() {
            return type;
        }
    }

    public class GroupViewHolder extends ItemViewHolder {
        public View lineView;
        public TextView remarkView, discountView;

        public GroupViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vc_alldiscount_group, parent, false));

            lineView = findView(R.id.line);
            remarkView = (TextView) findView(R.id.txt_discount_remark);
            discountView = (TextView) findView(R.id.txt_discount);

        }

        public void bind(VCAllDiscountItemEntity entity) {
            // The line view is hidden only for the row at adapter position 0, so the first group
            // has nothing above it.
            if(getAdapterPosition() == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            remarkView.setText(entity.getDisplay_text());
            discountView.setText(entity.getDisplay_discount());
        }


    }

    public class BrandViewHolder extends ItemViewHolder {
        public ImageView logoView;
        public TextView nameView;

        public BrandViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vc_alldiscount, parent, false));

            logoView = (ImageView) findView(R.id.img_brand_logo);
            nameView = (TextView) findView(R.id.txt_brand_name);
        }

        public void bind(VCAllDiscountItemEntity.ListBrandBean listBrandBean) {
            ImageLoader.display(logoView, listBrandBean.getBrand_logo());

            nameView.setText(listBrandBean.getBrand_name());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vc_alldiscount);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Four columns; the adapter's span lookup widens group rows across all of them.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        discountAdapter = new DiscountAdapter();
        recyclerView.setAdapter(discountAdapter);
        // Loading starts only after the adapter is attached, so results land in a visible list.
        loadDiscounts();
    }

    public final void loadDiscounts(){
        UserInfosGeter userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();

        ApiClient.getInstance(this).getUserCatBrandsDiscountList(userInfo.getMemberId())
                .continueWith(new LoggingContinuation<VCAllDiscountItemResult, Void>() {
                    @Override
                    public Void onSuccess(VCAllDiscountItemResult t) {
                        // A null result is ignored, and a failed one shows its message in a
                        // dialog.
                        if(t != null) {
                            if(t.isSucceed()) {
                                // The callback runs on the UI thread, so replacing the adapter's
                                // items here is done on the main thread.
                                discountAdapter.setItems(convertItems(VCAllDiscountActivity.this,  t.getData()));
                            } else {
                                createMessageDialog(t.getMsg());
                            }
                        }

                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Forwards to the given activity's buildItems so the anonymous callback can call it through
     * the class.
     */
    public static List convertItems(VCAllDiscountActivity activity, List list) {
        return activity.buildItems(list);
    }

    public final List<DiscountItem> buildItems(List<VCAllDiscountItemEntity> list) {
        List<DiscountItem> discounts = new ArrayList<>();

        for(VCAllDiscountItemEntity item : list) {
            // Groups with a null or empty brand list are dropped, header included. For example,
            // group A with 2 brands and group B with none give A(1), brand(2), brand(2).
            if(item.getList_brand() != null && !item.getList_brand().isEmpty()) {
                discounts.add(new DiscountItem(item, 1));

                for(VCAllDiscountItemEntity.ListBrandBean listBrandBean : item.getList_brand()) {
                    discounts.add(new DiscountItem(listBrandBean, 2));
                }
            }
        }

        return discounts;
    }
}
