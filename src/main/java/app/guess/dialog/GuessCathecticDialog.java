/*
 * Bottom sheet for placing a bet on one guess choice. open() fills the rows from a CathecticChoice
 * and returns a Task that completes with the predicted points once an order succeeds. Every edit
 * of the amount runs afterTextChanged, which clamps it to the choice's maximum, disables the
 * action button below the minimum and shows odds times amount. When the user is logged in, the
 * action button waits 800 ms, posts the order through ApiClient and handles the reply on the UI
 * thread. showLoading and hideLoading lock and unlock all the inputs around that request.
 */
package app.guess.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.binding.AccountSafeBaseBinding;
import app.dialog.SizedDialog;
import app.guess.dt.view.GuessChooseGridView;
import app.task.LoggingContinuation;
import app.util.Result;
import app.util2.DialogHelper;
import app.visitlog.VisitLogManager;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * 竟猜下注弹框
 */

public class GuessCathecticDialog extends SizedDialog implements View.OnClickListener, TextWatcher {
    public AccountSafeBaseBinding binding;

    /**
     * Replaced on each open() and completed only by a successful order, so closing the dialog any
     * other way leaves the returned Task pending.
     */
    public TaskCompletionSource<String> resultHolder;
    public CathecticChoice choices;
    public String guessId;
    /**
     * The last value computed by afterTextChanged; this is the number handed to resultHolder on
     * success.
     */
    public int predictedPoint = 0;

