/*
 * Bottom dialog that shows a reward text and one button. open() shows it and returns a Task, and
 * the button completes that Task with true and then dismisses the dialog. Dismissing the dialog
 * any other way leaves the Task pending.
 */
package app.guess.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.dialog.SizedDialog;

import bolts.Task;
import bolts.TaskCompletionSource;

public class GuessSecDialog extends SizedDialog implements View.OnClickListener{
    public TaskCompletionSource<Boolean> resultHolder;
    public TextView rewardText;
    public GuessSecDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        initViews(context);
    }

    private void initViews(final Context context){
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setPosition(Gravity.BOTTOM, 0,0);
        setContentView(R.layout.dialog_guess_sec);
        findViewById(R.id.bt_to_comm).setOnClickListener(this);
        rewardText = (TextView)findViewById(R.id.tv_guess_sec_reward);
    }

    @Override
    public void onClick(View view) {
        // resultHolder is assigned only in open(), so the dialog has to be shown through open()
        // rather than show().
        resultHolder.setResult(true);
        dismiss();
    }

    public Task<Boolean> open(String reward){
        super.show();
        rewardText.setText(reward);
        // Each open() replaces the source, so if the dialog is reopened before a tap, the earlier
        // Task stays pending.
        resultHolder = new TaskCompletionSource<>();

        return resultHolder.getTask();
    }
}
