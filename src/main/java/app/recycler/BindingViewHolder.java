/*
 * Keeps a data binding next to the ItemViewHolder built on its root view; the one-argument
 * constructor turns item clicks on.
 */
package app.recycler;

import androidx.databinding.ViewDataBinding;

/**
 * Combination of data binding with {ItemViewHolder}
 * */
public class BindingViewHolder extends ItemViewHolder {
    public ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        this(binding, true);
    }

    public BindingViewHolder(ViewDataBinding binding, boolean needItemClicks) {
        super(binding.getRoot(), needItemClicks);
        this.binding = binding;
    }

    public <T extends ViewDataBinding> T getBinding() {
        // Unchecked cast to the caller's binding class.
        return (T) binding;
    }
}