    public GuessCathecticDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        initViews(context);
    }

    private void initViews(final Context context){
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setPosition(Gravity.BOTTOM, 0,0);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_guess_cathectic, null, false);
        setContentView(binding.getRoot());
        binding.firstRowLayout.setOnClickListener(this);
        binding.secondRowLayout.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        // The watcher drives validation of the amount and the predicted-points hint.
        binding.inputEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int maxValue,minValue,inputValue;
        double odds;

        try{
            // Any parse failure, whether in the minimum, the maximum, the typed amount or the
            // odds, jumps to the catch block, which disables the button.
            maxValue = Integer.parseInt(choices.getMaxValue());
            minValue = Integer.parseInt(choices.getMinValue());
            inputValue = Integer.parseInt(s.toString());

            // Example with min 10 and max 500: input 5 disables the button but keeps 5; input 800
            // enables it and is rewritten as 500.
            if (inputValue < minValue){
                binding.actionButton.setEnabled(false);
            }else {
                binding.actionButton.setEnabled(true);
                if (inputValue > maxValue){
                    inputValue = maxValue;
                }
            }

            // The watcher is removed while the text is rewritten; otherwise clear() and append()
            // would call afterTextChanged again from inside itself.
            binding.inputEdit.removeTextChangedListener(this);
            s.clear();
            s.append(inputValue+"");
            binding.inputEdit.addTextChangedListener(this);
            odds = Double.parseDouble(choices.getItemChoose().getOdds());

            // Truncated toward zero: odds 1.5 with 100 gives 150, and with 3 gives 4 (from 4.5).
            predictedPoint = (int)(odds*inputValue);
            binding.hintText.setText(String.format("预测正确将提高" + "%s智商值", predictedPoint + ""));

        }catch (Exception e){
            // Also reached when the field is emptied, because an empty string does not parse; the
            // hint then falls back to the input prompt string.
            binding.actionButton.setEnabled(false);
            binding.hintText.setText(getContext().getResources().getString(R.string.input_point));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.firstRowLayout){
            // Setting the text runs afterTextChanged, which validates the amount and recomputes
            // the hint.
            binding.inputEdit.setText(choices.getMaxValue());

        }else if (v == binding.secondRowLayout){
            binding.inputEdit.setText(choices.getMinValue());

        // 下注
        }else {
            // Only three views are registered, so this branch is the action button.
            if (UserLoginManager.getInstance(getContext()).isLoggedIn()) {
                showLoading();
                VisitLogManager.logPageVisit("Event_GuessOrder","","","","");
                // The request starts 800 ms after showLoading, and the amount is read only then,
                // after the inputs have been disabled.
                Task.delay(800).continueWithTask(new Continuation<Void, Task<Result<ResultEntity>>>() {
                    @Override
                    public Task<Result<ResultEntity>> then(Task<Void> voidTask) {
                        String userId = UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId();
                        // Sends the field text as it stands, already clamped to the maximum by
                        // afterTextChanged.
                        String point = binding.inputEdit.getText().toString();
                        return ApiClient.getInstance(getContext()).postGuessAddOrderInfo(guessId,userId,choices.getId(),point);
                    }
                }).continueWith(new LoggingContinuation<ResultEntity, Object>() {
                    @Override
                    public Object onSuccess(ResultEntity resultEntity) {
                        setShowErrors(false);
                        if (resultEntity == null){
                            // A null reply is shown as a network error; the toast is placed 10 dp
                            // plus the action button's measured height above the bottom.
                            DialogHelper.from(GuessCathecticDialog.this.getHostContext()).showToastAt(GuessCathecticDialog.this.getContext().getResources().getString(R.string.guess_network_error),
                                    Toast.LENGTH_SHORT,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,DisplayUtils.dpToPx(GuessCathecticDialog.this.getHostContext(),10)+binding.actionButton.getMeasuredHeight());

                        }else if (resultEntity.isSucceed()){
                                // On success loading is hidden and the dialog is dismissed, so
                                // the controls are enabled again on the next open().
                                resultHolder.setResult(predictedPoint+"");
                            GuessCathecticDialog.this.hideLoading();
                            GuessCathecticDialog.this.dismiss();
                            // Returning here means the shared hideLoading below runs only for the
                            // two failure branches.
                            return null;

                        }else {
                            // A refused order shows the server's message and leaves the dialog
                            // open so the user can try again.
                            DialogHelper.from(GuessCathecticDialog.this.getHostContext()).showToastAt(resultEntity.getMsg(),
                                    Toast.LENGTH_SHORT,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, DisplayUtils.dpToPx(GuessCathecticDialog.this.getHostContext(),10)+binding.actionButton.getMeasuredHeight());
                        }

                        GuessCathecticDialog.this.hideLoading();
                        return null;
                    }
                },Task.UI_THREAD_EXECUTOR);


            }else {
                // Not logged in: no request is sent, and the dialog stays open.
                UserLoginActivity.showLoginRequired(getContext());
            }
        }
    }

    public Task<String> open(String guessId, CathecticChoice choice){
        // The loader is hidden without animation so every opening starts with it off.
        binding.loadingGif.setVisibility(View.GONE);
        this.guessId = guessId;
        this.choices = choice;
        // The bindings already exist from the constructor, so the texts can be filled after
        // show().
        super.show();
        binding.firstPriceText.setText(choice.getMaxValue());
        binding.secondPriceText.setText(choice.getMinValue());
        GuessChooseGridView.GuessChoice guessChoice = choice.getItemChoose();
        binding.firstTitleText.setText(guessChoice.getName());
        binding.secondTitleText.setText(guessChoice.getOdds());
        // Clearing the field runs afterTextChanged with empty text, which disables the button
        // until a valid amount is typed.
        binding.inputEdit.setText("");
        // A fresh source for each opening; an order placed later never completes the Task of an
        // earlier opening.
        resultHolder = new TaskCompletionSource<>();
        return resultHolder.getTask();
    }

    public void showLoading(){
        binding.actionButton.setEnabled(false);
        binding.inputEdit.setEnabled(false);
        binding.firstRowLayout.setEnabled(false);
        binding.secondRowLayout.setEnabled(false);
        AnimUtils.fadeInDefault(binding.loadingGif);
    }

    public void hideLoading(){
        binding.actionButton.setEnabled(true);
        binding.inputEdit.setEnabled(true);
        binding.firstRowLayout.setEnabled(true);
        binding.secondRowLayout.setEnabled(true);
        AnimUtils.fadeOutDefault(binding.loadingGif);
    }

    /**
     * What a bet needs: the choice id sent with the order, the maximum and minimum amounts as
     * numeric strings, and the picked option that supplies the name and odds.
     */
    public interface CathecticChoice{
        String getId();
        String getMaxValue();
        String getMinValue();
        GuessChooseGridView.GuessChoice getItemChoose();
    }
}
