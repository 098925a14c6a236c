/*
 * Shows grouped gifts during order submission and can report their condition IDs as one
 * comma-joined string. initView inflates the layout, finds the list and a select-all view, and
 * attaches a GiftAdapter. setGifts shows or hides the select-all view, keeps the list in gifts and
 * passes it to the adapter. getSelectID walks that kept list, so its result reflects the most
 * recent setGifts call.
 */
package com.brivivio.mo2o.ui.widget.ordersubmit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.GroupListGiftEntity;

import app.list.ListAdapter2;

import h.f.a.p0.d.giftlist.OrderGiftGroupView;

import java.util.List;

public class OrderGifsView extends LinearLayout {

    public ListView giftListView;
    /**
     * Only its visibility is changed here, by setGifts.
     */
    public View checkAll;

    public OrderGifsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderGifsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.view_orderinfos_gifts, this, true);

        giftListView = (ListView) findViewById(R.id.list_gifts);
        checkAll = findViewById(R.id.chb_gifs);

        giftAdapter = new GiftAdapter();
        giftListView.setAdapter(giftAdapter);
    }

    public GiftAdapter giftAdapter;
    public List<GroupListGiftEntity> gifts;

    /**
     * The list is kept alongside the adapter's items so getSelectID can walk it; passing null
     * makes getSelectID return a single space.
     */
    public void setGifts(List<GroupListGiftEntity> gifts, boolean isShowSelectAll) {
        checkAll.setVisibility(isShowSelectAll ? VISIBLE : GONE);
        this.gifts = gifts;
        giftAdapter.setItems(gifts);
    }

    public String getSelectID() {
        // Each condition ID is followed by a space, then the trailing space is trimmed and the
        // rest are turned into commas. For example, IDs 3 and 7 give "3 7 " and then "3,7". An ID
        // that itself contains a space would also be split by the replace.
        if (gifts != null && !gifts.isEmpty()) {
            StringBuilder selector = new StringBuilder();
            for (GroupListGiftEntity goodsEntitiy : gifts) {
                selector.append(goodsEntitiy.getCondition_id()).append(" ");
            }
            return selector.toString().trim().replace(" ", ",");
        }
        // A null or empty list yields one space, not an empty string.
        return " ";
    }

    public class GiftAdapter extends ListAdapter2 {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new OrderGiftGroupView(OrderGifsView.this.getContext());
            }

            OrderGiftGroupView giftView = (OrderGiftGroupView) convertView;
            // The flag is true only for the last group in the list.
            giftView.bind((GroupListGiftEntity) getItem(position), position == getCount() - 1);

            return convertView;
        }
    }
}
