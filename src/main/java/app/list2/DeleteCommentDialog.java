/*
 * A confirmation dialog for deleting a comment. showForComment shows it and returns a Boolean
 * task: the confirm button completes the task with true, and the close button only dismisses,
 * leaving the task pending. The caller learns of a confirmation only through that task.
 */
package app.list2;

import android.content.Context;
import android.view.View;

import com.brivivio.mo2o.R;

import bolts.Task;
import bolts.TaskCompletionSource;

import app.dialog.SizedDialog;

public class DeleteCommentDialog
        extends SizedDialog implements View.OnClickListener {

    /**
     * Replaced on every showForComment; trySetResult is used, so a completed source is never set
     * twice.
     */
    public TaskCompletionSource<Boolean> sourceToSet;

    public DeleteCommentDialog(Context context) {
        super(context, R.style.Dialog_Transparent);

        initViews(context);
    }

    private void initViews(Context cxt) {
        // 创建、并设置内容
        setContentView(R.layout.dialog_delete_comm);

        findViewById(R.id.img_close_btn).setOnClickListener(this);
        findViewById(R.id.tv_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
       // Both buttons fall through to dismiss, and only confirm supplies a result.
       switch (v.getId()){
           case R.id.img_close_btn:

               break;
           case R.id.tv_confirm_btn:
               sourceToSet.trySetResult(true);
               break;
       }
       this.dismiss();
    }

    public Task<Boolean> showForComment(CommentTree.CommentNode<? extends CommentTree.CommentData> nodeValue) {

        DeleteCommentDialog.super.show();

        sourceToSet = new TaskCompletionSource<>();
        return sourceToSet.getTask();

    }
}
