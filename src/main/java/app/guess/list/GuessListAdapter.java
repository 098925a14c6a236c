/*
 * Binds each guess item into one of two row layouts, chosen from the item's guess type.
 * getItemViewType maps guess type "1" to view type 1 and every other value to 2.
 * onCreateViewHolder turns type 1 into a match holder and any other type into a single holder.
 * onBindViewHolder then picks the branch by holder class and passes the item at that position to
 * that holder's bind.
 */
package app.guess.list;

import android.view.ViewGroup;

import app.guess.list.holder.GuessMatchViewHolder;
import app.guess.list.holder.GuessSingleViewHolder;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import com.brivivio.mo2o.core_model.guess.home.GuessListEntity;

public class GuessListAdapter extends DefaultItemsAdapter {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        GuessListEntity item = (GuessListEntity) itemAt(position);

        if ( holder instanceof GuessMatchViewHolder ) {
            GuessMatchViewHolder matchViewHolder = (GuessMatchViewHolder) holder;
            matchViewHolder.bind(item);
        } else {
            // Any holder that is not a match holder is cast to a single holder; this holds because
            // onCreateViewHolder here only ever creates those two kinds.
            GuessSingleViewHolder singleViewHolder = (GuessSingleViewHolder) holder;
            singleViewHolder.bind(item);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ( viewType == 1 ) {
            return new GuessMatchViewHolder(parent);
        } else {
            return new GuessSingleViewHolder(parent);
        }
    }

    @Override
    public int getItemViewType(int position)  {
        GuessListEntity item = (GuessListEntity) itemAt(position);
        // Calling equals on the constant means a null guess type gives view type 2 instead of
        // throwing.
        if ("1".equals(item.getGuess_type()))
            return 1;
        else
            return 2;
    }
}
