/*
 * Renders one node of a comment tree as a list row. The row shows the comment's own fields, a
 * summary of its thread replies, one text line per child reply and a load-more count. setComments
 * registers a change callback on the node and calls refreshView, and any later property change
 * reruns refreshView. updateReplies reuses the reply TextViews already in rowLayout1, takes extra
 * ones from the shared recycledViews stack and pushes surplus ones back to it. Clicks and long
 * clicks go to the presenter, which loads more, reloads, or toggles collect on the user's own
 * comments.
 */
package app.guess.dt.comment;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;

import app.anim.DisplayUtils;
import app.binding.ProfileBaseBinding;
import app.list2.CommentTree;
import app.list2.ItemListPresenter;
import app.recycler.ItemViewHolder;
import app.webbridge.ObservableModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import java.util.Stack;

/**
 * The root, iconImage1, subtitleText and every reply TextView built here share these listeners,
 * and the handlers tell the views apart by identity or by the node stored as the view's tag.
 */
public class CommentView extends ItemViewHolder implements  View.OnClickListener, View.OnLongClickListener {

    public interface CommentData extends CommentTree.CommentData {
        boolean isAgent();
        boolean isMine();
        boolean isUserCat();
        String getCev();
        String getChoose();
        String getTime();
        String getUserHeader();
        String getParentName();
    }

    public ItemListPresenter presenter;

    public ProfileBaseBinding binding;

    /**
     * May be null; in that case reply views are always built new and surplus ones are only
     * removed.
     */
    public Stack<TextView> recycledViews;

    public LinearLayout.LayoutParams itemParams;

    public int margin = 0;

    /**
     * Stays null until setComments is called, and refreshView and both click handlers read it
     * without a check.
     */
    public CommentTree.CommentNode<CommentData> data;

    public ObservableModel.PropertyChangedCallback callback = new ObservableModel.PropertyChangedCallback() {
        @Override
        public void onChangedOnMain(Observable observable, int propertyId) {
            refreshView();
        }
    };

