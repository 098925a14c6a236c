// Stand-in for the photo picker library's preview of chosen pictures (com.calrilor.photopicker).
package com.calrilor.photopicker.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Shows the pictures to preview, starting at the given one; "OK" returns the chosen ones
 * (getSelectedPhotos), as the picking screen does.
 */
public class PhotoPickerPreviewActivity extends PhotoPreviewActivity {

    public static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    public static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    public static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    public static Intent newIntent(Context context, int maxCount, ArrayList<String> selectedPhotos,
                                   ArrayList<String> previewPhotos, int currentPosition, boolean isFromTakePhoto) {
        Intent intent = new Intent(context, PhotoPickerPreviewActivity.class);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
        return intent;
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    public void onConfirm() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS));
        setResult(RESULT_OK, data);
        finish();
    }
}
