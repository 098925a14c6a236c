/*
 * Shows a received text message: an optional time header and the message body. A body starting
 * with "订单号" is shown as plain trimmed text. Any other body is turned into spans by the
 * HtmlSpanner and then linkified, and the link movement method set in the constructor lets those
 * links respond to taps.
 */
package chat.item;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;

import app.util3.DateUtils;
import app.html.span.HtmlSpanner;
import app.linkify.Linkifier;
import app.recycler.ItemViewHolder;

import java.util.Date;

public class FriendTextHolder extends ItemViewHolder {

    public TextView timeView;

    public TextView contentView;

    public FriendTextHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fri_str_kf, parent, false));

        timeView = (TextView) itemView.findViewById(R.id.tv_msg_time);
        contentView = (TextView) itemView.findViewById(R.id.tv_msg_cev);

        // Needed so spans added by the Linkifier react to touches.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bind(ItemCustomer item, HtmlSpanner spanner, Linkifier linkifier) {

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
        // Null or empty content leaves the content view with whatever text it already held, for
        // example from an earlier bind.
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
            // Bodies with this prefix skip HTML parsing and linkifying entirely.
            if (content.startsWith("订单号")) {
                contentView.setText(content);
            } else {
                CharSequence charSequence = spanner.toSpannable(content, false);
                charSequence = linkifier.linkify(charSequence);
                contentView.setText(charSequence);
            }
        }
    }
}
