/*
 * Holds one row view, caches its context and can install a click forwarder on it. The forwarder
 * looks up listener2 at each click and passes the holder's current adapter position, so the
 * listener can be set or replaced after construction. The setter helpers find a child by id and
 * change it.
 */
package app.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public Context context2;
    public ItemClickListener listener2;
    public final ClickForwarder clickListener = new ClickForwarder();

    public ItemViewHolder(View view) {
        this(view, true);
    }

    public ItemViewHolder(View view, boolean needClicks) {
        super(view);
        this.context2 = this.itemView.getContext();

        // With needClicks false the row gets no click listener from here.
        if (needClicks)
            this.itemView.setOnClickListener(clickListener);
    }

    /**
     * Returns the item click listener of the given holder
     * */
    public static ItemClickListener listenerOf(ItemViewHolder holder) {
        return holder.listener2;
    }

    public <V extends View> V findView(int id) {
        return this.itemView == null ? null : this.itemView.findViewById(id);
    }

    public ImageView findImageView(int id) {
        return findView(id);
    }

    public TextView findTextView(int id) {
        return findView(id);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener2 = listener;
    }

    /**
     * The id must exist under itemView, here and in the next two setters; otherwise findView
     * returns null and the call throws NullPointerException.
     */
    public void setImageResource2(int id, int resId) {
        this.findImageView(id).setImageResource(resId);
    }

    public void setText2(int id, CharSequence text) {
        this.findTextView(id).setText(text);
    }

    public void setVisibility2(int id, int visibility) {
        this.findView(id).setVisibility(visibility);
    }

    public Context getContext3() {
        return context2;
    }

    public class ClickForwarder implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Read at click time, so moves since binding count; it is RecyclerView.NO_POSITION
            // (-1) while the holder has no settled position.
            int position = ItemViewHolder.this.getAdapterPosition();
            if (ItemViewHolder.listenerOf(ItemViewHolder.this) != null)
                ItemViewHolder.listenerOf(ItemViewHolder.this).onItemClick(v, position);
        }
    }
}
