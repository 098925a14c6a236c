/*
 * Sort and filter bar for a goods list, with hot, new and price sort buttons and a filter button.
 * nowSort always points at one of the prebuilt SortModelEntity instances, and the code compares
 * them by identity. A click on a sort button updates the selection state and the price arrow, then
 * notifies wayChangeListener, unless it reselects the sort already in use. setScreenView must be
 * called before the filter button is tapped, because onClick and setScreenData both use
 * screenView.
 */
package com.brivivio.mo2o.goods.goodslist.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodlist.SortModelEntity;
import com.brivivio.mo2o.goods.goodslist.widgit.screen.ScreenView;

import app.core.MainApplication;

import java.util.List;

public class GoodsListToolbar extends FrameLayout implements View.OnClickListener
{

    public interface OnWayChangeListener
    {
        void onWayChanged();
    }

    public View screenButton;

    public View hotSortView;
    public View newSortView;
    public TextView priceSortView;

    public OnWayChangeListener wayChangeListener;

    /**
     * The new-sort button maps to shelvesDateSort. newProductSort is used only by
     * selectDefaultSort.
     */
    public SortModelEntity newProductSort;
    public SortModelEntity salesVolumeSort;
    public SortModelEntity priceIncreaseSort;
    public SortModelEntity priceDecreaseSort;
    //当前排序
    public SortModelEntity nowSort;
    public SortModelEntity shelvesDateSort;// 上架日期

    public ScreenView screenView;

    /**
     * Remembers the price direction. selectSalesSort and selectDefaultSort reset it to true, but
     * hot and new clicks leave it as it is.
     */
    public boolean ascending = true;

    public GoodsListToolbar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GoodsListToolbar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
        newProductSort = new SortModelEntity(MainApplication.getInstance().getResources().getString(R.string.new_products), " ", "asc");
        this.shelvesDateSort = new SortModelEntity(MainApplication.getInstance().getString(R.string.shelves_date), "on_sale_time", "desc");
        salesVolumeSort = new SortModelEntity(MainApplication.getInstance().getString(R.string.sales_volume), "salesVolume", "desc");
        priceIncreaseSort = new SortModelEntity(MainApplication.getInstance().getString(R.string.price_increase), "shop_price", "asc");
        priceDecreaseSort = new SortModelEntity(MainApplication.getInstance().getString(R.string.price_decrease), "shop_price", "desc");
        // initView runs before the sort entities are built, so selectSalesSort inside it set
        // nowSort to null. This line restores the sales-volume default.
        nowSort = salesVolumeSort;
    }

    public final void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_goodslist_toolbar, this, true);

        screenButton = findViewById(R.id.btn_screen);
        screenButton.setOnClickListener(this);
        hotSortView = findViewById(R.id.goods_hot_sort);
        hotSortView.setOnClickListener(this);
        newSortView = findViewById(R.id.goods_new_sort);
        newSortView.setOnClickListener(this);
        priceSortView = (TextView) findViewById(R.id.goods_price_sort);
        priceSortView.setOnClickListener(this);

        selectSalesSort();
    }

    public void selectSalesSort()
    {
        nowSort = salesVolumeSort;
        hotSortView.setSelected(true);
        newSortView.setSelected(false);
        priceSortView.setSelected(false);
        ascending = true;
        priceSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_p_sort_n, 0);
    }

    public void selectDefaultSort()
    {
        // Unlike the sales default, this leaves no button highlighted.
        nowSort = newProductSort;// 新品排序
        hotSortView.setSelected(false);
        newSortView.setSelected(false);
        priceSortView.setSelected(false);
        ascending = true;
        priceSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_p_sort_n, 0);
    }

    public SortModelEntity getNowGoodsSort()
    {
        return nowSort;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btn_screen)
        {
            screenView.show();
        }
        else
        {
            if (v.getId() == R.id.goods_hot_sort)
            {
                hotSortView.setSelected(true);
                newSortView.setSelected(false);
                priceSortView.setSelected(false);
                // Tapping the active sort again updates the highlight but returns before the
                // listener is notified, so the list does not reload.
                if (nowSort == salesVolumeSort) return;
                nowSort = salesVolumeSort;

                priceSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_p_sort_n, 0);
            }
            else if (v.getId() == R.id.goods_new_sort)
            {

                hotSortView.setSelected(false);
                newSortView.setSelected(true);
                priceSortView.setSelected(false);
                if (nowSort == shelvesDateSort) return;
                nowSort = shelvesDateSort;// 上架日期排序
                priceSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_p_sort_n, 0);
            }
            else if (v.getId() == R.id.goods_price_sort)
            {

                hotSortView.setSelected(false);
                newSortView.setSelected(false);
                priceSortView.setSelected(true);
                // Already sorting by price, so each tap flips the direction and swaps the up and
                // down arrow.
                if (nowSort == priceIncreaseSort || nowSort == priceDecreaseSort)
                {
                    if (ascending) //以前是升序点一下，变为降序
                    {
                        ascending = false;
                        priceSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_p_sort_down, 0);
                        nowSort = priceDecreaseSort;
                    }
                    else //以前是降序点一下，变为升序
                    {
                        ascending = true;
                        priceSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_p_sort_up, 0);
                        nowSort = priceIncreaseSort;
                    }
                }
                else
                {
                    // Coming from another sort, the last price direction is restored. For example,
                    // price descending, then hot, then price gives descending again, because the
                    // hot click did not change ascending.
                    if (ascending)
                    {
                        priceSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_p_sort_up, 0);
                        nowSort = priceIncreaseSort;
                    }
                    else
                    {
                        priceSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.in_p_sort_down, 0);
                        nowSort = priceDecreaseSort;
                    }
                }

            }
            // Reached for every sort change, including the first tap on price.
            if (wayChangeListener != null)
            {
                wayChangeListener.onWayChanged();
            }
        }
    }

    public void setOnWayChangeListener(OnWayChangeListener wayChangeListener)
    {
        this.wayChangeListener = wayChangeListener;
    }

    public void setScreenData(List<?> datas)
    {
        screenView.setData(datas);
    }

    public void setScreenView(ScreenView screenView)
    {
        this.screenView = screenView;

        // The filter view is given the toolbar's filter button.
        screenView.setBtn(screenButton);
    }
}
