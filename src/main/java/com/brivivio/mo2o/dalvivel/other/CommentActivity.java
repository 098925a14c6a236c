/*
 * Lets the user write a comment and attach photos for the item given by "cateId" and "goods_id",
 * then send it from the title-bar confirm button. Photos are chosen or previewed in the
 * photo-picker activities, and their results replace the contents of the nine-photo layout.
 * Confirm needs at least 20 characters after trimming and at least one photo. The text and photo
 * count are posted first. Only when the server reports success with a non-empty data value is each
 * photo path queued through OYShareUtils, with that value as its share id.
 */
package com.brivivio.mo2o.dalvivel.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import appframe.utils.GsonUtil;

import bolts.Continuation;
import bolts.Task;

import com.calrilor.photopicker.activity.PhotoPickerActivity;
import com.calrilor.photopicker.activity.PhotoPickerPreviewActivity;
import com.calrilor.photopicker.widget.SortableNinePhotoLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.OYShareUtils;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.dalvivel.ItemShareImg;
import com.brivivio.mo2o.dalvivel.mine.ui.widget.MelraTorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends Mo2oActivity implements SortableNinePhotoLayout.Delegate {

    /**
     * Request codes tell onActivityResult whether a result came from the picker or the preview
     * screen.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Upper limit on photos, given to both the picker and the preview screen.
     */
    private static final int MAX_PHOTO_COUNT = 9;

    private SortableNinePhotoLayout mPhotosSnpl;


    private EditText editComment;

    String onedollarId;
    String goodsId;

    /**
     * Id given to addBtnItemView and matched in onMenuItemClick to recognise the confirm button.
     */
    public static final int TITLE_BT_CONFIMBTN = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        titlebar.addBtnItemView(getString(R.string.confirm),TITLE_BT_CONFIMBTN);
        setTitle("");
        initView();
    }


    private void initView() {
        onedollarId = getData("cateId");
        goodsId = getData("goods_id");

        editComment = (EditText) findViewById(R.id.txt_comment);

        mPhotosSnpl = (SortableNinePhotoLayout) findViewById(R.id.sortableninephotolayout);

        // 设置拖拽排序控件的代理
        mPhotosSnpl.setIsPlusSwitchOpened(true);
        mPhotosSnpl.setIsSortable(true);
        mPhotosSnpl.setDelegate(this);
    }

    @Override
    public void onMenuItemClick(View v, int what) {

        switch (what) {
            case TITLE_BT_CONFIMBTN:
                // Both values are final because the two continuations below read them after this
                // method has returned.
                final String str = editComment.getText().toString();
                final List<String> imgs = mPhotosSnpl.getData();
                // Length is measured on the trimmed text. For example, 25 characters with 6
                // leading spaces counts as 19 and is rejected.
                if (str.trim().length() < 20) {
                    showToastMsg(getResources().getString(R.string.comment_not_less_than_20));
                    return;
                }

                if (imgs == null || imgs.size() <= 0) {
                    showToastMsg(getResources().getString(R.string.comment_not_less_than));
                    return;
                }

                // The loading indicator stays up until httpThen calls stopLoading.
                startLoading(getResources().getString(R.string.sending));

                // Posts the item id, the logged-in member id, the goods id, the trimmed text and
                // the photo count as a string. The photos themselves are not part of this request.
                Mo2oRequestUtil.getInstance(this)
                        .postOnedollarShare(onedollarId, LoginManager.getInstance(this).getUserInfosGeter().getMemberId(), goodsId, str.trim(),
                                imgs.size() + "").continueWith(new HttpStrContinuation<String>() {

                    @Override
                    public String httpThen(String result) throws Exception {
                        stopLoading();
                        if(!TextUtils.isEmpty(result)){
                            SimpleData simpleData = GsonUtil.getObject(result,SimpleData.class);
                            if(simpleData.isSucceed()) {
                                showMsgComeBack(getResources().getString(R.string.send_success));
                                // Tells MelraTorView that this activity has changed so it can
                                // refresh.
                                NotifyManager.notifyUpdate(MelraTorView.class,onedollarId);
                                return simpleData.getData();
                            }else{
                                showMsg(simpleData.getMsg());
                            }
                        }
                        return null;
                    }
                },Task.UI_THREAD_EXECUTOR).onSuccess(new Continuation<String, Object>() {
                    @Override
                    public Object then(Task<String> task) throws Exception {
                        // 分享未创建成功时不处理图片
                        if (TextUtils.isEmpty(task.getResult())) {
                            return null;
                        }
                        // 逐张记录分享图片并执行任务
                        int size = imgs.size();
                        // Each photo takes its 1-based position in the layout's current, possibly
                        // re-sorted, order. With three photos the sort values are "1", "2" and
                        // "3".
                        for (int i = 0; i < size; i++) {
                            OYShareUtils oyShareUtils = OYShareUtils.getInstance(MainApplicationUtil.getInstance());
                            ItemShareImg itemShareImg = new ItemShareImg();
                            itemShareImg.setShareId(task.getResult());
                            itemShareImg.setSort(i + 1 + "");
                            itemShareImg.setPath(imgs.get(i));
                            oyShareUtils.taskInsertDBAndRun(itemShareImg);
                        }
                        return null;
                    }
                },Task.BACKGROUND_EXECUTOR);
                break;
            default:
                // Any other title-bar id is handled by the base activity.
                super.onMenuItemClick(v, what);
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(SortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                        int position, ArrayList<String> models) {

        File takePhotoDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "pic");
        // Opens the picker with the photos already in the layout and the same limit, so its result
        // can replace the whole list.
        startActivityForResult(PhotoPickerActivity.newIntent(this, takePhotoDir != null, MAX_PHOTO_COUNT, mPhotosSnpl.getData()),
                REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    public void onClickDeleteNinePhotoItem(SortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                           int position, String model, ArrayList<String> models) {
        // Removes the photo only from the layout, which is the single place the selection is kept.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(SortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     String model, ArrayList<String> models) {
        // The current list is passed twice and the preview opens at the tapped photo; the boolean
        // option is turned off.
        startActivityForResult(PhotoPickerPreviewActivity.newIntent(this, MAX_PHOTO_COUNT, models, models, position,
                false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result is applied only on RESULT_OK, while the preview's result is applied
        // for any result code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ArrayList<String> photos = PhotoPickerActivity.getSelectedPhotos(data);
            mPhotosSnpl.setData(photos);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            ArrayList<String> photos = PhotoPickerPreviewActivity.getSelectedPhotos(data);
            mPhotosSnpl.setData(photos);
        }
    }
}
