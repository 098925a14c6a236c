/*
 * Renders one share entry as a list row. setData fills the avatar, name, goods name, expandable
 * text, formatted time and photo grid from a MineShareEntity, and keeps that entity for later
 * clicks. Tapping a photo opens a preview. Tapping the avatar opens the poster's profile page,
 * with a flag saying whether the poster is the logged-in member.
 */
package app.onedollar.share.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.ShareImageEntity;
import com.brivivio.mo2o.dalvivel.mine.ui.OYMineActivity;
import com.brivivio.mo2o.ui.widget.OpenCloseTextView;
import com.calrilor.photopicker.activity.PhotoPreviewActivity;
import com.calrilor.photopicker.widget.NinePhotoLayout;

import app.account.login.UserLoginManager;
import app.util3.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareItemView extends LinearLayout implements View.OnClickListener {

    public OpenCloseTextView contentView;
    public NinePhotoLayout photoLayout;
    public ImageView portraitView;
    public TextView nameView;
    public TextView goodsView;
    public TextView timeView;

    /**
     * Set by setData; onClick reads it, so the row must be bound before the avatar can be tapped.
     */
    public MineShareEntity shareEntity;

    public ShareItemView(Context context) {
        super(context);

        initViews();
    }

    public final void initViews() {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_oy_share, this, true);

        contentView = (OpenCloseTextView) findViewById(R.id.opanclose_textview);
        photoLayout = (NinePhotoLayout) findViewById(R.id.moment_photos);
        photoLayout.setDelegate(new NinePhotoLayout.Delegate() {
            @Override
            public void onClickItem(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                // One photo opens a single-image preview of the clicked photo. Two or more open a
                // multi-image preview of the whole set, starting at the clicked position. An empty
                // grid does nothing.
                if (ninePhotoLayout.getItemCount() == 1) {
                    // 预览单张图片
                    getContext().startActivity(PhotoPreviewActivity.newSingleIntent(getContext(), null, ninePhotoLayout.getCurrentClickItem()));
                } else if (ninePhotoLayout.getItemCount() > 1) {
                    // 预览多张图片
                    getContext().startActivity(PhotoPreviewActivity.newMultipleIntent(getContext(), null, ninePhotoLayout.getData(), ninePhotoLayout.getCurrentClickItemPosition()));
                }
            }

            @Override
            public boolean onLongClickItem(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                // Returns false so long presses are not treated as handled.
                return false;
            }
        });
        portraitView = (ImageView) findViewById(R.id.img_head_portrait);
        portraitView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.txt_user_name);
        goodsView = (TextView) findViewById(R.id.txt_goods_name);
        timeView = (TextView) findViewById(R.id.txt_publish_time);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_head_portrait)
        {
            String memberId = shareEntity.get_user_id();
            String myId = UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId();
            // The flag is "1" when the poster's member id equals the logged-in member's id and "0"
            // otherwise; the poster id must not be null, since equals is called on it.
            OYMineActivity.start(getContext(), memberId, memberId.equals(myId) ? "1" : "0" ,getContext().getResources().getString(R.string.tt_one_yuan));
        }
    }

    public void setData(MineShareEntity item)
    {
        shareEntity = item;

        ImageLoader.display(portraitView, shareEntity.get_portrait_path() ,R.drawable.ic_new_head);
        nameView.setText(shareEntity.get_real_name());
        goodsView.setText(shareEntity.get_goods_name());
        contentView.setCev(shareEntity);
        timeView.setText(DateUtils.formatParsedDate(shareEntity.get_format_share_time(), DateUtils.dotShortDateTimeFormat));

        ArrayList<String> urls = new ArrayList<>();
        // Image URLs keep the order of the entity's image array, so the grid and its preview show
        // them in that order.
        for (ShareImageEntity imageEntity : shareEntity.get_share_image_array())
        {
            urls.add(imageEntity.get_image_path());
        }
        photoLayout.setData(urls);
    }

}
