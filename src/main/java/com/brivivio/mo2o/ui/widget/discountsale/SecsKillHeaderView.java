/*
 * The flash-sale header shows a picture, a description and a countdown that ticks once a second on
 * the main thread. setData picks the target time from the sale status and starts the ticks. Each
 * tick redraws the remaining time and reposts itself until the time reaches zero, and then it
 * shows the end reminder message. onDestroy cancels any pending tick.
 */
package com.brivivio.mo2o.ui.widget.discountsale;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.utils.secskill.SecsKillEntity;

/**
 * 秒杀头部的view
 */
public class SecsKillHeaderView extends LinearLayout implements View.OnClickListener{
    Context context;
    public ImageView imgHeader;
    public TextView txtCountDownH;
    private TextView txtDescription;
    SecsKillEntity secsKillEntity;
    /**
     * Time left, treated as milliseconds, since 1000 is taken off for each one-second tick.
     */
    private long lastTime =0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            jisuanTime();
        }
    };

    public SecsKillHeaderView(Context context) {
        this(context,null);
    }

    public SecsKillHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecsKillHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    // 计算剩余时间
    void jisuanTime(){
        txtCountDownH.setText(TimeUtil.timeMillisFormat(lastTime));
        if (lastTime<=0){
            new ShowMsgManager(getContext()).showMsgComeBack(secsKillEntity.get_end_reminder());
        }else {
            lastTime -= 1000;
            // Pending ticks are removed before posting, so calling setData again restarts one
            // chain of ticks instead of running two side by side.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable,1000l);
        }
    }
    public void setData(SecsKillEntity secsKillEntity){
        this.secsKillEntity = secsKillEntity;
        String description;
        // 状态为1时倒计时到结束，否则倒计时到开始
        if ("1".equalsIgnoreCase(secsKillEntity.get_stauts())) {
            lastTime = TimeUtil.getTwoDayIntervals(secsKillEntity.get_etime(), secsKillEntity.get_server_time());
            description = getResources().getString(R.string.end_by);
        }else {
            lastTime = TimeUtil.getTwoDayIntervals(secsKillEntity.get_stime(), secsKillEntity.get_server_time());
            description = getResources().getString(R.string.start_by);
        }
        txtDescription.setText(description);
        // The countdown starts at once, so the time is shown without waiting one second.
        jisuanTime();
        String url = secsKillEntity.get_pic_path();

        GlideUtil.loadImage(url,imgHeader);
    }
    private void init(Context context){
        this.context=context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_secs_kill_header,this);
        imgHeader = (ImageView) view.findViewById(R.id.img_header);
        txtCountDownH = (TextView) view.findViewById(R.id.txt_count_down_h);
        txtDescription=(TextView)view.findViewById(R.id.txt_description);
        imgHeader.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * This removes the pending tick so the handler holds no more callbacks for this view.
     */
    public void onDestroy() {
        mHandler.removeCallbacks(runnable);
    }
}
