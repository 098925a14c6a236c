/*
 * Shows a guess card as a vertical LinearLayout inside a FrameLayout. BlockBuilder keeps one view
 * per block slot, chosen by type strings, and reuses it while the type keeps the same kind.
 * Callers set the main, extra, news and reward parts and then call render. render clears the
 * container and re-adds the parts in a fixed order, with the comment bar root last. showPrompt
 * does nothing until getBlockBuilder has created the builder, and the comment button reloads
 * through the presenter given to setCommentPresenter.
 */
package app.guess.dt.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.anim.DisplayUtils;
import app.binding.GuessDtBaseBinding;
import app.list2.CommentTree;
import app.list2.ItemListPresenter;

import androidx.databinding.DataBindingUtil;

public class GuessCardView extends FrameLayout {

    public LinearLayout container;

    public GuessDtBaseBinding binding;

    public BlockBuilder blockBuilder;

    public GuessCardView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only the first call creates the builder; later calls return it and ignore their listener, so
     * the first listener stays on every choice grid.
     */
    public BlockBuilder getBlockBuilder(GuessChooseGridView.OnChooseClickListener chooseListener){
        if(blockBuilder == null){
            blockBuilder = new BlockBuilder(container, binding.getRoot(), chooseListener);
        }
        return blockBuilder;
    }

    public final void init(Context context) {
        setBackgroundResource(R.drawable.bg_page_g);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Inflated with container for its layout params but not attached; render appends the root
        // as the footer each time.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_guess_dt_comm_bar, container, false);

        FrameLayout.LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        super.addView(container, p);
    }


    /**
     * Setters return this for chaining and only pick or update views; nothing appears in the
     * container until render runs.
     */
    public static class BlockBuilder{

        public interface BlockData{
            String getGuessId();
            String getGuessType();
            String getGuessState();
            String getGuessNews();
            GuessChooseGridView.GuessChoicesData getGuessChooses();
            GuessGameHeaderView.GuessGameData getGuessGameData();
            GuessAmuseHeaderView.GuessAmuseData getGuessAmuseData();
            GuessRewarkView.GuessRewarkData getGuessRewarkData();
            GuessCloseView.GuessCloseData getGuessCloseData();
            boolean isShowRewark();
        }

        public interface BlockView{
            void setData(BlockData data);
            View getView();
        }

        public Context context;
        public LinearLayout container;
        public View newsView;
        public BlockView mainBlock;
        public BlockView extraBlock;
        public BlockView rewardBlock;
        public View footer;

        public GuessChooseGridView.OnChooseClickListener chooseListener;

        public int padding = 0;
        public int bottomPadding = 0;
        public int smallPadding = 0;
        public BlockBuilder(LinearLayout container, View footer, GuessChooseGridView.OnChooseClickListener chooseListener){
            context = container.getContext();
            this.container = container;
            this.footer = footer;
            this.chooseListener = chooseListener;
            padding = DisplayUtils.dpToPx(context, 13.5f);
            bottomPadding = DisplayUtils.dpToPx(context, 18f);
            smallPadding = DisplayUtils.dpToPx(context, 8f);
        }

        /**
         * Each enable call builds a fresh reward view, so nothing carries over; disabling drops it
         * and render skips it.
         */
        public BlockBuilder setRewardEnabled(boolean enabled){
            if(enabled){
                rewardBlock = new GuessRewarkView(context);
            }
            else{
                rewardBlock = null;
            }
            return this;
        }

        /**
         * An existing news TextView is reused and only its text changes; a null or empty string
         * drops it so render adds nothing.
         */
        public BlockBuilder setNews(String news){

            if(!TextUtils.isEmpty(news)){
                TextView news_text;
                if(newsView == null){
                    news_text = (TextView) LayoutInflater.from(context).inflate(R.layout.view_guess_dt_news, container, false);
                }
                else{
                    news_text = (TextView) newsView;
                }
                news_text.setText(news);

                this.newsView = news_text;
            }
            else{
                newsView = null;
            }
            return this;
        }

