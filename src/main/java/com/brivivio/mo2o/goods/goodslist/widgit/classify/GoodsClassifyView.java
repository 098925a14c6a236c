/*
 * Shows a horizontal strip of category tabs in an HTabIndicator, fed by the adapter field, which
 * builds each tab and draws an underline under the current one. setData copies the given items
 * into the items list and calls refresh. refresh picks the starting tab, which is the pending
 * enterCateId match or else the first tab. It shows the strip only when there are at least two
 * tabs, then selects that tab. Every selection, whether from refresh, a tab click or a choice in
 * the GoodsClassifyPopup, goes through selectItem, which moves the select flag from the old item
 * to the new one and then calls the Reloadable. onMeasure shows the more button and hands the
 * items to the popup only when the tabs are wider than this view.
 */
package com.brivivio.mo2o.goods.goodslist.widgit.classify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.tabview.indicator.HTabIndicator;

import com.brivivio.mo2o.R;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.picker.PickerAdapter;
import app.picker.PickerController;

import app.view.anim.ViewAnimUtils;
import app.core.MainApplication;
import app.goods.list.view.Reloadable;
import app.goods.classify.popup.GoodsClassifyPopup;

import bolts.Task;
import bolts.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目
 */
public class GoodsClassifyView extends LinearLayout implements View.OnClickListener {
    public HTabIndicator tabIndicator;
    public List<ClassifyItem> items;
    /**
     * The item currently flagged as selected; selectItem clears the flag on this one before
     * replacing it, so selections made through this view leave a single item flagged.
     */
    public ClassifyItem nowClassify;
    /**
     * Called at the end of every in-range selectItem without a null check, so setOnChangeListener
     * must run before setData is given a non-empty list.
     */
    public Reloadable changeListener;//数据刷新函数
    //自定义交互
    public View bgView;
    public View tipView;
    public View moreButton;
    /**
     * 自定义交互-所有的icon文字
     */
    public GoodsClassifyPopup popup;
    /**
     * Category id to open on the next refresh; indexOfEnterCate clears it whether or not it
     * matches, so it only affects one refresh.
     */
    public String enterCateId = null;

    /**
     * Set by selectItem before it calls reload: true for the animated scroll used by refresh,
     * false for jumps from a tab click or the popup, so the listener can read it through
     * isSmoothScroll during reload.
     */
    public boolean smoothScroll = true;

    public GoodsClassifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsClassifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns the adapter position whose id equals enterCateId ignoring case, or -1 when the id is
     * empty or not found; e.g. ids a, B, c with enterCateId b give 1. Every item's getId must be
     * non-null because equalsIgnoreCase is called on it.
     */
    public int indexOfEnterCate() {
        int count = adapter.getCount();
        if (!TextUtils.isEmpty(enterCateId)) {
            for (int i = 0; i < count; i++) {
                ClassifyItem _item = adapter.getItem(i);
                if (_item.getId().equalsIgnoreCase(enterCateId)) {
                    enterCateId = null;
                    return i;
                }
            }
        }
        enterCateId = null;
        return -1;
    }

    /**
     * Runs from the constructor; adapter, itemPadding and popupListener are declared further down,
     * but Java runs field initializers before the constructor body, so they are already set here.
     * The view starts GONE until refresh finds at least two items.
     */
    public final void init(final Context context) {
        setVisibility(GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_goodslist_classify, this, true);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(getResources().getColor(R.color.text_lightbg));
        mPaint.setStyle(Paint.Style.FILL);
        tabIndicator = (HTabIndicator) findViewById(R.id.item_box);
        tipView = findViewById(R.id.tip);
        bgView = findViewById(R.id.bg_g_f);
        moreButton = findViewById(R.id.btn_mroe);
        moreButton.setOnClickListener(this);
        popup = new GoodsClassifyPopup(context);
        popup.setDismissListener(popupListener);

        tabIndicator.setClipToPadding(false);
        tabIndicator.setShowItemCount(0);
        tabIndicator.setShowOffSetItem(1);
        tabIndicator.setLockType(PickerController.ALIGN_NEAREST);

        tabIndicator.setAdapter(adapter);
        // setData clears and refills this same list object instead of replacing it, so the list
        // handed to the adapter here is the one that holds the data.
        items = new ArrayList<>();
        adapter.setItems(items);
    }

