/*
 * Side filter panel that lists option groups and reports the user's choices. setData feeds a list
 * of groups to ScreenAdapter, which renders each group as an ItemGroupView over the same item
 * objects, so selections made in the grids are read back here. Reset clears every item's flag;
 * confirm gathers all selected items, hides the panel and hands them to OnCloneListener. show and
 * hide fade a translucent backdrop and slide the content view in or out, with the show flag
 * guarding the delayed slide-in.
 */
package com.brivivio.mo2o.ui.widget.goodslist.screen;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import appframe.utils.AnimUtils;
import appframe.utils.SystemConfig;
import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.utils.NetLogUtil;
import com.brivivio.mo2o.core_model.good.goodlist.property.GroupDataItf;
import com.brivivio.mo2o.core_model.good.goodlist.property.ItemPropertyItf;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class ScreenView extends FrameLayout implements View.OnClickListener {
    ListView listView;
    Context context;
    /**
     * Backdrop colour whose alpha is animated between 0 and 255 by show and hide.
     */
    ColorDrawable colorDrawable;
    /**
     * Optional external toggle whose selected state is kept in step with the panel's visibility.
     */
    View btn;
    View view;
    ScreenAdapter mAdapter;
    OnCloneListener onCloneListener;
    /**
     * Panel content that slides; the rest of this frame acts as the backdrop.
     */
    View cevView;
    View empytView;
    View box_btn;
    public ScreenView(Context context) {
        this(context, null);
    }

    public ScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScreenView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with attachToRoot false and added by hand, so view is the inflated root itself
        // and can take the backdrop drawable.
        view = LayoutInflater.from(context).inflate(R.layout.veiw_group_grid, this, false);
        addView(view);


        cevView = findViewById(R.id.view_cev);

        colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.translucence_5));

        // Starts fully transparent, matching the hidden state.
        colorDrawable.setAlpha(0);
        view.setBackgroundDrawable(colorDrawable);

        listView = (ListView) findViewById(R.id.listView);
        empytView = findViewById(R.id.empyt_view);
        Button btnReset = (Button) findViewById(R.id.btn_reset);
        Button btnClone = (Button) findViewById(R.id.btn_confirm);
        box_btn = findViewById(R.id.box_btn);

        btnReset.setOnClickListener(this);
        btnClone.setOnClickListener(this);

        setFocusable(true);


        mAdapter = new ScreenAdapter();
        listView.setAdapter(mAdapter);

        // Tapping the backdrop closes the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Must follow setOnClickListener, which turns clickable on; it stays off while hidden so
        // the frame ignores taps until show enables it.
        setClickable(false);
    }

    private List<?> mDataList;

    /**
     * A null or empty list hides the action buttons and shows the empty view instead.
     */
    public void setData(List<?> datas) {
        mDataList = datas;

        if (mDataList != null && !mDataList.isEmpty()) {
            box_btn.setVisibility(VISIBLE);
            empytView.setVisibility(GONE);
        }else{
            box_btn.setVisibility(GONE);
            empytView.setVisibility(VISIBLE);
        }

        mAdapter.setData(mDataList);
    }

    /**
     * Reuses recycled rows as ItemGroupView; each bind calls setData, which builds a new grid
     * adapter for that group.
     */
    class ScreenAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemGroupView itemScreen = (ItemGroupView) (convertView == null ? new ItemGroupView(parent.getContext()) : convertView);
            Object object = getItem(position);
            if (object instanceof GroupDataItf) {
                GroupDataItf groupData = (GroupDataItf) object;
                itemScreen.setData(groupData);
            }
            return itemScreen;
        }
    }

    public void setOnCloneListener(OnCloneListener onCloneListener) {
        this.onCloneListener = onCloneListener;
    }

    public interface OnCloneListener {
        void onClone(List<ItemPropertyItf> newDatas);
    }

    @Override
    public void onClick(View v) {
        // With no data, either button just closes the panel.
        if (mDataList == null) {
            hide();
            return;
        }

        switch (v.getId()) {
            case R.id.btn_reset:
                for (int i = 0; i < mDataList.size(); i++) {
                    Object objectDatas = mDataList.get(i);
                    if (objectDatas instanceof GroupDataItf) {
                        GroupDataItf groupData = (GroupDataItf) objectDatas;
                        List<?> datas = groupData.getData();
                        for (int j = 0; j < datas.size(); j++) {
                            Object data = datas.get(j);
                            if (data instanceof ItemPropertyItf) {
                                ItemPropertyItf itemProperty = (ItemPropertyItf) data;
                                itemProperty.setSelect(false);
                            }
                        }
                    }
                }
                // Rebinds the visible groups so their grids redraw with every option cleared.
                mAdapter.notifyDataSetChanged();

                // The cast requires the hosting context to be a Mo2oActivity.
                NetLogUtil.getInstance().writePage(((Mo2oActivity)getContext()), "商品列表筛选取消","","","","");

                break;
            case R.id.btn_confirm:
                // Selected items are collected in group order, then item order, across all groups.
                List<ItemPropertyItf> newDatas = new ArrayList<>();
                for (int i = 0; i < mDataList.size(); i++) {
                    Object objectDatas = mDataList.get(i);
                    if (objectDatas instanceof GroupDataItf) {
                        GroupDataItf groupData = (GroupDataItf) objectDatas;
                        List<?> datas = groupData.getData();
                        for (int j = 0; j < datas.size(); j++) {
                            Object data = datas.get(j);
                            if (data instanceof ItemPropertyItf) {
                                ItemPropertyItf itemProperty = (ItemPropertyItf) data;
                                if (itemProperty.isSelect()) {
                                    newDatas.add(itemProperty);
                                }
                            }
                        }
                    }
                }
                // Hides before invoking the listener, so the callback runs with the panel already
                // closing.
                hide();
                if (onCloneListener != null) {
                    onCloneListener.onClone(newDatas);
                }

                NetLogUtil.getInstance().writePage(((Mo2oActivity)getContext()), "商品列表筛选确认","","","","");

                break;
        }
    }

    /**
     * Read by the delayed slide-in; a hide within 300 ms clears it, so that slide never starts.
     */
    boolean show = false;

    public void show() {
        if (btn != null) {
            btn.setSelected(true);
        }
        show = true;
        cevView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!show) {
                    return;
                }
                AnimUtils.sildeInToRight(cevView);

                // Start offset is the screen width minus 100 dp in pixels: a 1080 px screen at
                // density 3 gives 1080 - 300 = 780.
                int startX = SystemConfig.getScreenWidth(getContext()) - SystemConfig.dip2px(getContext(), 100);
                AnimUtils.sildeX(cevView, startX, 0, 300, true);
            }
        }, 300);

        // Fades the backdrop in over 300 ms, starting right away rather than after the delay.
        ObjectAnimator.ofInt(colorDrawable, "alpha", 0, 255).setDuration(300).start();

        // Enables backdrop taps now that the panel is open.
        setClickable(true);
    }

    public void hide() {
        if (btn != null) {
            btn.setSelected(false);
        }
        show = false;
        AnimUtils.sildeOutToRight(cevView);
        // The fade-out runs at once, without the delay used by show.
        ObjectAnimator.ofInt(colorDrawable, "alpha", 255, 0).setDuration(300).start();
        setClickable(false);
    }

    public boolean isShow() {
        return show;
    }

    public void setBtn(View btn) {
        this.btn = btn;
    }
}
