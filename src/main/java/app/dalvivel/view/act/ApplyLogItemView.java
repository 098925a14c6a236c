/*
 * Shows one participation record as a horizontal row with the participant's avatar, name,
 * participation count and time, inflated from a layout into this LinearLayout.
 */
package app.dalvivel.view.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemActPartInList;

import app.anim.DisplayUtils;

public class ApplyLogItemView extends LinearLayout {
    public ImageView avatarImage;
    public TextView nameText;
    public TextView countText;
    public TextView timeText;

    public ApplyLogItemView(Context context) {
        super(context);
        initViews();
    }


    public final void initViews(){
        // 15 dp is converted to pixels for the screen density and used as padding on all four
        // sides.
        int margin15 = DisplayUtils.dpToPx(getContext(), 15f);
        setPadding(margin15,margin15,margin15,margin15);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_oy_otder_apply_log, this, true);
        avatarImage = (ImageView) findViewById(R.id.img_partin_userheader);
        nameText = (TextView) findViewById(R.id.txt_partin_username);
        countText = (TextView) findViewById(R.id.txt_one_partin_count);
        timeText = (TextView) findViewById(R.id.txt_partin_time);
    }

    /**
     * Each call overwrites all four views, so a recycled row shows only the latest record. The
     * avatar is loaded through ImageLoader with ic_new_head passed as the default drawable.
     */
    public void setData(ItemActPartInList info){
        ImageLoader.display(avatarImage, info.getPortrait_path(), R.drawable.ic_new_head);
        nameText.setText(info.getReal_name());
        countText.setText(info.getPerson_time());
        timeText.setText(info.getBuy_time());
    }
}