    /**
     * With one item the view is hidden but selectItem(0) still runs, so the listener still
     * reloads; with no items selectItem rejects index 0 and nothing reloads.
     */
    public final void refresh() {
        int select = indexOfEnterCate();
        if (select < 0) {
            select = 0;
        }
        adapter.notifyDataSetChanged();
        if (adapter.getCount() > 1) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        selectItem(select, true);
        moreButton.setVisibility(moreButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 关闭popup时的回调
     */
    public GoodsClassifyPopup.OnDismissListener popupListener = new GoodsClassifyPopup.OnDismissListener() {

        // Undoes what onClick does on opening: re-enables the more button, slides the tabs back in
        // and the tip out, and turns the button back to 0 degrees, each over 200 ms.
        @Override
        public void onDismiss() {
            moreButton.setEnabled(true);
            AnimUtils.slideInFromBottom(tabIndicator, 200);
            AnimUtils.slideOutUp(tipView, 200);
            AnimUtils.rotateTo(moreButton, 0);
        }

    };

    /**
     * 点击效果
     */
    @Override
    public void onClick(View view) {

        if (view == moreButton) {//popup窗口展开
            if (popup.isShowing()) {// 详细分类的弹出框打开时
                return;
            }
            // The button stays disabled while the popup is open and is enabled again only by
            // popupListener on dismiss; the isShowing check above also drops clicks while it is
            // open.
            moreButton.setEnabled(false);
            AnimUtils.slideOutDown(tabIndicator, 200);
            AnimUtils.slideInFromTop(tipView, 200);
            AnimUtils.rotateTo(moreButton, 180);
            // showAt returns a bolts Task carrying the chosen position; a faulted or cancelled
            // task or a negative result leaves the selection unchanged, otherwise the tab is
            // selected without smooth scrolling.
            popup.showAt(GoodsClassifyView.this).continueWith(new Continuation<Integer, Object>() {

                @Override
                public Object then(Task<Integer> task) {
                    if (!task.isFaulted() && !task.isCancelled() && task.getResult() >= 0) {
                        selectItem(task.getResult(), false);
                    }
                    return null;
                }

            });
        }
    }

    /**
     * 测量宽度（主要为计算icon图标是否显示）
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width of the tab box content after the first measure pass; e.g. tabs totalling 900px in
        // a 720px-wide view overflow, so the more button and background appear and the popup gets
        // the items.
        int control = tabIndicator.getBox().getMeasuredWidth();

        if (control > getMeasuredWidth()) {//内容区域的宽度大于breadcrumb的宽度时
            moreButton.setVisibility(VISIBLE);
            bgView.setVisibility(VISIBLE);
            popup.setItems(items);
        } else {
            moreButton.setVisibility(GONE);
            bgView.setVisibility(GONE);
            popup.setItems(null);
        }
        // Measured again because the visibility changes above alter how much space these children
        // take, which the first pass did not see.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 数据替换
     *
     * @param datas 数据集合
     */

    public <T extends ClassifyItem> void setData(List<T> datas) {
        // Copies into the existing list; a null argument just empties it, after which refresh
        // hides the view.
        items.clear();
        if (datas != null) {
            items.addAll(datas);
        }
        refresh();
    }

    /**
     * 设置刷新数据类
     *
     * @param changeListener 刷新数据类
     */
    public void setOnChangeListener(Reloadable changeListener) {
        this.changeListener = changeListener;
    }


    /**
     * Out-of-range indexes, including every index when there are no items, are ignored and cause
     * no reload.
     */
    public final void selectItem(int index, boolean smooth) {
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }

        smoothScroll = smooth;
        if (smooth) {
            tabIndicator.scrollToItem(index);
        } else {
            tabIndicator.setCurrentItem(index, true);
        }
        if (nowClassify != null) {
            nowClassify.setSelect(false);
        }
        nowClassify = adapter.getItem(index);
        nowClassify.setSelect(true);
        // Runs after the flags change, so getNowClassify already returns the new item inside the
        // listener.
        changeListener.reload();
    }

    public ClassifyItem getNowClassify() {
        return nowClassify;
    }

    /**
     * Stored as each tab view's tag by createView so that applyProgress can reach both stacked
     * labels.
     */
    public class ItemHolder {
        public View normalText;
        public View selectedText;
    }

    /**
     * Tab data: setSelect is driven by selectItem, getName fills both labels of a tab and getId is
     * matched against enterCateId.
     */
    public interface ClassifyItem {
        boolean isSelect();

        void setSelect(boolean select);

        String getId();

        String getName();
    }

    public Paint mPaint;
    /**
     * Horizontal padding of each tab, 12dp in pixels; onDraw subtracts it on both sides so the
     * underline spans the text, not the padded tab.
     */
    public int itemPadding = DisplayUtils.dpToPx(MainApplication.getInstance(), 12);

    public PickerAdapter<ClassifyItem> adapter = new PickerAdapter<ClassifyItem>() {

        // Builds a filled bar measuredWidth minus twice itemPadding wide and lineWidth tall, with
        // its lower edge lineOffset above the origin. It then moves the origin so the bar is
        // centred on x near the indicator's bottom edge. E.g. measuredWidth 120 and itemPadding 24
        // give width 72, drawn from x-36 to x+36.
        @Override
        public void onDraw(Canvas canvas, float x, float measuredWidth) {
            float width = (measuredWidth - (2 * itemPadding));
            path.reset();
            path.moveTo(0, -lineOffset);
            path.lineTo(width, -lineOffset);
            path.lineTo(width, -lineOffset - lineWidth);
            path.lineTo(0, -lineOffset - lineWidth);
            path.close();
            canvas.save();
            canvas.translate(x - (width / 2), tabIndicator.getMeasuredHeight() + 1);
            canvas.drawPath(path, mPaint);
            canvas.restore();
        }

        public Path path = new Path();

        public int lineWidth = DisplayUtils.dpToPx(MainApplication.getInstance(), 1.5f);
        public int lineOffset = DisplayUtils.dpToPx(MainApplication.getInstance(), 6);

        @Override
        public void onItemClick(View item, int position) {
            selectItem(position, false);
        }

        // Cross-fades the two labels: progress 1 shows only the normal label, 0 only the selected
        // one, and 0.25 gives them alpha 0.25 and 0.75; null items are skipped.
        @Override
        public void applyProgress(View item, float progress) {
            if (item != null) {
                ItemHolder holder = (ItemHolder) item.getTag();
                ViewAnimUtils.setAlpha(holder.normalText, progress);
                ViewAnimUtils.setAlpha(holder.selectedText, 1 - progress);
            }
        }

        // Inflates a new tab on each call and fills both labels with the same name. The selected
        // label starts at alpha 0, so the tab shows its normal look until applyProgress changes
        // it.
        @Override
        public View createView(int position, ViewGroup parent, ClassifyItem itemData) {

            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_show_classify, tabIndicator.getBox(), false);
            TextView textN = (TextView) convertView.findViewById(R.id.txt_n);
            TextView textS = (TextView) convertView.findViewById(R.id.txt_s);
            textN.setText(itemData.getName());
            textS.setText(itemData.getName());
            ItemHolder holder = new ItemHolder();
            holder.normalText = textN;
            holder.selectedText = textS;
            ViewAnimUtils.setAlpha(textS, 0);
            convertView.setTag(holder);
            convertView.setPadding(itemPadding, 0, itemPadding, 0);
            return convertView;
        }

    };

    public boolean isSmoothScroll() {
        return smoothScroll;
    }

    /**
     * Has effect only if called before the next setData or refresh, since refresh consumes the
     * value.
     */
    public void setEnterCateId(String enterCateId) {
        this.enterCateId = enterCateId;
    }
}
