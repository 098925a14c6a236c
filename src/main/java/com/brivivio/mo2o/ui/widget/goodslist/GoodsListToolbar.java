/*
 * The goods-list toolbar holds a sort button, a filter button and an app/shop switch. It listens
 * to SortPopu, ScreenView and SwitchAppShopView, and passes each of their changes on to the one
 * OnWayChangeListener. The filter panel is created elsewhere and must be handed in through
 * setScreenView before the filter button is clicked or setScreenData is called.
 */
package com.brivivio.mo2o.ui.widget.goodslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodlist.SortModelEntity;
import com.brivivio.mo2o.core_model.good.goodlist.property.ItemPropertyItf;
import com.brivivio.mo2o.ui.popu.SortPopu;
import com.brivivio.mo2o.ui.widget.goodslist.screen.ScreenView;

import java.util.List;

/**
 * This class is the listener for the sort popup, the filter panel and the app/shop switch, so one
 * object receives all three kinds of change.
 */
public class GoodsListToolbar extends FrameLayout implements View.OnClickListener, SortPopu.OnSortChangeListener,
        ScreenView.OnCloneListener, SwitchAppShopView.OnChangedSelectListener {

    public interface OnWayChangeListener {
        void onIsAppChange(boolean isApp);

        void onSortChange(SortModelEntity sm);

        void onFilterChange(List<ItemPropertyItf> properts);
    }


    View btnScreen;
    TextView btnSrot;
    SortPopu sortPopu;
    SwitchAppShopView switchAppShopView;
    OnWayChangeListener onWayChangeListener;
    ScreenView screenView;

    public GoodsListToolbar(Context context) {
        this(context, null);
    }

    public GoodsListToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_goodslist_toolbar, this, true);
        btnScreen = findViewById(R.id.btn_screen);
        btnSrot = (TextView) findViewById(R.id.btn_sort);
        switchAppShopView = (SwitchAppShopView) findViewById(R.id.switch_appshop_view);
        btnScreen.setOnClickListener(this);
        btnSrot.setOnClickListener(this);
        sortPopu = new SortPopu(getContext());
        sortPopu.setOnSortChangeListener(this);
        switchAppShopView.setOnChangedSelectListener(this);
        // The sort button is shown as selected only while the popup is open. Dismissing the popup
        // clears that state.
        sortPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                btnSrot.setSelected(false);
            }
        });
    }

    public void setOnWayChangeListener(OnWayChangeListener onWayChangeListener) {
        this.onWayChangeListener = onWayChangeListener;
    }

    @Override
    public void onChangedSelect(boolean isChecked) {
        // Changes that arrive before a listener is set are dropped.
        if (onWayChangeListener != null) {
            onWayChangeListener.onIsAppChange(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are told apart by view id, so the ids in the layout must match R.id.btn_sort and
        // R.id.btn_screen.
        if (id == R.id.btn_sort) {
            btnSrot.setSelected(true);
            sortPopu.show(v);
        } else if (id == R.id.btn_screen) {
            screenView.show();
        }
    }

    /**
     * This gives the panel the filter button and makes this toolbar its close listener, so the
     * filters chosen come back through onClone.
     */
    public void setScreenView(ScreenView screenView) {
        this.screenView = screenView;
        this.screenView.setBtn(btnScreen);
        this.screenView.setOnCloneListener(this);
    }

    @Override
    public void onSortChange(SortModelEntity sortModel) {
        // The sort button's label is changed to the chosen mode before the listener is told.
        btnSrot.setText(sortModel.getName());
        if (onWayChangeListener != null) {
            onWayChangeListener.onSortChange(sortModel);
        }
    }

    @Override
    public void onClone(List<ItemPropertyItf> datas) {
        if (onWayChangeListener != null) {
            onWayChangeListener.onFilterChange(datas);
        }
    }

    /**
     * screenView must have been set already.
     */
    public void setScreenData(List<?> data) {
        screenView.setData(data);
    }
}
