/*
 * Renders one shared post: the author's avatar and name, the goods name, expandable text, the
 * publish time and a grid of photos. initViews inflates the layout and installs a photo-grid
 * delegate that opens a preview activity for the tapped photo. setData then fills every child from
 * a share entity and hands the grid the image paths taken from the entity's image list.
 */
package app.dig.view;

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
import com.brivivio.mo2o.ui.widget.OpenCloseTextView;
import com.calrilor.photopicker.activity.PhotoPreviewActivity;
import com.calrilor.photopicker.widget.NinePhotoLayout;

import app.util3.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareItemView extends LinearLayout {
    public ImageView avatarImage;
    public TextView userNameText;
    public TextView goodsNameText;
    public OpenCloseTextView contentText;
    public TextView publishTimeText;
    public NinePhotoLayout photoLayout;

    public ShareItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The photo delegate is installed once here, so photo taps work for any data passed to setData
     * later.
     */
    public final void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_dig_share, this, true);
        contentText = view.findViewById(R.id.opanclose_textview);
        photoLayout = (NinePhotoLayout) view.findViewById(R.id.moment_photos);
        photoLayout.setDelegate(new NinePhotoLayout.Delegate() {
            @Override
            public void onClickItem(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                // With one photo, the tapped item opens in a single-image preview. With more than
                // one, a multi-image preview opens over all the grid data, starting at the tapped
                // position. An empty grid opens nothing.
                if (ninePhotoLayout.getItemCount() == 1) {
                    // 预览单张图片
                    getContext().startActivity(PhotoPreviewActivity.newSingleIntent(getContext(), null, ninePhotoLayout.getCurrentClickItem()));
                } else if (ninePhotoLayout.getItemCount() > 1) {
                    // 预览多张图片
                    getContext().startActivity(PhotoPreviewActivity.newMultipleIntent(getContext(), null, ninePhotoLayout.getData(), ninePhotoLayout.getCurrentClickItemPosition()));
                }
            }
            // Returning false leaves long presses unhandled by this view.
            @Override
            public boolean onLongClickItem(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                return false;
            }
        });
        avatarImage = view.findViewById(R.id.img_head_portrait);
        userNameText = view.findViewById(R.id.txt_user_name);
        goodsNameText = view.findViewById(R.id.txt_goods_name);
        publishTimeText = view.findViewById(R.id.txt_publish_time);
    }

    public void setData(MineShareEntity entity){
        // ic_new_head is passed to ImageLoader as the fallback drawable for the avatar.
        ImageLoader.display(avatarImage, entity.get_portrait_path(), R.drawable.ic_new_head);
        userNameText.setText(entity.get_real_name());
        goodsNameText.setText(entity.get_goods_name());
        contentText.setCev(entity);
        // The share time is parsed and formatted again in the dotted short date-time format.
        publishTimeText.setText(DateUtils.formatParsedDate(entity.get_format_share_time(), DateUtils.dotShortDateTimeFormat));
        List<ShareImageEntity> images = entity.get_share_image_array();
        // A new list is built on every call, so a null image list gives the grid an empty list
        // instead of the previous post's paths.
        ArrayList<String> listImages = new ArrayList<>();
        if (images != null)
        for (ShareImageEntity shareImageEntity : images) {
            listImages.add(shareImageEntity.get_image_path());
        }
        photoLayout.setData(listImages);
    }
}
