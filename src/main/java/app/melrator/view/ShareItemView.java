/*
 * Draws one shared post: goods name, expandable text, a date badge and a photo grid. initViews
 * inflates the layout once and wires grid taps to the photo preview screen. setData then fills
 * each part from a MineShareEntity, choosing between a today label and separate month and day
 * texts. It also turns the entity's image entries into a list of paths for the grid.
 */
package app.melrator.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util3.DateUtils;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.ShareImageEntity;
import com.brivivio.mo2o.ui.widget.OpenCloseTextView;
import com.calrilor.photopicker.activity.PhotoPreviewActivity;
import com.calrilor.photopicker.widget.NinePhotoLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareItemView extends LinearLayout {

    public OpenCloseTextView expandText;
    public NinePhotoLayout photoLayout;
    public TextView dayText,monthText;
    public LinearLayout timeBox;
    public TextView goodsNameText;
    public TextView todayText;


    public ShareItemView(Context context) {
        super(context);
        initViews();

    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_oy_share_mine, this, true);
        expandText = (OpenCloseTextView) findViewById(R.id.opanclose_textview);
        photoLayout = (NinePhotoLayout) findViewById(R.id.moment_photos);
       // With one photo, the single preview opens on the clicked item. With more than one, the
       // multiple preview opens on the whole set at the clicked position. An empty grid opens
       // nothing.
       photoLayout.setDelegate(new NinePhotoLayout.Delegate() {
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
               // Returning false leaves long presses unhandled.
               return false;
           }
       });
        dayText = (TextView) findViewById(R.id.txt_day);
        monthText = (TextView) findViewById(R.id.txt_month);
        goodsNameText = (TextView) findViewById(R.id.txt_goods_name);
        todayText = (TextView) findViewById(R.id.txt_today);
        timeBox = (LinearLayout)findViewById(R.id.lin_time_box);


    }

    public void setData(MineShareEntity mineShareEntity){
        goodsNameText.setText(mineShareEntity.get_goods_name());
        expandText.setCev(mineShareEntity);
        // The share time is parsed with dateTimeFormat. formatDateIfNotToday returns the given
        // today label for today's date, or the date in shortMonthDayFormat otherwise, and the
        // string comparison below tells the two cases apart.
        Date shareDate = DateUtils.parseDateWith(mineShareEntity.get_format_share_time(),DateUtils.dateTimeFormat);
        String formatDate = DateUtils.formatDateIfNotToday(shareDate,"今天",DateUtils.shortMonthDayFormat);
        if(formatDate.equalsIgnoreCase("今天")){
            todayText.setVisibility(VISIBLE);
            timeBox.setVisibility(View.GONE);
            todayText.setText(formatDate);
        } else{
            todayText.setVisibility(GONE);
            timeBox.setVisibility(View.VISIBLE);
            // The formatted date is split on a literal dot, with the first part shown as the month
            // and the second as the day.
            String[] formatArray= formatDate.split("\\.");
            monthText.setText(formatArray[0]);
            dayText.setText(formatArray[1]);

        }




        // The entity may have no image array; ShareRecordLoader can leave it null, in which case
        // the grid is shown empty.
        List<ShareImageEntity> list = mineShareEntity.get_share_image_array();
        ArrayList<String> mlist = new ArrayList<>();
        if(list != null){
            for(ShareImageEntity entity :list){
                mlist.add(entity.get_image_path());

            }
        }

        // Always receives a list, empty when there are no images, so the grid is reset even for
        // recycled views.
        photoLayout.setData(mlist);
    }

}
