/*
 * Shows an order message sent by the local user: avatar, time header, message body and upload
 * state. A body starting with "订单号" is shown as plain trimmed text; any other body is spanned from
 * HTML and then linkified. Only the upload view is given a click listener, so every onClick call
 * is a retry request passed to retryListener with the bound item and position.
 */
package chat.item;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.common.view.LoadAndErrorView;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;

import chat.listener.OnRetryListener;
import app.util3.DateUtils;
import app.html.span.HtmlSpanner;
import app.linkify.Linkifier;
import app.recycler.ItemViewHolder;

import java.util.Date;

public class MineOrderHolder extends ItemViewHolder implements View.OnClickListener {

    public TextView timeView;

    public LoadAndErrorView uploadView;

    public ImageView avatarView;

    public TextView contentView;

    /**
     * Set by bind; onClick hands it to the retry listener.
     */
    public ItemCustomer item;

    public OnRetryListener retryListener;

    public MineOrderHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_order_kf, parent, false));

        timeView = (TextView) itemView.findViewById(R.id.tv_msg_time);
        avatarView = (ImageView) itemView.findViewById(R.id.img_user_headimg);
        contentView = (TextView) itemView.findViewById(R.id.tv_msg_cev);
        uploadView = (LoadAndErrorView) findView(R.id.lae_upload);

        // Lets links added by the Linkifier respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        uploadView.setOnClickListener(this);
    }

    public void bind(String userHead, ItemCustomer item, HtmlSpanner spanner, Linkifier linkifier) {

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

        // 显示内容
        String content = item.getComment();
        // Null or empty content leaves the view's earlier text in place.
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
            // Bodies with this prefix bypass HTML spanning and linkifying.
            if (content.startsWith("订单号")) {
                contentView.setText(content);
            } else {
                CharSequence charSequence = spanner.toSpannable(content, false);
                charSequence = linkifier.linkify(charSequence);
                contentView.setText(charSequence);
            }
        }

        // 上传状态
        uploadView.setState(item.getState());

    }

    /**
     * Returns this for chaining; with no listener, retry taps are dropped.
     */
    public MineOrderHolder setRetryListener(OnRetryListener listener) {
        retryListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // No id check is needed, because the upload view is the only view registered with this
        // listener.
        if (retryListener != null) {
            retryListener.onRetry(v, item, getPosition());
        }
    }

}
