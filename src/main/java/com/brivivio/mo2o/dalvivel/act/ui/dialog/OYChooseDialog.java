/*
 * Bottom dialog where a user picks a size and a count for an activity entry before paying. show
 * loads an OnedollarEntity, clears the earlier choice and caps the count picker at the smaller of
 * the remaining places and the per-user limit. It then fills the count grid and the size list.
 * Taps on the size box, list rows and grid cells change the chosen size and count, and the pay
 * button checks both before handing them to OYPayDialog. The field max is shared by show, the grid
 * click handler and CountAdapter, so grid taps depend on show having run.
 */
package com.brivivio.mo2o.dalvivel.act.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import appframe.utils.AnimUtils;
import appframe.utils.SystemConfig;
import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.common.view.NumberPickView;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYSizeList;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.dalvivel.act.OYGoodsActPresenter;

import java.util.Arrays;
import java.util.List;

public class OYChooseDialog extends Dialog implements View.OnClickListener, NumberPickView.OnCountChangeListener, AdapterView.OnItemClickListener {
    OnedollarEntity onedollarEntity;
    OYPayDialog oyPayDialog;
    Context context;
    View view;
    View toPayView;
    View boxChooseSize;
    TextView txtMoney;
    TextView txtChoosedSize;
    NumberPickView numberPickView;
    GridView gridView;
    ListView listView;
    View imgvOpenIn;
    SizeAdapter sizeAdapter;
    CountAdapter countAdapter;

    /**
     * The chosen size; it is null until show finds a non-empty size list or the user picks a row,
     * and onClick uses null to refuse payment and keep the size box shut.
     */
    ItemOYSizeList itemOYSizeList;

    /**
     * Largest count the user may choose, set by show; CountAdapter disables grid entries above it,
     * and grid taps above it are ignored.
     */
    int max = 0;

    boolean isShowSizeBox = false;