        /**
         * "1" or "2" gives a choice grid with 13.5dp top and side margins and an 18dp bottom
         * margin, "3" a top-user list, and "4" a close view. A view that is already the wanted
         * kind is kept. Any other type, null included, leaves the current extra block in place
         * rather than clearing it.
         */
        public BlockBuilder setExtraBlock(String type){
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            if("1".equals(type) || "2".equals(type)){
                if(extraBlock == null || !(extraBlock instanceof GuessChooseGridView)){
                    GuessChooseGridView chooseView = new GuessChooseGridView(context);

                    p.topMargin = padding;
                    p.leftMargin = padding;
                    p.rightMargin = padding;
                    p.bottomMargin = bottomPadding;

                    chooseView.setLayoutParams(p);

                    chooseView.setOnChooseClickListener(chooseListener);
                    extraBlock = chooseView;
                }
            }

            else if("3".equals(type)){
                if(extraBlock == null || !(extraBlock instanceof SecUserListView)){
                    extraBlock = new SecUserListView(context);
                }
            }

            else if("4".equals(type)){
                if(extraBlock == null || !(extraBlock instanceof GuessCloseView)){
                    extraBlock = new GuessCloseView(context);
                }
            }

            return this;
        }

        /**
         * "1" selects the game header; every other value, null included, selects the amuse header,
         * keeping the existing view when it is already that kind.
         */
        public BlockBuilder setMainBlock(String type){
            if("1".equals(type)){
                if(mainBlock == null || !(mainBlock instanceof GuessGameHeaderView)){
                    GuessGameHeaderView gameView = new GuessGameHeaderView(context);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    gameView.setLayoutParams(p);
                    mainBlock = gameView;
                }

            } else{
                if(mainBlock == null || !(mainBlock instanceof GuessAmuseHeaderView)){
                    GuessAmuseHeaderView amuseView = new GuessAmuseHeaderView(context);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    amuseView.setLayoutParams(p);
                    mainBlock = amuseView;
                }
            }
            return this;
        }

        /**
         * Because the container is emptied first, render can run repeatedly without duplicating
         * children. Each block gets data through setData before it is added.
         */
        public void render(BlockData data){
            container.removeAllViews();

            if(mainBlock != null){
                mainBlock.setData(data);
                container.addView(mainBlock.getView());
            }
            if(newsView != null){
                container.addView(newsView);
                LinearLayout.LayoutParams  p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                p.leftMargin = padding;
                p.topMargin = smallPadding;
                p.rightMargin = padding;
                // An 8dp bottom margin is added only when no choice grid follows, because the grid
                // brings its own 13.5dp top margin.
                if(extraBlock == null || !(extraBlock instanceof GuessChooseGridView)){
                    p.bottomMargin = smallPadding;
                }
                newsView.setLayoutParams(p);
            }

            if(extraBlock != null){
                extraBlock.setData(data);
                container.addView(extraBlock.getView());
            }

            if(rewardBlock != null){
                rewardBlock.setData(data);
                container.addView(rewardBlock.getView());
            }

            container.addView(footer);
        }
    }

    public GuessToast promptView;

    /**
     * The prompt is created once and shown anchored to the comment button.
     */
    public void showPrompt(String msg){
        if(blockBuilder != null){
            if(promptView == null){
                promptView = new GuessToast(getContext());
            }
            promptView.show(this, binding.tvGuessCommButton, msg);
        }
    }

    public View getEmptyView(){
        return binding.viewEmptyBox;
    }

    /**
     * The button passes null instead of a node to reload.
     */
    public void setCommentPresenter(final ItemListPresenter<? extends CommentTree.CommentData> presenter){
        binding.tvGuessCommButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reload(null);
            }
        });
    }
}
