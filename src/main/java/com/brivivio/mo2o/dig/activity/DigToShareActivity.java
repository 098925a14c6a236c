/*
 * Lets the user post a share for a RecordItemEntity received through the intent, made of text in
 * contentEdit and photos in a sortable nine-photo layout. Tapping countText runs submit, which
 * checks the input and posts the share. On a successful reply it shows a dialog whose dismissal
 * closes this screen and opens the user's share list. The share id from that reply then drives a
 * background step that saves and uploads each photo through ShareImgStore. Picked photos come back
 * through onActivityResult and replace the layout's data.
 */
package com.brivivio.mo2o.dig.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.dig.RecordItemEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.dalvivel.ItemShareImg;
import com.calrilor.photopicker.activity.PhotoPickerActivity;
import com.calrilor.photopicker.activity.PhotoPickerPreviewActivity;
import com.calrilor.photopicker.widget.SortableNinePhotoLayout;

import androidx.databinding.DataBindingUtil;

import app.anim.ActivityIntentHelper;

import app.binding.ImportFlag;
import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.util3.ShareImgStore;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

/**
 * 晒单
 */
public class DigToShareActivity extends TitleBarActivity implements  SortableNinePhotoLayout.Delegate {

    public ImportFlag binding;

    public RecordItemEntity recordItem;

    public UserInfosGeter userInfo;

    /**
     * The record item is stored under "recordItemEntity" through ActivityIntentHelper, the same
     * helper and key that initViews uses to read it back.
     */
    public static void start(Context context, RecordItemEntity recordItem) {

        Intent intent = new Intent(context, FuncRouter.resolveRedirect(DigToShareActivity.class));
        ActivityIntentHelper.putExtra(intent,"recordItemEntity",recordItem);

        context.startActivity(intent);
    }

    public final void initViews() {

        // recordItem stays null if the extra is absent; submit checks for that before doing
        // anything.
        recordItem = (RecordItemEntity) ActivityIntentHelper.getExtra(getIntent(),"recordItemEntity");
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();

        binding.photoLayout.setIsPlusSwitchOpened(true);
        binding.photoLayout.setIsSortable(true);
        binding.photoLayout.setDelegate(this);

        binding.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    //获取晒单照片，发表晒单请求
    public void submit() {

        // Without a record item there are no ids to post, so the tap does nothing.
        if(recordItem == null) {
            return;
        }

        String shareMsg =  binding.contentEdit.getText().toString();
        final List<String> photos =  binding.photoLayout.getData();

        // The text is checked after trimming: "  nice shop  " counts 9 characters and is refused.
        // The photo check runs only once the text passes, so at most one toast shows per tap.
        if (shareMsg.trim().length() < 20) {
            showToast(getResources().getString(R.string.comment_not_less_than_20));
        } else if (photos == null || photos.size() <= 0) {
            showToast(getResources().getString(R.string.comment_not_less_than));
        } else {
            //发表晒单请求
            showSuccessToast(getResources().getString(R.string.sending));

            // The request sends the record's ids, the current member id, the trimmed text and the
            // photo count as a string, for example "3"; the photos themselves are stored
            // afterwards, keyed by the returned share id.
            ApiClient.getInstance(this).postOnedollarShare(
                    recordItem.getOnedollarId(),
                    UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId(),
                    recordItem.getGoodsId(),
                    shareMsg.trim(),
                    "" + photos.size())
                    .continueWith(new StringContinuation<String>() {
                        @Override
                        public String onSuccess(String json) {
                            showUiState();
                            if (!TextUtils.isEmpty(json)) {
                                SimpleData simpleData = JsonUtils.fromJson(json,
                                        SimpleData.class);
                                // On success the dialog is created first; only when the user
                                // dismisses it does this screen finish and the share list open,
                                // filtered by category "0" and the member id.
                                if (simpleData.isSucceed()) {
                                    createDismissDialog(R.drawable.icon_remind_ok,
                                            "",
                                            getResources().getString(R.string.send_success),
                                            new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(
                                                        DialogInterface dialog) {
                                                    finishWithoutAnimation();
                                                    DigShareListActivity.start(DigToShareActivity.this,"0", userInfo.getMemberId());
                                                }
                                            });

                                    // The item is marked as no longer allowed to share, and
                                    // notifyChange informs its observers of the change.
                                    recordItem.setIsAllowShareOrder("0");
                                    recordItem.notifyChange();

                                    // The returned data is the share id the next step needs; every
                                    // other path returns null, which the next step treats as
                                    // nothing to upload.
                                    return simpleData.getData();
                                } else {
                                    showToast(simpleData.getMsg());
                                }
                            }
                    return null;
            }
        }, Task.UI_THREAD_EXECUTOR).onSuccess(new Continuation<String, Object>() {
            // onSuccess runs this only when the previous step neither failed nor was cancelled,
            // and it runs on the background executor, so the store work stays off the UI thread.
            @Override
            public Object then(Task<String> task) {

                        //存储图片
                        if (!task.isCancelled()  && task.getResult() != null) {

                            // Sort numbers are 1-based positions in the layout's order, taken from
                            // the list read at submit time: three photos get "1", "2" and "3", all
                            // with the same share id.
                            int size = photos.size();
                            for(int i = 0;i<size;i++) {
                                ShareImgStore store = ShareImgStore.getInstance(MainApplication.getInstance());
                                ItemShareImg imgInfo = new ItemShareImg();
                                imgInfo.setShareId(task.getResult());
                                imgInfo.setSort(""+(i+1));
                                imgInfo.setPath(photos.get(i));
                                store.saveAndUpload(imgInfo);
                            }
                        }

                        return null;
                    }
                },Task.BACKGROUND_EXECUTOR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled: request code 1 takes the selection from PhotoPickerActivity's
        // result data and code 2 from PhotoPickerPreviewActivity's; either one replaces the
        // layout's photos.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                binding.photoLayout.setData(PhotoPickerActivity.getSelectedPhotos(data));
            } else if (requestCode == 2) {
                binding.photoLayout.setData(PhotoPickerPreviewActivity.getSelectedPhotos(data));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initViews, which reads photoLayout and countText from it.
        binding = (ImportFlag) DataBindingUtil.setContentView(this, R.layout.activity_dig_comment);

        initViews();
    }
}
