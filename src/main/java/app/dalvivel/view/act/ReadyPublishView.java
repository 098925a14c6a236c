/*
 * Shows a countdown panel from its own layout and keeps the SimpleActInfo it was last bound to.
 * ActDetailView binds it with its shared completion listener.
 */
package app.dalvivel.view.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;

import app.dalvivel.act.SimpleActInfo;
import app.ui.CountdownTextView;

public class ReadyPublishView extends FrameLayout implements View.OnClickListener{
    public CountdownTextView countdownView;

    /**
     * Null until bindData runs; onClick returns early while it is null.
     */
    public SimpleActInfo readyInfo;

    public ReadyPublishView(Context context) {
        this(context, null);
    }

    public ReadyPublishView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadyPublishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_detail_ready_published, this, true);
        countdownView = (CountdownTextView) findViewById(R.id.cd_act_ready_publish);
        findViewById(R.id.goto_web).setOnClickListener(this);
    }

    /**
     * The listener is attached first, and then the interval is set from info's auto time.
     */
    public void bindData(SimpleActInfo info, CountdownTextView.OnCompleteListener onCompleteListener){
        readyInfo = info;
        countdownView.setOnCompleteListener(onCompleteListener);
        countdownView.setTimeInterval(info.getAutoTime());
    }

    @Override
    public void onClick(View v) {
        if (readyInfo==null) return;
    }
}
