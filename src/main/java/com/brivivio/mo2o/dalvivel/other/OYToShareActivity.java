/*
 * Lets the user write a comment, pick photos and publish them as a share. The user launches the
 * screen through start, which supplies the extras that initView reads, and onActivityResult fills
 * the photo grid from the picker screens. When the confirm button in the title bar is pressed, the
 * text and photos are checked, then the text and photo count are posted through ApiClient. A
 * UI-thread continuation parses the reply and shows the result, passing the returned id on. A
 * background continuation then hands each photo path to ShareImgStore with that id and its
 * position.
 */
package com.brivivio.mo2o.dalvivel.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.dalvivel.ItemShareImg;
import com.calrilor.photopicker.activity.PhotoPickerActivity;
import com.calrilor.photopicker.activity.PhotoPickerPreviewActivity;
import com.calrilor.photopicker.widget.SortableNinePhotoLayout;

import bolts.Continuation;
import bolts.Task;

import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.util2.EventBus;
import app.util3.ShareImgStore;
import app.melrator.view.MelraTorView;
import app.core.ui.common.json.JsonUtils;

import java.util.List;

/**
 * 晒单页面
 *
 */
public class OYToShareActivity extends TitleBarActivity implements SortableNinePhotoLayout.Delegate {
    /**
     * Holds the chosen photo paths; its getData list, in its current order, is what gets uploaded.
     */
    public SortableNinePhotoLayout photoLayout;
    public EditText commentText;
    public String cateId;
    public String goodsId;

    /**
     * The orderId argument is stored under the "goodsId" key, so it ends up in the goodsId field
     * and is posted as the goods id.
     */
    public static void start(Context context, String cateId, String orderId) {
        Intent i = new Intent(context, FuncRouter.resolveRedirect(OYToShareActivity.class));
        i.putExtra("cateId", cateId);
        i.putExtra("goodsId", orderId);
        context.startActivity(i);
    }

    /**
     * Must run after setContentView, because it looks views up by id; it turns on the add slot and
     * drag sorting in the photo grid and routes grid events to this activity.
     */
    public final void initView(){
        cateId = getExtraValue("cateId");
        goodsId = getExtraValue("goodsId");
        commentText = (EditText)findViewById(R.id.txt_comment);
        photoLayout = (SortableNinePhotoLayout) findViewById(R.id.sortableninephotolayout);
        photoLayout.setIsPlusSwitchOpened(true);
        photoLayout.setIsSortable(true);
        photoLayout.setDelegate(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // The flag string here must match the one tested in onTitleBarClick, or confirm falls
        // through to the base handler.
        addTitleBarText(getString(R.string.confirm), "TITLE_BT_CONFIMBTN");
        setTitle("");
        initView();
    }

    @Override
    public void onTitleBarClick(View v, String flag) {
        if("TITLE_BT_CONFIMBTN".equals(flag)){
            final String content = commentText.getText().toString();
            final List<String> photos = photoLayout.getData();
            // The trimmed text is checked before the photos: "  abc  " trims to length 3, which is
            // under 20, so only a toast shows and nothing is sent.
            if(content.trim().length() < 20){
                showToast(getResources().getString(R.string.comment_not_less_than_20));
            }else if(photos!=null && photos.size()>0) {
                showSuccessToast(getResources().getString(R.string.sending));
                // The photo count is sent as a string: three photos give "3".
                String count = photos.size()+"";
                ApiClient.getInstance(this)
                        .postOnedollarShare(cateId, UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId(), goodsId, content.trim(), count)
                        .continueWith(new StringContinuation<String>() {
                            // Runs on the UI thread, so the dialogs can be shown here. It returns
                            // the reply's data as the share id, or null when the reply is empty or
                            // not successful.
                            @Override
                            public String onSuccess(String resString) {
                                showUiState();

                                if (!TextUtils.isEmpty(resString)) {
                                    SimpleData opData = JsonUtils.fromJson(resString, SimpleData.class);
                                    if (opData.isSucceed()) {
                                        createSimpleDialog(R.drawable.icon_remind_ok, "", getResources().getString(R.string.send_success));
                                        // Notifies MelraTorView listeners with the category id
                                        // once the share succeeds.
                                        EventBus.post2(MelraTorView.class, cateId);
                                        return opData.getData();
                                    } else {
                                        createMessageDialog(opData.getMsg());
                                    }
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR)
                        .onSuccess(new Continuation<String, Object>() {
                            // Runs on the background executor so the store work stays off the UI
                            // thread; it only runs if the previous task did not fail.
                            @Override
                            public Object then(Task<String> task) {
                                String id = task.getResult();
                                // A null or empty id means the post did not succeed, so no photos
                                // are stored.
                                if (TextUtils.isEmpty(id)) {
                                    return null;
                                }
                                int count = photos.size();
                                for(int index=0; index<count; index++){
                                    ShareImgStore store = ShareImgStore.getInstance(MainApplication.getInstance());
                                    ItemShareImg img = new ItemShareImg();
                                    img.setShareId(id);
                                    // Sort is 1-based and follows the grid order, so the third
                                    // photo gets "3".
                                    img.setSort((index+1)+"");
                                    img.setPath(photos.get(index));
                                    store.saveAndUpload(img);
                                }
                                return null;
                            }
                        }, Task.BACKGROUND_EXECUTOR);
            }else{
                // Reached when the text is long enough but no photo is chosen.
                showToast(getResources().getString(R.string.comment_not_less_than));
            }
            return;
        }
        super.onTitleBarClick(v, flag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current photo list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Code 1 replaces the list with the picker's selection, and code 2 replaces it with the
        // preview screen's selection.
        if (requestCode == 1) {
            photoLayout.setData(PhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == 2) {
            photoLayout.setData(PhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }
}
