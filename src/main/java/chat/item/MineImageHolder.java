/*
 * Shows an image sent by the local user, with avatar, time header and upload state, sizing the
 * image box from the item's stored dimensions. bind stores the item and fills every view. Taps on
 * the box go to the item-click listener for preview, and taps on the upload view go to the retry
 * listener together with the stored item. Both listeners receive the position from getPosition and
 * are set through chaining setters.
 */
package chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.common.view.LoadAndErrorView;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;

import chat.listener.OnItemClickListener;
import chat.listener.OnRetryListener;
import app.util3.DateUtils;
import app.recycler.ItemViewHolder;

import java.util.Date;

public class MineImageHolder extends ItemViewHolder implements View.OnClickListener {

    public TextView timeView;

    public LoadAndErrorView uploadView;

    public ImageView avatarView;

    public ImageView imageView;

    /**
     * Kept from bind so a retry can be given the item it belongs to.
     */
    public ItemCustomer item;

    public OnItemClickListener itemClickListener;

    public OnRetryListener retryListener;

    public MineImageHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_img_kf, parent, false));

        timeView = (TextView) itemView.findViewById(R.id.tv_msg_time);
        avatarView = (ImageView) itemView.findViewById(R.id.img_user_headimg);
        imageView = (ImageView) itemView.findViewById(R.id.img_msg_cev);
        uploadView = (LoadAndErrorView) findView(R.id.lae_upload);

        findView(R.id.rl_cev_box).setOnClickListener(this);
        uploadView.setOnClickListener(this);
    }

    public void bind(String userHead, ItemCustomer item, int size) {

        this.item = item;

        ImageLoader.display(avatarView, userHead, R.drawable.ic_new_head);

        // 显示时间
        Date time = item.getShowTime();
        if (time != null) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(DateUtils.formatChatTime(time.getTime()));
        } else {
            timeView.setVisibility(View.GONE);
        }

        // 调整图片框
        int pxWith = item.getImgHeight();
        // pxWith holds the item's image height and pxHeight its width, and each falls back to size
        // when zero. A 0x300 record with size 200 gives a box 200 wide and 300 high.
        int pxHeight = item.getImgWidth();
        if (pxWith == 0) {
            pxWith = size;
        }
        if (pxHeight == 0) {
            pxHeight = size;
        }

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = pxWith;
        params.width = pxHeight;
        imageView.setLayoutParams(params);

        // The loader gets the item's width and then its height, matching the box.
        ImageLoader.display(imageView, item.getImg_path(), pxHeight, pxWith);

        // 上传状态
        uploadView.setState(item.getState());

    }

    public MineImageHolder setRetryListener(OnRetryListener listener) {
        retryListener = listener;
        return this;
    }

    public MineImageHolder setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // 预览图片
        if (id == R.id.rl_cev_box) {
            // With a listener the tap is consumed here. Without one, execution falls to the upload
            // check, which cannot match this id, so nothing happens.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getPosition());
                return;
            }
        }

        // 重传图片
        if (id == R.id.lae_upload) {
            // Retry gets the bound item; no listener means the tap is ignored.
            if (retryListener != null) {
                retryListener.onRetry(v, item, getPosition());
            }
        }

    }
}
