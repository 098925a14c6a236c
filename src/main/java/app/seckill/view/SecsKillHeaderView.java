/*
 * Shows a flash-sale activity's picture with a countdown to its start or end. A TimingManager
 * calls updateCountDown through refreshTask, which picks the start or end label and time text and
 * stops the timer once the issue ends. refreshTimer runs the timer only while the window is
 * visible and an entity is set. It is rechecked on visibility changes and in setData. Each tick
 * first lets remindIfStarted show the end-reminder dialog when the state moves into 1.
 */
package app.seckill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.utils.secskill.SecsKillEntity;

import app.util2.DialogHelper;
import app.util2.TimingManager;

/**
 * 秒杀头部View
 *
 */

public class SecsKillHeaderView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public ImageView headerImage;
    public TextView countDownView;
    public TextView descriptionView;
    public SecsKillEntity entity;
    public boolean attached = false;
    /**
     * Holds -1 until setData copies the entity's state.
     */
    public int nowState = -1;
    public SecsKillHeaderView(Context context) {
        this(context, null);
    }

    public SecsKillHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecsKillHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public final void initView(Context context){
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_secs_kill_header,this);
        headerImage = (ImageView) rootView.findViewById(R.id.img_header);
        countDownView = (TextView) rootView.findViewById(R.id.txt_count_down_h);
        descriptionView = (TextView) rootView.findViewById(R.id.txt_description);
        headerImage.setOnClickListener(this);
        // Field initializers run before this constructor body, so countDownTimer and refreshTask
        // already exist here.
        countDownTimer.setCallback(refreshTask);
    }

    public TimingManager countDownTimer = new TimingManager();

    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            updateCountDown();
        }
    };

    public final void refreshTimer(){
        if(attached&&entity!=null){
            startTimer();
        }else{
            stopTimer();
        }
    }

    public final void remindIfStarted(){
        // nowState follows the entity here, so the dialog shows only once on the change into
        // state 1.
        if(entity!=null&&nowState!=1&&entity.getNowState()==1){
            DialogHelper.from(context).showRemindFinishDialog(entity.get_end_reminder());
        }
        if(entity!=null){
            nowState = entity.getNowState();
        }
    }

    public final void updateCountDown(){
        remindIfStarted();
        // entity is set here because refreshTimer only starts the timer when it is non-null. Once
        // the issue ends, the timer stops and the text keeps its last values.
        if(entity.isIssueEnd()){
            stopTimer();
        }else{
            String statureString = null;
            if(entity.isIssueStart()){
                statureString = getResources().getString(R.string.end_by);
                countDownView.setText(entity.getSkDEndTimeStr());
            }else{
                statureString = getResources().getString(R.string.start_by);
                countDownView.setText(entity.getSkDStartTimeStr());
            }
            descriptionView.setText(statureString);
        }
    }
    public final void startTimer(){
        countDownTimer.start();
    }
    public final void stopTimer(){
        countDownTimer.stop();
    }
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and GONE both count as not attached and stop the timer.
        attached = visibility == View.VISIBLE;
        refreshTimer();
    }

    public void setData(SecsKillEntity secsKillEntity){
        this.entity = secsKillEntity;
        String pictureUrl = secsKillEntity.get_pic_path();
        ImageLoader.display(headerImage,pictureUrl);
        // Copying the state here means an entity that is already in state 1 when set triggers no
        // reminder; only a later change into 1 does.
        nowState = secsKillEntity.getNowState();
        refreshTimer();
    }

    @Override
    public void onClick(View v) {

    }
}
