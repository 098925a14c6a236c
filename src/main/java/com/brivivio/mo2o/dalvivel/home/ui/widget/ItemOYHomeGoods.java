/*
 * Shows one goods row with name, picture and a status area that is either a countdown or a
 * progress bar with a joined mark. setData stores the entity and renders it through setStatus,
 * which records the status it drew in oldStatus. While the view is attached, a NotifyManager
 * listener under "OY_HOME_LIST_TIMEING" re-reads the same entity on each update. It redraws fully
 * when the status differs from oldStatus, moves the countdown on, or refreshes progress. When the
 * countdown runs out, it changes the entity's status itself.
 */
package com.brivivio.mo2o.dalvivel.home.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appframe.view.progressbar.ColorProgressBar;
import app.widget.progress.AnimatedProgressBar;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;

public class ItemOYHomeGoods extends RelativeLayout implements AnimatedProgressBar.ProgressListener {


    TextView txtGoodsName;
    ImageView imgGoodsPic;
    TextView cdActReady;
    ColorProgressBar colorProgressBar;
    private TextView txtProgress;
    View icApplyed;

    View boxCdActReady;
    View boxTxtActProgress;


    /**
     * Last entity bound; the update listener reads and changes it, and does nothing until setData
     * has run.
     */
    ItemHomeGoodsEntity itemHomeGoodsEntity;

    public ItemOYHomeGoods(Context context) {
        super(context);
        init();
    }

    public ItemOYHomeGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemOYHomeGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemOYHomeGoods(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_oy_home_goods, this, true);
        txtGoodsName = (TextView) findViewById(R.id.txt_goods_name);
        imgGoodsPic = (ImageView) findViewById(R.id.img_goods_pic);
        cdActReady = (TextView) findViewById(R.id.cd_act_ready_time);
        colorProgressBar = (ColorProgressBar) findViewById(R.id.pb_act_apply);
        // Each value reported by the bar is mirrored into txtProgress through onProgressChanged.
        colorProgressBar.setOnProgressListener(this);
        txtProgress = (TextView) findViewById(R.id.txt_act_progress);
        icApplyed = findViewById(R.id.ic_applyed);

        boxCdActReady = findViewById(R.id.box_cd_act_ready_time);
        boxTxtActProgress = findViewById(R.id.box_txt_act_progress);



    }

    public void setData(ItemHomeGoodsEntity itemHomeGoodsEntity) {
        this.itemHomeGoodsEntity = itemHomeGoodsEntity;
        txtGoodsName.setText(itemHomeGoodsEntity.getGoods_name());

        ImageLoader.display(getContext(), imgGoodsPic, itemHomeGoodsEntity.getGoods_small_image()
                , 0, 300,300,null);

        setStatus(itemHomeGoodsEntity);

    }

    /**
     * Status drawn by the last setStatus; the listener compares against it so a full redraw
     * happens only when the entity's status has changed.
     */
    String oldStatus = "";
    private void setStatus(ItemHomeGoodsEntity itemHomeGoodsEntity) {

        String status = itemHomeGoodsEntity.getOne_dollar_status();
        this.oldStatus = status;
        // Status "1", ignoring case, shows the countdown with the bar reset to 0; any other value,
        // null included, takes the progress branch.
        if ("1".equalsIgnoreCase(status)) {//about to start ing
            boxCdActReady.setVisibility(VISIBLE);
            boxTxtActProgress.setVisibility(GONE);
            colorProgressBar.setCurrent(0, false);
            cdActReady.setText(TimeUtil.timeMillisFormat(itemHomeGoodsEntity.getNewTimeSpan()));
            icApplyed.setVisibility(GONE);
        } else {
            boxCdActReady.setVisibility(GONE);
            boxTxtActProgress.setVisibility(VISIBLE);
            // Progress must be a decimal integer string, or parseInt throws NumberFormatException.
            colorProgressBar.setCurrentValues(Integer.parseInt(itemHomeGoodsEntity.getTake_part_in_progress()));
            // The joined mark is hidden only for "0"; any other value, null included, shows it.
            icApplyed.setVisibility("0".equalsIgnoreCase(itemHomeGoodsEntity.getIs_take_part_in()) ? GONE : VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(float curValuesPs, float curValues) {
        // The first value is cut to an int for display, e.g. 37.8 shows "37".
        txtProgress.setText("" + (int) curValuesPs);
    }


    NotifyManager.OnUpdateUIListener onUpdateListener = new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object t) {
            if(null !=itemHomeGoodsEntity){
                String status = itemHomeGoodsEntity.getOne_dollar_status();
                // A status changed by the data since the last draw gets a full redraw instead of
                // an in-place update.
                if(!oldStatus.equalsIgnoreCase(status)){
                    setStatus(itemHomeGoodsEntity);
                }else {
                    if("1".equalsIgnoreCase(status)){//about to start ing
                        long newTimeSpan = itemHomeGoodsEntity.getNewTimeSpan();
                        // Once the remaining time is zero or less, the entity is set to "2" and
                        // redrawn in progress mode; setStatus then records "2", so later updates
                        // take the progress branch.
                        if(newTimeSpan <= 0){
                            itemHomeGoodsEntity.setOne_dollar_status("2");
                            setStatus(itemHomeGoodsEntity);
                        }else {
                            cdActReady.setText(TimeUtil.timeMillisFormat(newTimeSpan));
                        }
                    }else {
                        // Same non-countdown status: progress and joined mark are re-applied on
                        // every update, so field changes show without a rebind, here through
                        // setCurrent with true instead of setCurrentValues.
                        colorProgressBar.setCurrent(Integer.parseInt(itemHomeGoodsEntity.getTake_part_in_progress()),true);
                        icApplyed.setVisibility("0"
                                .equalsIgnoreCase(itemHomeGoodsEntity.getIs_take_part_in()) ? GONE : VISIBLE);
                    }
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and removed in onDetachedFromWindow, so only rows on
        // screen get updates.
        NotifyManager.addUpdateListener("OY_HOME_LIST_TIMEING", onUpdateListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        NotifyManager.removeUpdateListener(onUpdateListener);
        super.onDetachedFromWindow();
    }
}
