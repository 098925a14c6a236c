/*
 * Red-dot badge view: it uses ic_red_point as its background unless the layout sets one, starts
 * hidden, and is toggled with showPoint and hidePoint.
 */
package support.ui.point;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivivio.mo2o.R;

/**
 * 红点提示：默认隐藏，showPoint 显示，hidePoint 隐藏
 */
public class BasePointView extends View {

    public BasePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.ic_red_point);
        }
        // GONE rather than INVISIBLE, so the hidden dot takes no space in the layout.
        setVisibility(GONE);
    }

    public void showPoint() {
        setVisibility(VISIBLE);
    }

    public void hidePoint() {
        setVisibility(GONE);
    }
}
