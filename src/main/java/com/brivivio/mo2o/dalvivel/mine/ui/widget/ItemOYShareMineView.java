/*
 * Builds one row of the user's own share list by inflating a layout and filling it from a
 * MineShareEntity: goods name, expandable text, a date label and a photo grid. Every constructor
 * calls init, which looks up the child views once and installs a click delegate on the grid that
 * opens a photo preview. setData must come after construction; it rebinds every widget on each
 * call. The date shows either a single same-day label or a month and day pair split from the
 * formatted share time.
 */
package com.brivivio.mo2o.dalvivel.mine.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrilor.photopicker.activity.PhotoPreviewActivity;
import com.calrilor.photopicker.widget.NinePhotoLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.ShareImageEntity;
import com.brivivio.mo2o.ui.widget.OpenCloseTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemOYShareMineView extends LinearLayout {
    NinePhotoLayout bgaNinePhotoLayout;
    OpenCloseTextView openCloseTextView;
    private TextView txtDay;
    private TextView txtMonth;
    private TextView txtGoodsName;
    private LinearLayout linTimeBox;
    private TextView txtToday;

    public ItemOYShareMineView(Context context) {
        super(context);
        init();
    }

    public ItemOYShareMineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemOYShareMineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemOYShareMineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_oy_share_mine, this, true);
        openCloseTextView = (OpenCloseTextView) findViewById(R.id.opanclose_textview);
        bgaNinePhotoLayout = (NinePhotoLayout) findViewById(R.id.moment_photos);
        // Tapping a photo opens a single-photo preview of the clicked image when the grid holds
        // one item, or a multi-photo preview starting at the clicked position when it holds more.
        // An empty grid starts no activity.
        bgaNinePhotoLayout.setDelegate(new NinePhotoLayout.Delegate() {
            @Override
            public void onClickItem(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

                if (ninePhotoLayout.getItemCount() == 1) {
                    getContext().startActivity(PhotoPreviewActivity.newSingleIntent(getContext(), null, ninePhotoLayout.getCurrentClickItem()));
                } else if (ninePhotoLayout.getItemCount() > 1) {
                    getContext().startActivity(PhotoPreviewActivity.newMultipleIntent(getContext(), null, ninePhotoLayout.getData(), ninePhotoLayout.getCurrentClickItemPosition()));
                }
            }

            @Override
            public boolean onLongClickItem(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                // Returning false leaves the long press unconsumed, so it has no effect here.
                return false;
            }
        });


        txtDay = (TextView) findViewById(R.id.txt_day);
        txtMonth = (TextView) findViewById(R.id.txt_month);
        txtGoodsName = (TextView) findViewById(R.id.txt_goods_name);
        txtToday = (TextView) findViewById(R.id.txt_today);
        linTimeBox = (LinearLayout) findViewById(R.id.lin_time_box);

    }


    public void setData(MineShareEntity entity) {
        txtGoodsName.setText(entity.get_goods_name());
        openCloseTextView.setCev(entity);

        // The stored share time is parsed with the year-to-second pattern before it is turned into
        // display text.
        Date date = TimeUtil.getDate(entity.get_format_share_time(), TimeUtil.F_N_YYYYMMddHHMMSS);
        String dayName = "今天";
        // The result is either the dayName label passed in, or dated text that the else branch
        // splits on a dot. For example, "3.15" gives month "3" and day "15". Text without a dot
        // makes strs[1] throw ArrayIndexOutOfBoundsException.
        String time = TimeUtil.getLogicTime(date, dayName, TimeUtil.F_ZN_Mdd);
        if (time.equalsIgnoreCase("今天")) {
            // The single label and the month and day box are always shown one at a time, so a
            // recycled row never shows both.
            txtToday.setVisibility(VISIBLE);
            linTimeBox.setVisibility(GONE);
            txtToday.setText(time);
        } else {
            txtToday.setVisibility(GONE);
            linTimeBox.setVisibility(VISIBLE);
            String[] strs = time.split("\\.");
            txtMonth.setText(strs[0]);
            txtDay.setText(strs[1]);
        }
        ArrayList<String> ss = new ArrayList<>();
        List<ShareImageEntity> data = entity.get_share_image_array();
        // Every share image path is collected in order; a null image array gives an empty grid.
        if (data != null)
        for (ShareImageEntity imageEntity : data) {
            ss.add(imageEntity.get_image_path());
        }
        // The grid is replaced on every bind, so a reused row never keeps the previous entity's
        // photos.
        bgaNinePhotoLayout.setData(ss);
    }
}
