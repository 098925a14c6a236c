/*
 * Inflates one fixed layout for every row and gives subclasses a ViewHolder whose lookups return
 * null instead of failing when it holds no view.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class InflatingAdapter extends HolderBinder {

    public int layoutRes;

    public InflatingAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public final View createView(ViewGroup vg, int pos) {
        // Passing false still uses vg for layout params but leaves attaching the row to the list.
        return LayoutInflater.from(vg.getContext()).inflate(this.layoutRes, vg, false);
    }

    public static class ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public <V extends View> V findView(int id) {
            return this.itemView == null ? null : this.itemView.findViewById(id);
        }

        public ImageView findImageView(int id) {
            return findView(id);
        }
    }

}
