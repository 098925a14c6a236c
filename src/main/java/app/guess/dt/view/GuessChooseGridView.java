/*
 * Card block that lists the betting choices in a grid. setData reads the guess state, where "1"
 * sets the open flag, keeps only the choices whose isShow() is true, sets the column count from
 * how many remain and hands them to the adapter, which enables or disables every cell by that
 * flag. Item taps go to an OnChooseClickListener together with the open flag, and a tap on the
 * count text opens the strategy content in a web page.
 */
package app.guess.dt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.othermodel.WebCevActivity;

import app.binding.ChooseRewardBinding;
import app.binding.RecyclerBinding;
import app.decoration.ItemSpacingDecoration;
import app.guess.dialog.GuessCathecticDialog;
import app.recycler.BindingItemAdapter;
import app.recycler.BindingViewHolder;
import app.recycler.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GuessChooseGridView extends RelativeLayout implements GuessCardView.BlockBuilder.BlockView, ItemClickListener, View.OnClickListener {
    public RecyclerBinding binding;
    public GuessChooseAdapter adapter;
    public GridLayoutManager layoutManager;
    public OnChooseClickListener listener;
    public GuessChoicesData chooseData;
    /**
     * Set by each setData call and passed with every tap, so the listener decides what to do with
     * a closed guess.
     */
    public boolean isOpen = false;

    public GuessChooseGridView(Context context) {
        super(context);
        initView(context);
    }

    private void setNumColumns(int size){
        // Three or more choices give 3 columns, exactly 2 gives 2, and 0 or 1 gives 1.
        int spanCount = 3;
        if ( 2 == size)
            spanCount = 2;
        else if (size < 3)
            spanCount = 1;
        if (layoutManager.getSpanCount() != spanCount)
            layoutManager.setSpanCount(spanCount);
    }

    public final void initView(Context context){
        binding =  DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_guess_dt_choose_grid, this, true);
        adapter = new GuessChooseAdapter();
        // Starts with one column; setNumColumns changes it for each data set.
        layoutManager = new GridLayoutManager(getContext(), 1);
        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration();

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(itemSpacingDecoration);
        adapter.setOnItemClickListener(this);
        binding.countText.setOnClickListener(this);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Taps are dropped when no listener is set, and the adapter item is passed on even when
        // the guess is closed.
        if (listener != null){
            listener.onChooseClick(view, position, (GuessChoice) adapter.itemAt(position), isOpen);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the strategy content from the last setData in a web page titled with the
        // guessing-strategy string.
        WebCevActivity.start(getContext(),chooseData.getStrategyCev(),
                getContext().getResources().getString(R.string.guessing_strategy),"5");
    }

    @Override
    public void setData(GuessCardView.BlockBuilder.BlockData blockData) {
        this.chooseData = blockData.getGuessChooses();

        // Any state other than "1", including null, marks the guess closed and shows the empty
        // text in place of the stop time.
        if ("1".equals(blockData.getGuessState())){
            isOpen = true;
            binding.descText.setVisibility(VISIBLE);
            binding.emptyText.setVisibility(GONE);
            binding.descText.setText(chooseData.getGuessStopTime());
        }else {
            isOpen = false;
            binding.descText.setVisibility(GONE);
            binding.emptyText.setVisibility(VISIBLE);
        }

        List<? extends GuessChoice> choices = chooseData.getChooses();
        // With no choices the adapter is cleared and the method returns early.
        if (choices == null || choices.isEmpty()) {
            // The column count keeps its previous value in this case.
            adapter.setItems(new ArrayList<GuessChoice>(), isOpen);
            return;
        }

        GuessChoice choice;
        List<GuessChoice> newChoices = new ArrayList<>();
        // Hidden choices are dropped, so adapter positions count only the shown choices;
        // onItemClick reads from the adapter, not from the raw list.
        for (int i=0,size=choices.size();i<size;i++){
           choice = choices.get(i);
            if (choice.isShow())
                newChoices.add(choice);
        }

        setNumColumns(newChoices.size());
        adapter.setItems(newChoices, isOpen);
    }

    public void setOnChooseClickListener(OnChooseClickListener listener){
        this.listener = listener;
    }


    @Override
    public View getView() {
        return this;
    }

    public interface OnChooseClickListener{
        void onChooseClick(View v, int position, GuessChoice item, boolean isOpen);
    }

    /**
     * One option: the name and odds shown in its cell, the bet data for the dialog, and whether it
     * is listed at all.
     */
    public interface GuessChoice{
        String getName();
        String getOdds();
        GuessCathecticDialog.CathecticChoice getGuessItemCathectInfos();
        boolean isShow();
    }

    public interface GuessChoicesData{
        List<? extends GuessChoice> getChooses();
        String getGuessStopTime();
        String getStrategyCev();
    }

    public class GuessChooseAdapter extends BindingItemAdapter<ChooseRewardBinding>{
        /**
         * Applied to every cell when it is bound.
         */
        public boolean enabled = true;

        public GuessChooseAdapter() {
            super(R.layout.item_guess_dt_choose);
        }

        @Override
        public void onBindViewHolder(BindingViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ChooseRewardBinding binding = (ChooseRewardBinding) holder.getBinding();
            // The root and all three texts follow the flag, so a closed guess shows disabled
            // cells.
            binding.getRoot().setEnabled(enabled);
            binding.txtChooseName.setEnabled(enabled);
            binding.txtChooseReward.setEnabled(enabled);
            binding.txtChooseRewardUn.setEnabled(enabled);
            GuessChoice item = (GuessChoice) itemAt(position);
            binding.txtChooseName.setText(item.getName());
            binding.txtChooseReward.setText(item.getOdds());
        }

        /**
         * The flag is stored before super.setItems, so cells bound from the new items use the new
         * value.
         */
        public void setItems(List<? extends GuessChoice> items, boolean enabled){
            this.enabled = enabled;
            super.setItems(items);
        }
    }
}
