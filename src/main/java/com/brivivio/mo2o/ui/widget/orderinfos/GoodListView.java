/*
 * Shows an order's goods as a vertical list of rows. The constructor inflates the layout, finds
 * its ListView and attaches one GoodAdapter. showGoods stores a return-address entity and then
 * hands the goods to that adapter. Each row is an OrderGoodsListItem bound with its goods entity,
 * a last-row flag and that shared return-address entity.
 */
package com.brivivio.mo2o.ui.widget.orderinfos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemOrderGoodsEntity;
import com.brivivio.mo2o.core_model.order.returngoods.ToReturnAddrsEntity;

import app.list.ListAdapter2;

import h.f.a.p0.d.orderlist.OrderGoodsListItem;

import java.util.List;

public class GoodListView extends LinearLayout {

    public ListView listView;
    public GoodAdapter goodAdapter;

    /**
     * Shared by every row the adapter binds and read at bind time, so rows see whatever showGoods
     * last stored.
     */
    public ToReturnAddrsEntity toReturnAddrs;

    public GoodListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public final void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_orderinfos_goods, this, true);

        listView = (ListView) findViewById(R.id.list_good);

        goodAdapter = new GoodAdapter();
        listView.setAdapter(goodAdapter);
    }

    public void showGoods(List<ItemOrderGoodsEntity> goods, ToReturnAddrsEntity toReturnAddrs) {
        // Stored before the goods reach the adapter, so rows bound after the refresh get this
        // entity and not the previous one.
        this.toReturnAddrs = toReturnAddrs;

        goodAdapter.setItems(goods);
    }

    public class GoodAdapter extends ListAdapter2 {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so a new OrderGoodsListItem is built only when there is no view
            // to reuse. The cast below relies on every row of this list being that type.
            if (convertView == null) {
                convertView = new OrderGoodsListItem(GoodListView.this.getContext());
            }

            OrderGoodsListItem goodView = (OrderGoodsListItem) convertView;
            // The second argument is true only for the final row; with 3 goods, only position 2
            // gets true.
            goodView.bind((ItemOrderGoodsEntity) getItem(position),position == getCount() - 1, toReturnAddrs);

            return convertView;
        }
    }
}
