/*
 * Runs a slide-in filter panel over a dimmed background; setData loads a mixed list, and
 * GroupAdapter draws each GroupDataItf entry as a PropertyGroupView. show fades the background in
 * and, 300 ms later if still shown, slides the panel in from the right. hide reverses both, and a
 * tap that reaches this view itself hides it. Confirm gathers every selected ItemPropertyItf,
 * hides the panel, turns them into a ScreenModelEntity through PTreeHelper and calls the
 * OnCloneListener, which can read the result from getNowScreenModel. Reset only clears the
 * selection flags.
 */
package com.brivivio.mo2o.goods.goodslist.widgit.screen;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodlist.property.GroupDataItf;
import com.brivivio.mo2o.core_model.good.goodlist.property.ItemPropertyItf;
import com.brivivio.mo2o.core_model.good.goodlist.property.PTreeHelper;
import com.brivivio.mo2o.core_model.good.goodlist.property.ScreenModelEntity;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.list.ListAdapter2;

import com.nineoldandroids.animation.ObjectAnimator;
import app.visitlog.VisitLogManager;
import app.goods.property.group.PropertyGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品类页-深度筛选结果面板
 */
public class ScreenView extends FrameLayout implements View.OnClickListener {

    /**
     * Background of groupView whose alpha show and hide animate between 0 and 255 over 300 ms.
     */
    public ColorDrawable bgDrawable;
    /**
     * Button given through setBtn whose selected state follows show and hide; it may be null.
     */
    public View triggerView;
    public GroupAdapter adapter;
    public ScreenModelEntity screenModel;
    /**
     * Items shown in the list; only GroupDataItf entries, and within them only ItemPropertyItf
     * children, take part in clearing and confirming.
     */
    public List<?> data;
    public View slidePanel;
    public View groupView;
    public View boxBtn;
    public View emptyView;
    public OnCloneListener cloneListener;
    public ListView listView;
    public boolean shown = false;

