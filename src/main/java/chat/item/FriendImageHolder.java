/*
 * Shows an image received in chat under an optional time header, sizing the image box from the
 * item's stored dimensions before loading it. Taps on the box are forwarded, with the position
 * from getPosition, to the listener set through setItemClickListener. The holder keeps no
 * reference to the bound item.
 */
package chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;

import chat.listener.OnItemClickListener;
import app.util3.DateUtils;
import app.recycler.ItemViewHolder;

import java.util.Date;

public class FriendImageHolder extends ItemViewHolder implements View.OnClickListener {

    public TextView timeView;

    public ImageView imageView;

    public OnItemClickListener itemClickListener;

    public FriendImageHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fri_img_kf, parent, false));

        timeView = (TextView) itemView.findViewById(R.id.tv_msg_time);
        imageView = (ImageView) itemView.findViewById(R.id.img_msg_cev);

        findView(R.id.rl_cev_box).setOnClickListener(this);
    }

    public void bind(ItemCustomer item, int size) {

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
        // pxWith holds the item's image height and pxHeight its width, and each becomes size when
        // zero. A 0x300 record with size 200 gives a box 200 wide and 300 high.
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

        // The loader gets the item's width and then its height, the same values applied to the
        // box.
        ImageLoader.display(imageView, item.getImg_path(), pxHeight, pxWith);
    }


    /**
     * Returns this so the listener can be chained right after construction.
     */
    public FriendImageHolder setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {

        // Without a listener the tap is ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, getPosition());
        }

    }
}
