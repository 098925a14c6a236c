package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space around each item of a list or grid: half the spacing on every side, so neighbours
 * are a whole spacing apart.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public static final int DEFAULT_SPACING_DP = 5;

    /**
     * -1 means unset. The first getItemOffsets resolves it to 5 dp, because density needs a view's
     * resources. For example, density 3 gives 15 px.
     */
    public int spacing = -1;

    public ItemSpacingDecoration() {
    }

    public ItemSpacingDecoration(int spacingPx) {
        this.spacing = spacingPx;
    }

    /**
     * The list's outer edges also get half the spacing unless those sides are turned off.
     */
    public boolean left = true, top = true, right = true, bottom = true;

    public void setDividerSize(int spacingPx) {
        this.spacing = spacingPx;
    }

    /** Which sides of each item get the space. */
    public void setDrawEdges(boolean left, boolean top, boolean right, boolean bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spacing < 0) {
            spacing = (int) (DEFAULT_SPACING_DP * view.getResources().getDisplayMetrics().density);
        }
        // Integer halving: spacing 15 gives 7 per side, so neighbours end up 14 px apart. Spacing
        // 0 gives no space.
        int half = spacing / 2;
        outRect.set(left ? half : 0, top ? half : 0, right ? half : 0, bottom ? half : 0);
    }
}
