package app.tree.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public OnItemClickListener clickListener;

    public NodeViewHolder(View view) {
        super(view);
        // The holder handles clicks on its whole item view and forwards them with the position
        // from getAdapterPosition().
        view.setOnClickListener(this);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
