/*
 * Renders one node of a comment tree as a list row and redraws it whenever that node reports a
 * property change. setData swaps the change callback onto the new node, and updateContent then
 * fills the author part, the joined thread-reply footer, one TextView row per child reply and a
 * remaining-count label. Reply rows are reused by index and traded with a Stack shared through the
 * constructor. Clicks and long clicks go to the ItemListPresenter, so setCommentPresenter has to
 * run before the user can tap, and setData before any refresh, since both paths read node.
 */
package com.mall.app.info.comment.ui.widget.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import app.anim.DisplayUtils;
import app.binding.RightGoodBinding;
import app.list2.CommentTree;
import app.list2.ItemListPresenter;
import app.webbridge.ObservableModel;

import java.util.List;
import java.util.Stack;

public class CommentItemView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Accessors this view reads beyond CommentTree.CommentData, which supplies the getRealName,
     * getPraisedCount, hasMinepraised and isDeleteState calls used below.
     */
    public interface CommentItemData extends CommentTree.CommentData {
        String getUserHeader();

        String getCev();

        String getTime();

        String getParentName();

        boolean isUserCat();

        boolean isAgent();

        /**
         * Decides interaction: a reply row whose comment is mine ignores taps, and a long press
         * toggles collect only when the comment is mine.
         */
        boolean isMine();

    }

    public RightGoodBinding binding;

    public LinearLayout.LayoutParams tagParams;

    public ItemListPresenter presenter;

    public CommentTree.CommentNode<CommentItemData> node;
    /**
     * Pool of spare reply rows: bindReplies pops from it when it needs more rows and pushes
     * surplus rows back, so item views built with the same stack can hand rows to each other; null
     * turns pooling off.
     */
    public Stack<TextView> recycledViews;
    public int padding = 0;

    /**
     * Any property change on the current node redraws with animate set to true, so a praise change
     * animates the good view while the first bind in setData does not.
     */
    public ObservableModel.PropertyChangedCallback callback = new ObservableModel.PropertyChangedCallback() {
        @Override
        public void onChangedOnMain(Observable observable, int fieldId) {
            refresh(CommentItemView.this, true);
        }
    };

    public CommentItemView(Context context, Stack<TextView> recycledViews) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_info_comm, this, true);
        this.recycledViews = recycledViews;
        setup(context);
    }

    public void setCommentPresenter(ItemListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Detaching from the previous node first stops an old node from redrawing this view once the
     * view shows another node; node must not be null, as it is dereferenced right after.
     */
    public void setData(CommentTree.CommentNode<CommentItemData> node) {
        if (this.node != null) {
            this.node.removeOnPropertyChangedCallback(callback);
        }
        this.node = node;
        this.node.addOnPropertyChangedCallback(callback);
        refresh(this, false);
    }

    public static void refresh(CommentItemView view, boolean animate) {
        view.updateContent(animate);
    }

    /**
     * A deleted comment drops the row's click and long-click handlers and swaps the background and
     * the action/date visibility; its text fields are not rewritten in that branch.
     */
    public void updateContent(boolean animate) {
        CommentItemData comment = node.getComment();
        if (comment.isDeleteState()) {
            binding.getRoot().setOnClickListener(null);
            binding.getRoot().setOnLongClickListener(null);
            binding.getRoot().setBackgroundResource(R.drawable.bg_page);
            binding.actionLayout.setVisibility(View.GONE);
            binding.dateText.setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().setOnClickListener(this);
            binding.getRoot().setOnLongClickListener(this);
            binding.getRoot().setBackgroundResource(R.drawable.bg_bt_wirte2);
            binding.actionLayout.setVisibility(View.VISIBLE);
            binding.dateText.setVisibility(View.GONE);
            binding.countText.setText(comment.getRealName());
            binding.titleText.setText(comment.getCev());
            binding.authorText.setText(comment.getTime());
            // Concatenating with an empty string turns the count into text, e.g. 12 becomes "12".
            binding.goodView.setText(comment.getPraisedCount() + "");
            binding.goodView.setSelectedAnimated(comment.hasMinepraised(), animate);
            binding.badgeImage.setVisibility(comment.isAgent() ? VISIBLE : GONE);
            binding.coverImage.setVisibility(comment.isUserCat() ? VISIBLE : GONE);
            ImageLoader.display(binding.avatarImage, comment.getUserHeader(), R.drawable.ic_new_head);
            binding.rightIcon.setVisibility(GONE);
        }


        boolean hasReplyRoot = node.getThreadReplies() != null && !node.getThreadReplies().isEmpty();
        if (hasReplyRoot) {
            binding.footerLayout.setVisibility(VISIBLE);
            String rootReply = "";
            int rootCount = node.getThreadReplies().size();
            for (int i = 0; i < rootCount - 1; i++) {
                rootReply += node.getThreadReplies().get(i).getComment().getCev() + "\n";
            }
            rootReply += node.getThreadReplies().get(rootCount - 1).getComment().getCev();
            binding.viewsText.setText(rootReply);
        } else {
            binding.footerLayout.setVisibility(GONE);
        }


        boolean hasReplies = node.getChildren() != null && !node.getChildren().isEmpty();
        if (hasReplies) {
            bindReplies();
            binding.headerLayout.setVisibility(VISIBLE);
        } else {
            binding.headerLayout.setVisibility(GONE);
        }

        // Negative counts are clamped, so -3 hides the label just like 0, while 5 shows "5".
        int remainCount = Math.max(node.getMoreCount(), 0);
        if (remainCount > 0) {
            binding.contentText.setText(remainCount + "");
            binding.contentText.setVisibility(VISIBLE);
        } else {
            binding.contentText.setVisibility(GONE);
        }
        // The body area disappears only when there are no child replies and nothing left to load.
        if (!hasReplies && remainCount <= 0) {
            binding.bodyLayout.setVisibility(GONE);
        } else {
            binding.bodyLayout.setVisibility(VISIBLE);
        }

    }

    /**
     * Runs only when the node has children. Row i shows child i: existing rows are rebound in
     * place, and missing rows come from the pool or are built new. Surplus rows are removed from
     * the end backwards so the indexes still to be removed stay valid; e.g. five rows and two
     * replies removes rows 4, 3 and 2 and pushes them into the pool.
     */
    public void bindReplies() {
        final int replySize = node.getChildren().size();
        final int viewCount = binding.headerLayout.getChildCount();
        for (int i = 0; i < replySize; i++) {
            TextView view;
            if (i >= viewCount) {
                view = null;
                if (recycledViews != null && !recycledViews.isEmpty()) {
                    view = recycledViews.pop();
                }
                // New rows are configured once here, with tagParams and padding from setup; a
                // popped row keeps the settings and listeners it was given when it was built.
                if (view == null) {
                    view = new TextView(getContext());
                    view.setTextSize(13.5f);
                    view.setPadding(padding, padding, padding, padding);
                    view.setLayoutParams(tagParams);
                    view.setBackgroundResource(R.drawable.bg_bt_t);
                    view.setOnLongClickListener(this);
                    view.setOnClickListener(this);
                }
                binding.headerLayout.addView(view);
            } else {
                view = (TextView) binding.headerLayout.getChildAt(i);
            }
            bindReplyText(view, node.getChildren().get(i));
        }
        if (viewCount > replySize) {
            for (int i = viewCount - 1; i >= replySize; i--) {
                View removedView = binding.headerLayout.getChildAt(i);
                binding.headerLayout.removeView(removedView);
                if (recycledViews != null && removedView instanceof TextView) {
                    recycledViews.push((TextView) removedView);
                }
            }
        }
    }

    /**
     * Called from the constructor after inflation, because bindReplies needs tagParams and padding
     * (2dp each) when it builds new rows.
     */
    public void setup(Context context) {
        tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.topMargin = DisplayUtils.dpToPx(context, 2f);
        padding = DisplayUtils.dpToPx(context, 2f);

        binding.leftIcon.setOnClickListener(this);
        binding.contentText.setOnClickListener(this);
        binding.goodView.setOnClickListener(this);
    }


    public void bindReplyText(TextView view, CommentTree.CommentNode<CommentItemData> node) {
        // The tag lets onClick and onLongClick find the reply node behind a tapped row.
        view.setTag(node);
        // A reply whose parent id is set and differs from the root id is a reply to another reply,
        // so it names the parent between the author and the text; otherwise it shows only author
        // and text.
        if (!TextUtils.isEmpty(node.getParentId2()) && !node.getParentId2().equals(node.getRootId2())) {
            CommentItemData comment = node.getComment();
            view.setText(Html.fromHtml(String.format("%s <font color='#333333'>回复</font> %s：<font color='#333333'>%s</font>", comment.getRealName(), comment.getParentName(), comment.getCev())));
        } else {
            CommentItemData comment = node.getComment();
            view.setText(Html.fromHtml(String.format("%s：<font color='#333333'>%s</font>", comment.getRealName(), comment.getCev())));
        }
    }

    /*
     ***************************************************************************************
     * 处理界面交互事件
     ***************************************************************************************
     */
    @Override
    public void onClick(View v) {
        // The fixed views are matched by identity first; any other view is a reply row, and its
        // tag gives the node.
        if (binding.contentText == v) {
            presenter.loadMore(node);
        } else if (binding.goodView == v) {
            presenter.togglePraise(node);
        } else if (binding.leftIcon == v || binding.getRoot() == v) {
            presenter.reload(this.node);
        } else {
            CommentTree.CommentNode<CommentItemData> node = (CommentTree.CommentNode) v.getTag();
            if (node == null) {
                return;
            }
            // Tapping one of your own replies does nothing; other replies are passed to reload.
            if (node.getComment().isMine()) {
                return;
            } else {
                presenter.reload(node);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        CommentTree.CommentNode<CommentItemData> node;
        if (binding.leftIcon == v || binding.getRoot() == v) {
            node = this.node;
        } else {
            node = (CommentTree.CommentNode<CommentItemData>) v.getTag();
        }
        if (node == null) {
            return true;
        }
        if (node.getComment().isMine()) {
            presenter.toggleCollect(node);
        }
        return true;
    }
}
