/*
 * A bottom-anchored input dialog collects a comment and hands the text back through a Bolts task.
 * showWithReply shows the dialog, registers it as a global layout listener on its own decor view,
 * records which node is being answered, and creates a fresh TaskCompletionSource. onClick
 * completes that source when the trimmed text has at least five characters, then clears the box
 * and dismisses. onGlobalLayout watches where the input box sits and closes the dialog once the
 * box falls back from a raised position, which is how a hidden keyboard is noticed. The typed
 * draft survives reopening for the same reply target and is cleared when the target changes.
 */
package app.list2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;

import com.brivivio.mo2o.R;

import bolts.Task;
import bolts.TaskCompletionSource;

import app.anim.DisplayUtils;
import app.dialog.SizedDialog;
import app.util2.DialogHelper;

/** 聊天输入框 */
public class CommentInputDialog
        extends SizedDialog
        implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Replaced by every showWithReply call, so the send button always completes the task handed
     * out by the most recent show.
     */
    public TaskCompletionSource<String> sourceToSet;

    public EditText commentEdit;
    public View commentBox;
    public View sendButton;

    /**
     * The node answered by the last showWithReply; its id is compared with the next target to
     * decide whether the draft text is kept.
     */
    public CommentTree.CommentNode<? extends CommentTree.CommentData> replyTo;
    /**
     * Only the change from true to false in onGlobalLayout dismisses the dialog, so this must
     * start false.
     */
    public boolean isShow = false; //键盘是否显示初始为false


    public CommentInputDialog(Context context) {
        super(context, R.style.BottomDialogStyle);

        initViews(context);
    }

    private void initViews(Context cxt) {

        // Clearing both flags lets this window take focus and work with the soft keyboard, so the
        // EditText can receive input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Full screen width with height wrapped to the content, pinned to the bottom edge by
        // setPosition below.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setPosition(Gravity.BOTTOM, 0, 0);

        // 创建、并设置内容
        setContentView(R.layout.view_guess_dt_comm_edit);

        commentEdit = (EditText) findViewById(R.id.edit_comm);
        commentBox = findViewById(R.id.ll_edit_comm_box);
        (sendButton = findViewById(R.id.bt_send)).setOnClickListener(this);
    }

    /**
     * The keyboard is hidden through the decor view before super.dismiss() detaches the window.
     */
    @Override
    public void dismiss() {
        // 关闭键盘
        DisplayUtils.hideKeyboard(getWindow().getDecorView());
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
            // The listener is registered only on sendButton, so v is not checked. With "  hi  ",
            // trimming gives "hi" (length 2), so the toast is shown and the task stays pending.
            String commText = commentEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(commText) && commText.length() >= 5) {
                // The result is set before the text is cleared and the dialog dismissed, so the
                // caller receives the text that was typed.
                sourceToSet.setResult(commText);
                commentEdit.setText("");
                dismiss();
            }else{
                DialogHelper.from(getHostContext()).showToast(getContext().getResources()
                        .getString(R.string.comm_not_low));
            }

    }

    @Override
    public void onGlobalLayout() {

        // Screen coordinates of commentBox; location[1] is its top edge in pixels.
        int[] location = new int[2];
        commentBox.getLocationOnScreen(location);

        // A box with no position or no height has not been laid out yet, so it is treated as not
        // raised.
        if(location[1] <= 0 || commentBox.getHeight() <= 0){
            isShow = false;
            return;
        }


        //输入框底部高于屏幕高度减去状态栏和100dp的位置，看成键盘弹起
        boolean canShow = (location[1] + commentBox.getHeight() < (DisplayUtils.getScreenHeight(getContext()) - DisplayUtils.getStatusBarHeightCompat(getContext()) - DisplayUtils.dpToPx(getContext(), 100.0F)));
        // Example: screen 1920 px, status bar 60 px, 100 dp = 300 px at density 3, giving a
        // threshold of 1560. A box bottom at 1000 counts as raised and one at 1900 does not.
        // Dismissing only on the raised-to-lowered change keeps the first layout, before the
        // keyboard appears, from closing the dialog.
        if(isShow && !canShow){
            isShow = false;
            dismiss();
            return;
        }

        isShow = canShow;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(!hasFocus)return;

        // Posting to the main looper runs showKeyboard on a later pass of the message loop, after
        // the focus change has been dispatched, not inside this callback.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showKeyboard(commentEdit);
            }
        });
    }

    public Task<String> showWithReply(CommentTree.CommentNode<? extends CommentTree.CommentData> nodeValue) {

        show();

        // Removing before adding keeps repeated calls from registering this dialog more than once;
        // the direct call then evaluates the current layout at once.
        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(CommentInputDialog.this);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(CommentInputDialog.this);
        onGlobalLayout();

        // Null or empty ids on either side become "", so a null target compared with another null
        // target counts as the same and keeps the draft.
        String lastId = "";
        if(replyTo != null){
            lastId = replyTo.getId();
            if(TextUtils.isEmpty(lastId))lastId = "";
        }

        String nextId = "";
        if(nodeValue != null){
            nextId = nodeValue.getId();
            if(TextUtils.isEmpty(nextId))nextId = "";
        }

        replyTo = nodeValue;

        // A null target means a top-level comment with no hint; otherwise the hint names the
        // author being answered.
        if(nodeValue == null)
            commentEdit.setHint( "");
        else
            commentEdit.setHint("回复：" + nodeValue.getRealName2());

        sourceToSet = new TaskCompletionSource<>();
        // Reopening for the same target keeps the unsent draft, and a different target starts
        // empty.
        if(lastId.equals(nextId))
            return sourceToSet.getTask();

        commentEdit.setText("");
        return sourceToSet.getTask();

    }

}
