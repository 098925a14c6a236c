/*
 * Screen that shows a guess card as a RecyclerView header above a list of comment trees. onCreate
 * builds the list first and then creates the presenter from the binding, and its data source is
 * shared by the card and by every comment row the adapter creates. The public show and clear
 * methods let other code push the card data, the comment list and the prompt key into the views. A
 * scroll listener keeps a rough scroll distance to fade a go-to-top button in and out, and
 * clicking that button scrolls back to the first item.
 */
package com.brivivio.mo2o.guess.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.AnimUtils;
import app.binding.RefreshListBaseBinding;
import app.core.page.TitleBarActivity;
import app.guess.dt.comment.CommentView;
import app.guess.dt.view.GuessCardView;
import app.list2.CommentTree;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemsAdapter;
import guess.comment.GuessDetailCommentPresenter;

import com.brivivio.mo2o.R;

import androidx.databinding.DataBindingUtil;

import ui.ColorDividerDecoration;

import java.util.List;
import java.util.Stack;

public class GuessingActivity extends TitleBarActivity implements View.OnClickListener {
    public RefreshListBaseBinding binding;
    public GuessDetailCommentPresenter presenter;
    public GuessCardView commentView;
    public HeaderFooterAdapter adapter;
    public LinearLayoutManager layoutManager;
    
    /**
     * Shared by every CommentView row, since onCreateViewHolder hands this same stack to each one.
     */
    public Stack<TextView> recycledViews = new Stack<>();
    
    public static void start(Context context, String cateId) {
        Intent intent = new Intent(context, GuessingActivity.class);
        // The category id travels as the extra under the key cateId.
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guessing);

        commentView = new GuessCardView(this);
        commentView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerview.setLayoutManager(layoutManager);
        int normalColor = getResources().getColor(R.color.gray_e7);
        binding.recyclerview.addItemDecoration(new ColorDividerDecoration(this, LinearLayoutManager.VERTICAL, 1, normalColor));
        binding.recyclerview.addOnScrollListener(scrollListener);


        // The inner adapter takes the card's empty view as its own header, and the outer
        // HeaderFooterAdapter adds the card itself, so the card comes first, then the empty view,
        // then the comments.
        ItemsAdapter ta = new GuessListAdapter();
        ta.setHeaderView(commentView.getEmptyView());

        adapter = new HeaderFooterAdapter(ta);
        adapter.addHeaderView(commentView);
        binding.recyclerview.setAdapter(adapter);
        binding.gotoTop.setOnClickListener(this);

        // onCreateViewHolder reads presenter, so it must be set before the RecyclerView lays out
        // rows, which happens after onCreate returns.
        presenter = new GuessDetailCommentPresenter(this, binding);
        commentView.setCommentPresenter(presenter.getDataSource());
        presenter.refreshCommentList();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The login listener is released before the field is cleared, because the reference is
        // needed to unregister it.
        presenter.unregisterLoginListener();
        presenter = null;
    }
    public void clearList(){
        // Passing null to setItems is how the list is emptied.
        adapter.setItems(null);
    }
    public void showList(List<CommentTree.CommentNode<CommentView.CommentData>> list){
        adapter.setItems(list);
    }
    
    @Override
    public void onTitleBarClick(View v, String tag) {
        // Only the share tag is handled here, and the base class still sees every tag, this one
        // included.
        if ("TITLE_BT_SHARE_TEXT".equals(tag)) {
            presenter.showShareDialog();
        }
        super.onTitleBarClick(v, tag);
    }
    
    public void showGuessDetail(GuessCardView.BlockBuilder.BlockData data) {
        // The builder is set up with type, news, state and reward before render is given the full
        // data.
        GuessCardView.BlockBuilder builder = commentView.getBlockBuilder(presenter);
        builder.setMainBlock(data.getGuessType());
        builder.setNews(data.getGuessNews());
        builder.setExtraBlock(data.getGuessState());
        builder.setRewardEnabled(data.isShowRewark());
        builder.render(data);
    }
    
    public void setCommentKey(String key) {
        commentView.showPrompt(key);
    }
    
    @Override
    public void onClick(View view) {
        // For a far scroll it jumps instantly to item 20 and then smooth-scrolls, so the animation
        // covers at most 20 items; at 45 it jumps to 20 then animates, at 10 it animates directly.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position > 30) {
            binding.recyclerview.scrollToPosition(20);
        }
        binding.recyclerview.smoothScrollToPosition(0);
    }
    
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public int scrolledDistance = 0;
        public boolean gotoTopShown = false;
    
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // With item 0 on screen the distance is exact, for example a top of -120 gives 120;
            // otherwise dy is added up, which can drift from the true offset.
            boolean firstVisible = layoutManager.findFirstVisibleItemPosition() == 0;
            if (firstVisible) {
                scrolledDistance = -recyclerView.getChildAt(0).getTop();
            } else {
                scrolledDistance += dy;
            }
        
            // The button shows once the distance passes one screen of the list, for example above
            // 1600 for a height of 1600, and gotoTopShown keeps each fade from repeating on every
            // scroll event.
            if (scrolledDistance > recyclerView.getMeasuredHeight() && !gotoTopShown) {
                AnimUtils.fadeIn(binding.gotoTop, 200);
                gotoTopShown = true;
            } else if (scrolledDistance <= recyclerView.getMeasuredHeight() && gotoTopShown) {
                AnimUtils.fadeOut(binding.gotoTop, 200);
                gotoTopShown = false;
            }
        }
    };
    
    public class GuessListAdapter extends ItemsAdapter<CommentView> {

        @Override
        public void onBindViewHolder(CommentView viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);
            // Each position holds one comment-tree node, which the row renders whole.
            viewHolder.setComments((CommentTree.CommentNode) itemAt(position));
        }

        @Override
        public CommentView onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows get RecyclerView.LayoutParams set explicitly, full width and wrapped height,
            // and the presenter's data source for their actions.
            CommentView vh = new CommentView(parent.getContext(), recycledViews);
            vh.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            vh.setPresenter(presenter.getDataSource());
            return vh;
        }
    }
    
}
