/*
 * Shows the countdown for the ready-countdown state. ActDetailView builds this view and calls
 * bindData with the act's auto time and its completion listener.
 */
package app.dalvivel.view.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;

import app.anim.DisplayUtils;
import app.dalvivel.act.OtherActInfo;
import app.ui.CountdownTextView;

public class ReadyCountdownView extends FrameLayout{
    public CountdownTextView countdownView;

    /**
     * The shorter constructors chain down to the three-argument one, so initViews runs once
     * whichever constructor is used.
     */
    public ReadyCountdownView(Context context) {
        this(context, null);
    }

    public ReadyCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadyCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews(){
        int margin10 = DisplayUtils.dpToPx(getContext(), 10f);
        // Adds 10 dp of padding at the top and bottom only.
        setPadding(0,margin10,0,margin10);
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_detail_ready, this, true);
        countdownView = (CountdownTextView) findViewById(R.id.txt_oy_act_cd);
    }

    /**
     * Each call overwrites both the interval, taken from info, and the listener, so a reused view
     * carries the newest act's values.
     */
    public void bindData(OtherActInfo info, CountdownTextView.OnCompleteListener onCompleteListener){
        countdownView.setTimeInterval(info.getAutoTime());
        countdownView.setOnCompleteListener(onCompleteListener);
    }
}
