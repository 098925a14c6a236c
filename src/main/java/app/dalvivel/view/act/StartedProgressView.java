/*
 * Shows the progress of a started act: an arc progress bar, a percent label, and the joined and
 * remaining counts. The view registers itself as the bar's progress listener in initViews, so the
 * percent label is updated from the bar's callbacks and not by setData.
 */
package app.dalvivel.view.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import appframe.view.progressbar.ColorArcProgressBar;

import com.brivivio.mo2o.R;

import app.anim.DisplayUtils;
import app.dalvivel.act.ProgressActInfo;
import app.widget.progress.AnimatedProgressBar;

public class StartedProgressView extends FrameLayout implements AnimatedProgressBar.ProgressListener {
    public ColorArcProgressBar progressBar;
    public TextView psText;
    public TextView joinedCountText;
    public TextView waitCountText;

    public StartedProgressView(Context context) {
        this(context, null);
    }

    public StartedProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartedProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews(){
        int margin10 = DisplayUtils.dpToPx(getContext(), 10f);
        setPadding(0,margin10,0,margin10);

        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_detail_started, this, true);
        progressBar = (ColorArcProgressBar) findViewById(R.id.pb_act_apply);
        psText = (TextView) findViewById(R.id.txt_act_apply_ps);
        // Registered here so that the bar's progress callbacks update psText.
        progressBar.setOnProgressListener(this);
        joinedCountText = (TextView) findViewById(R.id.txt_applyed_count);
        waitCountText = (TextView) findViewById(R.id.txt_wait_apply_count);
    }

    @Override
    public void onProgressChanged(float percent, float values) {
        // The percent is cut toward zero before it becomes text, so 37.8 shows as "37".
        psText.setText((int) percent+"");
    }

    /**
     * Only the bar value is set here; the percent text follows through the listener callback.
     */
    public void setData(ProgressActInfo info){
        progressBar.setCurrentValues(info.getProgressPs());
        joinedCountText.setText(info.getTakePartInNumber());
        waitCountText.setText(info.getSurplusTakePartInNumber());
    }
}
