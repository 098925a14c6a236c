/*
 * Displays one red packet entry built from item_redpacket: initView inflates the layout into this
 * LinearLayout and keeps its four text views, and bindData fills them. The end-time line is hidden
 * when no end time is given. The count text is put in the selected state when the packet is
 * usable.
 */
package app.redpacket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;

/**
 * 描  述:  红包item
 */

public class RedPacketView extends LinearLayout{
    public TextView timeText;
    public TextView numText;
    public TextView titleText;//标题
    public TextView endTimeText;//截止时间

    public View view;
    public RedPacketView(Context context) {
        this(context,null);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context){
        // With this view as root, View.inflate attaches the layout's children here and returns
        // this view itself, so view refers to this LinearLayout.
        view = View.inflate(context, R.layout.item_redpacket,this);
        timeText = (TextView) view.findViewById(R.id.txt_redpacket_time);
        numText = (TextView) view.findViewById(R.id.txt_redpacket_num);
        titleText= (TextView) view.findViewById(R.id.txt_redpacket_title);
        endTimeText = (TextView) view.findViewById(R.id.txt_redpacket_endtime);
    }

    /**
     * 显示数据
     * @param title 标题
     * @param num 数量
     * @param time 时间
     * @param endtime (如果为空，不显示)
     * @param isUserful 是否可用，如果为true，显示选成选中状态
     */
    public void bindData(String title, String num, String time, String endtime, boolean isUserful){
        timeText.setText(time);
        titleText.setText(title);
        numText.setText(num);
        // Both null and empty end times hide the line; a later call with a value shows it again,
        // so a reused view does not keep an old state.
        if (TextUtils.isEmpty(endtime)){
            endTimeText.setVisibility(GONE);
        }else {
            endTimeText.setVisibility(VISIBLE);
            endTimeText.setText(endtime);
        }
        if (isUserful)
            numText.setSelected(true);
        else numText.setSelected(false);
    }

}
