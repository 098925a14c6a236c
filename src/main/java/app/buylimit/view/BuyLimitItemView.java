/*
 * Builds one row of the purchase-limit form from a label entity, exposes it through getRootView,
 * and later turns the row's text back into a PostItemBuylimit. The first constructor makes an
 * input row. For label type "sel", the text field cannot be focused and a tap opens a popup
 * listing the comma-separated label values, whose chosen entry fills the field; other types are
 * typed freely. The second constructor makes a read-only row that just shows a stored value.
 * buildPostItem reads the field's current text whichever constructor was used.
 */
package app.buylimit.view;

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

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.good.buylimit.ItemBuyLimitPEntity;
import com.brivivio.mo2o.core_model.good.buylimit.ItemBuyLimitValueEntity;
import com.brivivio.mo2o.core_model.good.buylimit.PostItemBuylimit;

import app.anim.DisplayUtils;
import app.popup.SimpleListPopup;

/**
 * 描  述:  填写购买用户信息itemview
 */

public class BuyLimitItemView implements View.OnClickListener {
    public View rootView;
    public SimpleListPopup popup;
    public EditText input;
    public View container;
    public String labelName;
    public ImageView icon;
    public String customTypeId;

    public BuyLimitItemView(Context context, ViewGroup parent, ItemBuyLimitPEntity buyLimitValueEntity,String value) {
        labelName = buyLimitValueEntity.getLabel_name();
        customTypeId = buyLimitValueEntity.getCustom_type_id();
        rootView = LayoutInflater.from(context).inflate(R.layout.item_buylimit_p, parent, false);
        input = (EditText) rootView.findViewById(R.id.edit);
        icon = (ImageView) rootView.findViewById(R.id.img);
        container = rootView.findViewById(R.id.in);
        //如果是选择类型设置对应ui
        if ("sel".equalsIgnoreCase(buyLimitValueEntity.getLabel_type())) {

            popup=new SimpleListPopup(rootView.getContext());
            popup.setBackgroundDrawable(rootView.getContext().getResources().getDrawable(R.drawable.bg_page));

            // An unfocusable field keeps the keyboard away, so the user fills it by picking from
            // the popup rather than by typing.
            input.setFocusable(false);
            input.setOnClickListener(this);
            // The options come from splitting the label value on commas, so "S,M,L" gives three
            // entries.
            SelectOptionAdapter adapter= new SelectOptionAdapter(buyLimitValueEntity.getLabel_value().split(","));
            popup.setAdapter(adapter);

            popup.setOnItemClickListener(new SelectItemClickListener());
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
            input.setFocusable(true);
        }
        input.setHint(buyLimitValueEntity.getLabel_name());
        String saveValue=value;
        // A saved value is restored only when it is non-empty; otherwise the hint stays visible.
        if (!TextUtils.isEmpty(saveValue)){
            input.setText(saveValue);
        }
        ImageLoader.display(icon, buyLimitValueEntity.getLabel_icon());

    }

    public BuyLimitItemView(Context context, ViewGroup parent, ItemBuyLimitValueEntity buyLimitValueEntity) {
        labelName = buyLimitValueEntity.getCustom_type_name();
        customTypeId = buyLimitValueEntity.getCustom_type_id();
        rootView = LayoutInflater.from(context).inflate(R.layout.item_buylimit_p, parent, false);
        input = (EditText) (rootView.findViewById(R.id.edit));
        icon = (ImageView) rootView.findViewById(R.id.img);
        container = rootView.findViewById(R.id.in);

        // This row is display-only: the field is not focusable, no click listener or popup is set,
        // and the container shown for selection rows stays hidden.
        input.setFocusable(false);
        input.setText(buyLimitValueEntity.getCustom_type_value());
        ImageLoader.display(icon, buyLimitValueEntity.getLabel_icon());
        container.setVisibility(View.GONE);

    }

    //用于生成提交商品限购实体PostItemBuylimit，输入为空时返回null
    public PostItemBuylimit buildPostItem(){
        String inValue=input.getText().toString();
        // A null return tells the caller this row has nothing to submit, for example a selection
        // row where no option was chosen.
        if (TextUtils.isEmpty(inValue)){
            return  null;
        }
        PostItemBuylimit entity=new PostItemBuylimit();
        entity.setCustom_type_id(customTypeId);
        entity.setCustom_type_value(inValue);
        return  entity;
    }

    public class SelectItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            popup.dismiss();
            input.setText(parent.getAdapter().getItem(position).toString());
        }
    }

    public class SelectOptionAdapter extends BaseAdapter{
        public String[] options;

        //初始化时指定数据
        public SelectOptionAdapter(String[] options){
            this.options=options;
        }

        @Override
        public int getCount() {
            return options==null?0:options.length;
        }

        @Override
        public Object getItem(int position) {
            // With a null or empty option list, this returns null rather than failing on the
            // index.
            if (options==null || options.length==0){
                return null;
            }
            return options[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // The row view is inflated only when the list offers none to reuse; the text view is
            // looked up again on every call.
            if (view==null){
                view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buylimit_select,viewGroup,false);
            }

            TextView textView=(TextView ) view.findViewById(R.id.txt);
            textView.setText(options[position]);
            return view;
        }
    }

    @Override
    public void onClick(View view) {
        // Only selection rows have a popup, and for the other rows this listener is never
        // registered.
        if (popup!=null) {
            // The popup is as wide as the row and 40dp high per option, capped at five options: 3
            // options give 120dp, and 8 options give 200dp.
            int width = rootView.getMeasuredWidth();
            int frameWidth = DisplayUtils.dpToPx(rootView.getContext(), 40);
            popup.setWidth(width);
            int size=popup.getAdapter().getCount();
            int h=frameWidth*(size>5?5:size);
            popup.setHeight(h);
            // showAsDropDown places the popup below the anchor, so shifting it up by its own
            // height plus the row's height puts its bottom edge at the row's top, showing the list
            // above the row.
            popup.showAsDropDown(getRootView(), 0, -h- rootView.getMeasuredHeight());
        }
    }



    public String getLabelName() {
        return labelName;
    }

    public View getRootView() {
        return rootView;
    }
}
