/*
 * Shows the current user's lottery codes for an activity as a block that hides itself when there
 * is nothing to show. It has a count label and a grid whose first cell is a title, followed by the
 * codes. setData decides visibility and passes the activity to the adapter through bindData,
 * because the adapter's own setItems ignores outside lists. When there are more than seven codes,
 * the last cell becomes a see-more link that opens the full code list for the activity and member.
 */
package com.brivivio.mo2o.dalvivel.act.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.dalvivel.other.OYLotteryNumActivity;

import app.account.login.UserLoginManager;
import app.dalvivel.act.ActInfo;
import app.list.ListAdapter2;
import app.anim.DisplayUtils;

import java.util.List;

public class DetailMineApplyView extends LinearLayout {

    public MineApplyAdapter adapter;
    public TextView countText;
    public GridView gridView;

    public DetailMineApplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setOrientation(VERTICAL);
        int padding = DisplayUtils.dpToPx(getContext(), 10);
        setPadding(padding, padding, padding, padding);
        // Attaching to this layout adds the inflated children directly, so the findViewById
        // lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_detail_mine_apply, this, true);
        countText = (TextView) findViewById(R.id.txt_mine_apply_count);
        gridView = (GridView) findViewById(R.id.grid_mine_apply);
        adapter = new MineApplyAdapter();
        gridView.setAdapter(adapter);
    }

    /**
     * Hides the whole block for a null activity or for a null or empty code list, so the adapter
     * is only bound with a non-empty list.
     */
    public void setData(ActInfo actInfo) {
        if (actInfo == null) {
            setVisibility(GONE);
            return;
        }
        List<?> apply = actInfo.getMineCodes();
        if (apply == null || apply.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The size is turned into a String because TextView.setText(int) would treat a bare int as
        // a string resource id.
        countText.setText(apply.size() + "");
        adapter.bindData(actInfo);
        setVisibility(VISIBLE);
    }

    public class MineApplyAdapter extends ListAdapter2 implements View.OnClickListener {

        public ActInfo data;
        public int TYPE_TITLE = 0, TYPE_ITEM = 1, TYPE_MORE = 2;
        public int padding = DisplayUtils.dpToPx(getContext(), 2);

        // Items are only taken through bindData.
        @Override
        public void setItems(List<?> items) {

        }

        public void bindData(ActInfo data) {
            this.data = data;
            // Calls the parent's setItems directly, since this class's override discards its
            // argument; data must be non-null here.
            super.setItems(data.getMineCodes());
        }

        @Override
        public int getCount() {
            // One extra cell for the title, capped at eight. For example, 3 codes give 4 cells, 7
            // codes give 8 cells showing all of them, and 10 codes give 8 cells.
            return super.getCount() > 7 ? 8 : super.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            // 第一个是标题
            if (position < 1)
                return null;
            // Position 1 maps to the first code, because position 0 is the title.
            return super.getItem(position - 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < 1)
                return TYPE_TITLE;
            // The see-more cell only exists with more than seven codes and takes slot 7, so six
            // codes are shown in that case.
            if (super.getCount() > 7 && position == 7)
                return TYPE_MORE;
            return TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh TextView is built on every call and convertView is never reused.
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(padding, padding, padding, padding);
            text.setTextSize(12);
            int type = getItemViewType(position);
            if (type == TYPE_TITLE) {
                text.setTextColor(getResources().getColor(R.color.gray9));
                text.setText(getResources().getString(R.string.lottery_code));
            } else if (type == TYPE_MORE) {
                text.setText(getResources().getString(R.string.see_more));
                text.setOnClickListener(this);
                text.setTextColor(getResources().getColor(R.color.cheng));
            } else {
                text.setTextColor(getResources().getColor(R.color.gray9));
                Object obj = getItem(position);
                if (obj != null) {
                    text.setText(obj.toString());
                }
            }
            return text;
        }

        @Override
        public void onClick(View v) {
            // Relies on bindData having set data; the member id comes from the logged-in user
            // info.
            OYLotteryNumActivity.start(getContext(), data.getActId(), UserLoginManager.getInstance(v.getContext()).getUserInfosGeter().getMemberId());
        }
    }

}
