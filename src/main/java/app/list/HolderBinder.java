/*
 * Wraps each view the list binds in a new ViewHolder and hands it, with parent and position, to
 * bindHolder.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;

public abstract class HolderBinder extends TemplateAdapter {
    public abstract void bindHolder(InflatingAdapter.ViewHolder holder, ViewGroup vg, int position);

    @Override
    public final void bindView(View view, ViewGroup vg, int position) {
        this.bindHolder(new InflatingAdapter.ViewHolder(view), vg, position);
    }
}