    public ScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    // 取消选中
    public final void clearSelections() {
        // Walks each group and its children, skipping entries of other types; notifyDataSetChanged
        // rebinds the group views so the cleared flags show. screenModel is left unchanged.
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                Object obj = data.get(i);
                if (obj instanceof GroupDataItf) {
                    List<?> items = ((GroupDataItf) obj).getData();

                    for (int j = 0; j < items.size(); j++) {
                        Object comp = items.get(j);
                        if (comp instanceof ItemPropertyItf) {
                            ((ItemPropertyItf) comp).setSelect(false);
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void hide() {
        if (triggerView != null) {
            triggerView.setSelected(false);
        }
        shown = false;
        // 收起动画
        AnimUtils.slideOutRightDefault(slidePanel);
        // The fade-out runs alongside the panel slide; setClickable(false) afterwards stops the
        // emptied view from catching taps.
        ObjectAnimator ani = ObjectAnimator.ofInt(bgDrawable, "alpha", 255, 0);
        ani.setDuration(300);
        ani.start();
        setClickable(false);
    }

    public final void init(Context context) {
        // 主体
        groupView = LayoutInflater.from(context).inflate(R.layout.veiw_group_grid, this, false);
        // Inflated without attaching and then added, so the findViewById calls below search this
        // inflated layout.
        this.addView(groupView);

        // 滑动panel
        slidePanel = findViewById(R.id.view_cev);
        // 灰色背景
        bgDrawable = new ColorDrawable(context.getResources().getColor(R.color.translucence_5));
        // mutate keeps this alpha change on this drawable instance; starting at 0 means nothing is
        // dimmed until show.
        bgDrawable.mutate().setAlpha(0);
        groupView.setBackgroundDrawable(bgDrawable);

        listView = (ListView) findViewById(R.id.listView);
        emptyView = findViewById(R.id.empyt_view);

        // 按钮
        Button btnReset = (Button) findViewById(R.id.btn_reset);
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        boxBtn = findViewById(R.id.box_btn);
        btnReset.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        setFocusable(true);

        adapter = new GroupAdapter();
        listView.setAdapter(adapter);
        // setOnClickListener makes the view clickable, so the setClickable(false) below is needed
        // to keep it from catching taps while hidden; show turns it back on.
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hide();
            }
        });
        this.setClickable(false);
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * screenModel is replaced before the listener is called, so onClone sees the new model; an
     * empty list is still passed to PTreeHelper.
     */
    public final void applyScreenModel(List<ItemPropertyItf> array) {
        screenModel = PTreeHelper.getScreenModel(array);
        if (cloneListener != null) {
            cloneListener.onClone();
        }
    }

    /**
     * Unlike the reset button, this also drops the applied model, so getNowScreenModel returns
     * null afterwards.
     */
    public void resetAll() {
        clearSelections();
        screenModel = null;
    }

    /**
     * 显示
     */
    public void show() {
        if (triggerView != null) {
            triggerView.setSelected(true);
        }
        shown = true;
        // The slide waits 300 ms for the background fade; the shown check drops it if hide ran in
        // the meantime.
        slidePanel.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!shown) {
                    return;
                }
                // 展开动画
                AnimUtils.slideInFromRightDefault(slidePanel);
                // Start offset is screen width minus 100dp, e.g. 1080px minus 300px at density 3
                // gives 780, so the panel moves from 780 to 0 over 300 ms.
                int width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 100);
                AnimUtils.translateXFromTo(slidePanel, width, 0, 300, true);
            }
        }, 300);
        ObjectAnimator ani = ObjectAnimator.ofInt(bgDrawable, "alpha", 0, 255);
        ani.setDuration(300);
        ani.start();
        setClickable(true);
    }

    public ScreenModelEntity getNowScreenModel() {
        return screenModel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // 读取选中的东西
                List<ItemPropertyItf> selected = new ArrayList<>();
                if (null != data) {
                    for (int i = 0; i < data.size(); i++) {
                        Object obj = data.get(i);
                        if (obj instanceof GroupDataItf) {
                            List<?> items = ((GroupDataItf) obj).getData();

                            for (int j = 0; j < items.size(); j++) {
                                Object comp = items.get(j);
                                if (comp instanceof ItemPropertyItf) {
                                    ItemPropertyItf picker = ((ItemPropertyItf) comp);
                                    if (picker.isSelect()) {
                                        selected.add(picker);
                                    }
                                }
                            }
                        }
                    }
                }
                hide();
                applyScreenModel(selected);
                VisitLogManager.logPageVisit("EVENT_Filter_CLONE", "", "", "", "");
                break;
            // Clears flags only; the panel stays open and the last applied screenModel is kept
            // until confirm, setData or resetAll.
            case R.id.btn_reset:
                clearSelections();
                VisitLogManager.logPageVisit("EVENT_Filter_CLEAR", "", "", "", "");
                break;
        }
    }

    public void setBtn(View triggerView) {
        this.triggerView = triggerView;
    }

    /**
     * A null or empty list hides the reset and confirm box and shows the empty view instead; any
     * earlier screenModel is discarded.
     */
    public void setData(List<?> data) {
        this.data = data;
        if (null == data || data.isEmpty()) {
            boxBtn.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        } else {
            boxBtn.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        }

        adapter.setItems(this.data);
        screenModel = null;
    }

    public class GroupAdapter extends ListAdapter2 {

        /**
         * Reuses convertView as a PropertyGroupView when given one and binds it only when the item
         * is a GroupDataItf.
         */
        @Override
        public View getView(int postion, View convertView, ViewGroup grop) {
            PropertyGroupView view = null;
            if (null == convertView) {
                view = new PropertyGroupView(grop.getContext());
            } else {
                view = (PropertyGroupView) convertView;
            }
            Object obj = getItem(postion);
            if (obj instanceof GroupDataItf) {
                view.bind((GroupDataItf) obj);
            }
            return view;
        }

    }

    public void setOnCloneListener(OnCloneListener l) {
        cloneListener = l;
    }

    /**
     * Called after each confirm, once screenModel holds the new result.
     */
    public interface OnCloneListener {
        void onClone();
    }

}