    public CommentView(Context context, Stack<TextView> recycledViews) {
        this(context, DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_guess_comm, null, false), recycledViews);
    }

    public CommentView(Context context, ProfileBaseBinding binding, Stack<TextView> recycledViews) {
        super(binding.getRoot());
        this.recycledViews = recycledViews;
        this.binding = binding;
        initViews(context);
    }

    /**
     * A deleted comment hides the content row, shows valueText1 and drops the root's listeners,
     * but its thread replies, children and more count are still drawn.
     */
    public final void refreshView() {
        CommentData comment = data.getComment();
        if(!comment.isDeleteState()) {
            binding.getRoot().setOnClickListener(this);
            binding.getRoot().setOnLongClickListener(this);
            binding.getRoot().setBackgroundResource(R.drawable.bg_bt_wirte2);
            binding.rowRelativeLayout.setVisibility(View.VISIBLE);
            binding.valueText1.setVisibility(View.GONE);

            binding.valueText4.setText(comment.getRealName());
            binding.titleText.setText(comment.getCev());
            binding.valueText3.setText(comment.getTime());

            // The choice is placed inside a grey font span after a fixed label, and the whole
            // string is parsed as HTML.
            binding.valueText2.setText(Html.fromHtml(String.format("预测<font color='#7f7f7f'>%s</font>", comment.getChoose())));

            binding.iconImage3.setVisibility(comment.isAgent() ? View.VISIBLE : View.GONE);
            binding.iconImage4.setVisibility(comment.isUserCat() ? View.VISIBLE : View.GONE);

            ImageLoader.display(binding.avatarImage, comment.getUserHeader(), R.drawable.ic_new_head);
            binding.iconImage2.setVisibility(View.GONE);
        }

        else {
            binding.getRoot().setOnClickListener(null);
            binding.getRoot().setOnLongClickListener(null);
            binding.getRoot().setBackgroundResource(R.drawable.bg_page);
            binding.rowRelativeLayout.setVisibility(View.GONE);
            binding.valueText1.setVisibility(View.VISIBLE);
        }

        // Joins the reply bodies with newlines and no trailing one: for replies A, B and C the
        // loop adds "A\n" and "B\n" and the last line appends "C".
        if(data.getThreadReplies() != null && !data.getThreadReplies().isEmpty()){
            binding.rowLayout3.setVisibility(View.VISIBLE);
            int size = data.getThreadReplies().size();
            String msg = "";
            for(int i = 0; i < size - 1; i++){
                CommentData commentData = data.getThreadReplies().get(i).getComment();
                msg += commentData.getCev() + "\n";
            }
            CommentData commentData = data.getThreadReplies().get(size - 1).getComment();
            msg += commentData.getCev();

            binding.valueText5.setText(msg);
        }
        else{
            binding.rowLayout3.setVisibility(View.GONE);
        }

        boolean hasReplies = data.getChildren() != null && !data.getChildren().isEmpty();
        if(hasReplies){
            updateReplies();

            binding.rowLayout1.setVisibility(View.VISIBLE);
        }
        else{
            binding.rowLayout1.setVisibility(View.GONE);
        }

        // Negative counts are clamped, so -1 becomes 0 and the badge hides; rowLayout2 below shows
        // when there are replies or a positive count.
        int moreCount = Math.max(data.getMoreCount(),0);
        if(moreCount > 0){
            binding.subtitleText.setText(""+moreCount);
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
        else{
            binding.subtitleText.setVisibility(View.GONE);
        }

        if(hasReplies || moreCount>0){
            binding.rowLayout2.setVisibility(View.VISIBLE);
        }
        else{
            binding.rowLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Makes rowLayout1 hold one TextView per child, in child order. With 5 children and 3 existing
     * views, indexes 0–2 are rebound and two views are popped or built. With 2 children and 3
     * views, index 2 is removed by the trailing block. Every child of rowLayout1 is cast to
     * TextView.
     */
    public final void updateReplies() {

        int size = data.getChildren().size();
        int count = binding.rowLayout1.getChildCount();


        for(int i = 0; i < size; i++){

            TextView textView = null;
            if(i < count){
                textView = (TextView)binding.rowLayout1.getChildAt(i);
            }
            else{
                // A popped view is added as it is; only a newly built view gets its size, padding,
                // params, background and listeners.
                if(recycledViews != null && !recycledViews.isEmpty()){
                    textView = recycledViews.pop();
                }

                if(textView == null){
                    textView = new TextView(this.itemView.getContext());
                    textView.setTextSize(13.5f);
                    textView.setPadding(margin, margin, margin, margin);
                    textView.setLayoutParams(itemParams);

                    textView.setBackgroundResource(R.drawable.bg_bt_t);
                    textView.setOnLongClickListener(this);
                    textView.setOnClickListener(this);
                }
                binding.rowLayout1.addView(textView);
            }

            CommentTree.CommentNode<CommentData> replyData = data.getChildren().get(i);
            bindReply(textView, replyData);
        }

        // Removal runs from the highest index down to size, so no index still to be visited
        // shifts, and only TextViews return to the pool.
        if(count>size){
            //多余的要删掉
            for(int i = count-1; i >= size; i--){
                View view = binding.rowLayout1.getChildAt(i);
                binding.rowLayout1.removeView(view);
                if(recycledViews != null && view instanceof TextView){
                    recycledViews.push((TextView)view);
                }
            }
        }
    }

    /**
     * Runs from the constructor before any data is bound, so reply views created later always find
     * itemParams and margin set.
     */
    public final void initViews(Context context) {
        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.topMargin = DisplayUtils.dpToPx(context, 2f);
        margin = DisplayUtils.dpToPx(context, 2f);

        binding.iconImage1.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
    }

    public void setPresenter(ItemListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The callback is moved off the previous node first, so a reused holder stops redrawing for
     * the node it showed before.
     */
    public void setComments(CommentTree.CommentNode<CommentData> data){

        if(this.data != null){
            this.data.removeOnPropertyChangedCallback(callback);
        }
        this.data = data;
        this.data.addOnPropertyChangedCallback(callback);
        refreshView();
    }

    /**
     * The tag lets the click handlers find the node. A reply whose parent id is non-empty and
     * differs from the root id names its author, a fixed label and the parent's name. Otherwise it
     * shows only the author and the text.
     */
    public final void bindReply(TextView replyText, CommentTree.CommentNode<CommentData> replyData) {
        replyText.setTag(replyData);
        if(!TextUtils.isEmpty(replyData.getParentId2())&&!replyData.getParentId2().equals(replyData.getRootId2())){
            CommentData commentData = replyData.getComment();
            replyText.setText(Html.fromHtml(String.format("%s <font color='#333333'>回复</font> %s：<font color='#333333'>%s</font>", commentData.getRealName(), commentData.getParentName(), commentData.getCev())));
        }
        else{
            CommentData commentData = replyData.getComment();
            replyText.setText(Html.fromHtml(String.format("%s：<font color='#333333'>%s</font>", commentData.getRealName(), commentData.getCev())));
        }
    }

    /**
     * On a reply view, the click does nothing when there is no tag or the comment is the user's
     * own.
     */
    @Override
    public void onClick(View v) {
        if(binding.subtitleText == v){
            presenter.loadMore(data);
        }
        else if(binding.iconImage1 == v || binding.getRoot() == v){
            presenter.reload(data);
        }
        else{
            CommentTree.CommentNode<CommentData> rdata = (CommentTree.CommentNode<CommentData>) v.getTag();
            if(rdata == null || rdata.getComment().isMine()){
            }
            else{
                presenter.reload(rdata);
            }
        }
    }

    /**
     * Always consumes the event. The node is this row's node for iconImage1 or the root, otherwise
     * the tagged node.
     */
    @Override
    public boolean onLongClick(View v) {
        CommentTree.CommentNode<CommentData> data;
        if(binding.iconImage1 == v || binding.getRoot() == v){
            data = this.data;
        }
        else{
            data = (CommentTree.CommentNode<CommentData>) v.getTag();
        }
        if(data == null){
        }
        else if(data.getComment().isMine()){
            presenter.toggleCollect(data);
        }
        return true;
    }
}
