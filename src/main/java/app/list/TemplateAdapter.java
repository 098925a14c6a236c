package app.list;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter that reuses the given view and only creates one when none is given
 * */
public abstract class TemplateAdapter extends ListAdapter2 {

    public abstract View createView(ViewGroup vg, int position);

    public abstract void bindView(View view, ViewGroup vg,  int position);

    /**
     * Final so subclasses cannot bypass view reuse; they supply only createView and bindView.
     */
    @Override
    public final View getView(int position, View view, ViewGroup vg) {
        // A null view means nothing is recycled, so one is made once and reused after that.
        if (view == null)
            view = this.createView(vg, position);

        this.bindView(view, vg, position);
        return view;
    }
}
