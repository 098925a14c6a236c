/*
 * Gives typed references to the views of the view_news_comment layout, found by mapBindings in the
 * constructor. Unlike a private root field, the root here is exposed as the public linCevBox. No
 * variables are declared, so executeBindings only clears the single dirty bit that invalidateAll
 * sets, and all view content is left to callers. The inflate overloads inflate the layout and go
 * through bind, which checks the root's tag, or hand off to DataBindingUtil.
 */
package com.brivivio.mo2o.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;

public class ViewNewsCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 8; slot 0 is the root, which the constructor reads as
     * bindings[0].
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_head_portrait, 1);
        sViewsWithIds.put(R.id.txt_user_name, 2);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.txt_comment_time, 3);
        sViewsWithIds.put(R.id.txt_praise_count, 4);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.txt_comment_content, 5);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.lin_reply_box, 6);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.txt_reply, 7);
        sViewsWithIds.put(R.id.txt_comm_del_btn, 8);
    }
    public final appframe.view.CircleImageView imgHeadPortrait;
    /**
     * The root LinearLayout, public here, so callers can reach the comment's outer box directly.
     */
    public final android.widget.LinearLayout linCevBox;
    public final android.widget.LinearLayout linReplyBox;
    public final android.widget.TextView txtCommDelBtn;
    public final android.widget.TextView txtCommentContent;
    public final android.widget.TextView txtCommentTime;
    public final com.brivivio.mo2o.information.detail.ui.widget.RightGoodView txtPraiseCount;
    public final android.widget.TextView txtReply;
    public final android.widget.TextView txtUserName;
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewNewsCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight id-mapped views, each cast relying on its slot
        // matching sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imgHeadPortrait = (appframe.view.CircleImageView) bindings[1];
        this.linCevBox = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag then attaches this
        // binding to it.
        this.linCevBox.setTag(null);
        this.linReplyBox = (android.widget.LinearLayout) bindings[6];
        this.txtCommDelBtn = (android.widget.TextView) bindings[8];
        this.txtCommentContent = (android.widget.TextView) bindings[5];
        this.txtCommentTime = (android.widget.TextView) bindings[3];
        this.txtPraiseCount = (com.brivivio.mo2o.information.detail.ui.widget.RightGoodView) bindings[4];
        this.txtReply = (android.widget.TextView) bindings[7];
        this.txtUserName = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one bit this binding uses; the lock is shared with hasPendingBindings and
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // With no variables declared, every id is rejected and the binding is left unchanged.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock; there are no expressions that read
            // them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ViewNewsCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewNewsCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind throws if the root does not carry this layout's tag.
        return bind(inflater.inflate(R.layout.view_news_comment, null, false), bindingComponent);
    }
    public static ViewNewsCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewNewsCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewNewsCommentBinding>inflate(inflater, R.layout.view_news_comment, root, attachToRoot, bindingComponent);
    }
    public static ViewNewsCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws a RuntimeException that includes the tag
        // found.
        if (!"layout/view_news_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNewsCommentBinding(bindingComponent, view);
    }
    public static ViewNewsCommentBinding bind(View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
