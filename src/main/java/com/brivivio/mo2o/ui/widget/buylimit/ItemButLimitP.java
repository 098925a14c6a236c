/*
 * Builds one input row of a purchase-limit form, either from a label definition that can be edited
 * or picked from a list, or from a saved value that is read-only. For "sel" labels, the text field
 * cannot take focus, and tapping it opens a SelectPopu listing the comma-separated options.
 * Picking an option dismisses the popup and writes that option into the field. The caller adds
 * getView's row to a parent, then reads it back with getItemCev as a PostItemBuylimit keyed by the
 * row's custom type id.
 */
package com.brivivio.mo2o.ui.widget.buylimit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.good.buylimit.ItemBuyLimitPEntity;
import com.brivivio.mo2o.core_model.good.buylimit.ItemBuyLimitValueEntity;
import com.brivivio.mo2o.core_model.good.buylimit.PostItemBuylimit;
import com.brivivio.mo2o.ui.popu.SelectPopu;

public class ItemButLimitP implements View.OnClickListener {
    View inView;
    View itemView;
    ImageView imageView;
    EditText editText;
    SelectPopu selectPopu;
    String customTypeId;

    public ItemButLimitP(Context context, ViewGroup parent, ItemBuyLimitPEntity itemBuyLimitPEntity) {
        customTypeId = itemBuyLimitPEntity.getCustom_type_id();
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // row returned by getView itself.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_buylimit_p, parent, false);
        editText = (EditText) itemView.findViewById(R.id.edit);
        imageView = (ImageView) itemView.findViewById(R.id.img);
        inView = itemView.findViewById(R.id.in);
        //sel文本框不能输入
        if ("sel".equalsIgnoreCase(itemBuyLimitPEntity.getLabel_type())) {
            selectPopu = new SelectPopu(itemView.getContext());
            selectPopu.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.bg_page));
            //不可获取焦点，点击弹出选择框
            editText.setFocusable(false);
            editText.setOnClickListener(this);
            // Options come from splitting label_value on commas, so "S,M,L" gives three rows; the
            // adapter and its click listener are set once here.
            selectPopu.setAdapter(new ItemSelectAdapter(itemBuyLimitPEntity.getLabel_value().split(",")));
            selectPopu.setOnItemClickListener(new ItemSelectClickListener());
            inView.setVisibility(View.VISIBLE);
        } else {
            inView.setVisibility(View.GONE);
            editText.setFocusable(true);
        }
        editText.setHint(itemBuyLimitPEntity.getLabel_name());
        GlideUtil.loadImage(itemBuyLimitPEntity.getLabel_icon(), imageView);
    }

    /**
     * 只读
     *
     * @param context
     * @param parent
     * @param itemBuyLimitValueEntity
     */
    public ItemButLimitP(Context context, ViewGroup parent, ItemBuyLimitValueEntity itemBuyLimitValueEntity) {
        // This read-only variant sets no hint, popup or click listener, so selectPopu stays null
        // and onClick does nothing for this row.
        customTypeId = itemBuyLimitValueEntity.getCustom_type_id();
        itemView = LayoutInflater.from(context).inflate(R.layout.item_buylimit_p, parent, false);
        editText = (EditText) itemView.findViewById(R.id.edit);
        imageView = (ImageView) itemView.findViewById(R.id.img);
        inView = itemView.findViewById(R.id.in);
        //不能输入
        editText.setFocusable(false);
        editText.setText(itemBuyLimitValueEntity.getCustom_type_value());
        GlideUtil.loadImage(itemBuyLimitValueEntity.getLabel_icon(), imageView);
        inView.setVisibility(View.GONE);
    }

    public View getView() {
        return itemView;
    }

    /**
     * Returns null when the field is empty, so callers can skip unanswered rows. Otherwise it
     * pairs the text with the row's customTypeId.
     */
    public PostItemBuylimit getItemCev() {
        String text = editText.getText().toString();
        PostItemBuylimit itemBuylimit = null;
        if (TextUtils.isEmpty(text)) {

        } else {
            itemBuylimit = new PostItemBuylimit();
            itemBuylimit.setCustom_type_id(customTypeId);
            itemBuylimit.setCustom_type_value(text);
        }
        return itemBuylimit;
    }

    @Override
    public void onClick(View v) {
        int h = 0;
        if (selectPopu != null) {
            // The popup takes the row's measured width, which stays 0 until the row has been laid
            // out.
            selectPopu.setWidth(itemView.getMeasuredWidth());
            h = SystemConfig.dip2px(itemView.getContext(), 40);
            int c = selectPopu.getAdapter().getCount();
            // Height is 40dp per option, capped at five rows, so eight options give a 200dp popup
            // and the rest scroll.
            if (c > 5) {
                c = 5;
            }
            selectPopu.setHeight(h * c);
            // showAsDropDown places the popup below the anchor by default. Shifting it up by its
            // own height plus the row height makes its bottom meet the row's top, so it opens
            // above the row.
            int y = -selectPopu.getHeight() - itemView.getMeasuredHeight();
            selectPopu.showAsDropDown(getView(), 0, y);
        }
    }

    class ItemSelectAdapter extends BaseAdapter {
        private String[] items;

        public ItemSelectAdapter(String[] items) {
            this.items = items;
        }


        @Override
        public int getCount() {
            // A null array counts as zero rows.
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return items == null || items.length == 0 ? null : items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buylimit_select, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.txt);
            textView.setText(items[position]);
            return convertView;
        }
    }

    class ItemSelectClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectPopu.dismiss();
            // The chosen text is read back through the adapter rather than from the clicked view.
            editText.setText(parent.getAdapter().getItem(position).toString());
        }
    }

}