    /**
     * The public constructor comes here, and init runs, so views and adapters exist before show is
     * called.
     */
    private OYChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private OYChooseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    public OYChooseDialog(Context context) {
        this(context, R.style.BottomDialogStyle);
    }


    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.popu_oy_choose, null);
        // Setting the minimum width to the screen width makes the bottom dialog span the whole
        // width.
        view.setMinimumWidth(SystemConfig.getScreenWidth(context));
        setContentView(view);
        Window dialogWindow = getWindow();
        // 设置位置
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        dialogWindow.setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置偏移量
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // One payment dialog is made here and reused for every payment; setOYGoodsActPresenter and
        // close reach it through this field.
        oyPayDialog = new OYPayDialog(context);
        // These lookups depend on setContentView above; before it, findViewById on the dialog
        // returns null.
        numberPickView = (NumberPickView) findViewById(R.id.bpv_count);
        txtChoosedSize = (TextView) findViewById(R.id.txt_choosed_size);
        toPayView = findViewById(R.id.btn_to_pay);
        boxChooseSize = findViewById(R.id.box_choose_size);
        txtMoney = (TextView) findViewById(R.id.txt_money);
        numberPickView.setOnCountChangeListener(this);
        gridView = (GridView) findViewById(R.id.grid_count);
        listView = (ListView) findViewById(R.id.list_size);

        imgvOpenIn = findViewById(R.id.imgv_open_in);

        countAdapter = new CountAdapter();
        gridView.setAdapter(countAdapter);
        // The grid and the list share this dialog as item listener, and onItemClick tells them
        // apart by the parent view.
        gridView.setOnItemClickListener(this);

        sizeAdapter = new SizeAdapter();
        listView.setAdapter(sizeAdapter);
        listView.setOnItemClickListener(this);

        boxChooseSize.setOnClickListener(this);

        toPayView.setOnClickListener(this);
    }

    public void setOYGoodsActPresenter(OYGoodsActPresenter oyGoodsActPresenter) {
        oyPayDialog.setOYGoodsActPresenter(oyGoodsActPresenter);

    }

    /**
     * Toggles the size list with an animation and turns the arrow to 180 degrees when open, back
     * to 0 when closed.
     */
    private void openOrClose() {
        if (isShowSizeBox) {
            isShowSizeBox = false;
            AnimUtils.startHide(listView);
            AnimUtils.startToRotation(imgvOpenIn, 0);
        } else {
            isShowSizeBox = true;
            AnimUtils.startShow(listView);
            AnimUtils.startToRotation(imgvOpenIn, 180);
        }
    }

    @Override
    public void onClick(View v) {
        // The size box opens only while a size is set, which after show means the entity had at
        // least one size.
        if (v == boxChooseSize) {
            if (itemOYSizeList != null) {
                openOrClose();
            }
        } else if (v == toPayView) {
            if (itemOYSizeList == null) {
                new ShowMsgManager(context).showToastMsg(context.getString(R.string.chose_size));
            } else {
                // A count of 0 comes from show finding no places left, so payment is refused with
                // a toast.
                int count = numberPickView.getCount();
                if (count <= 0) {
                    new ShowMsgManager(context).showToastMsg(context.getString(R.string.not_less_than_one));
                } else {
                    // This dialog closes first, then the pay dialog gets the entity, the chosen
                    // size and the count.
                    dismiss();
                    oyPayDialog.show(onedollarEntity, itemOYSizeList, count);
                }

            }

        }
    }

    public void close() {
        dismiss();
        oyPayDialog.dismiss();
    }


    @Override
    public void onCountChanged() {
        // Price is count times the user unit price, made into text for PriceUtil; this depends on
        // show having set onedollarEntity.
        txtMoney.setText(PriceUtil.formatPrice("" + numberPickView.getCount() * onedollarEntity.getUserUnitPrice()));
    }

    public void show(OnedollarEntity onedollarEntity) {
        this.onedollarEntity = onedollarEntity;
        // Clears the earlier selection so a reused dialog starts with no size and a collapsed
        // list.
        itemOYSizeList = null;
        txtChoosedSize.setText("");
        isShowSizeBox = false;
        listView.setVisibility(View.GONE);
        //计算能买数量
        //需求：库存和每人限购
        int applyedNumber = Integer.parseInt(onedollarEntity.getActualAttendeeNumber());
        int targetNumber = Integer.parseInt(onedollarEntity.getTargetAttendNumber());
        // Remaining places are target minus joined; for example target 100, joined 97 and limit 5
        // give max = min(3, 5) = 3, while a limit of 0 or less sets no per-user cap.
        int syNumber = targetNumber - applyedNumber;
        int limitNumber = Integer.parseInt(onedollarEntity.getUserLimitCount());
        max = syNumber;
        if (limitNumber > 0)
            max = Math.min(max, limitNumber);
        //存在负库存情况(多人同时处理一件商品导致负库存)，要限制处理。
        if (max <= 0) {
            // With max at or below zero, for example target 10 and joined 12 giving -2, the picker
            // is held at 0 so the pay button refuses it.
            numberPickView.setMinCount(0);
            numberPickView.setMaxCount(0);
            numberPickView.setCount(0);
        } else {
            numberPickView.setMinCount(1);
            numberPickView.setMaxCount(max);
            numberPickView.setCount(1);
        }

        // Grid entries come from a comma-separated string, so "1,5,10" gives three entries; a null
        // or empty string, or one made only of commas (which splits to no entries), leaves the
        // grid's earlier data in place.
        String selectableNumber = onedollarEntity.getSelectableNumber();
        if (!TextUtils.isEmpty(selectableNumber)) {
            String[] cmds = selectableNumber.split(",");
            List<String> countDatas = Arrays.asList(cmds);
            if (!countDatas.isEmpty()) {
                countAdapter.setData(countDatas);
            }
        }

        // The first size is chosen in advance so payment can go ahead without opening the list;
        // with no sizes itemOYSizeList stays null and payment is refused.
        List<ItemOYSizeList> itemOYSizeLists = onedollarEntity.getListSize();
        if (itemOYSizeLists != null && !itemOYSizeLists.isEmpty()) {
            itemOYSizeList = itemOYSizeLists.get(0);
            txtChoosedSize.setText(itemOYSizeList.getSize());
            sizeAdapter.setData(itemOYSizeLists);
        }


        super.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == listView) {
            // Picking a row replaces the chosen size and collapses the list through openOrClose.
            itemOYSizeList = (ItemOYSizeList) sizeAdapter.getItem(position);
            txtChoosedSize.setText(itemOYSizeList.getSize());
            openOrClose();
        } else if (parent == gridView) {
            // Each grid entry should parse as an integer; an entry that does not is ignored, as
            // CountAdapter also tolerates it when drawing.
            int count;
            try {
                count = Integer.parseInt(countAdapter.getItem(position).toString());
            } catch (NumberFormatException e) {
                return;
            }
            // A grid value above max is ignored, matching the disabled look CountAdapter gives it;
            // with max 3, tapping 5 leaves the picker as it was.
            if (max >= count) {
                numberPickView.setCount(count);
            }

        }
    }

    class SizeAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is a padded TextView built in code on every call; convertView is not
            // reused.
            TextView textView = new TextView(parent.getContext());
            int p = SystemConfig.dip2px(parent.getContext(), 15);
            textView.setPadding(p, p, p, p);
            ItemOYSizeList itemOYSizeList = (ItemOYSizeList) getItem(position);
            textView.setText(itemOYSizeList.getSize());

            return textView;
        }
    }

    class CountAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is inflated anew and enabled only when its number is at most max; a
            // non-numeric entry is left as inflated.
            TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oy_count_grid, parent, false);
            String itemCount = getItem(position).toString();
            textView.setText(itemCount);
            try {
                int count = Integer.parseInt(itemCount);
                textView.setEnabled(max >= count);
            } catch (Exception e) {
            }

            return textView;
        }
    }
}
