// Stand-in for the photo picker library's picture preview (com.calrilor.photopicker).
package com.calrilor.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calrilor.photopicker.widget.PhotoGridView;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one picture full screen; a tap moves to the next one, from the last it closes.
 */
public class PhotoPreviewActivity extends Activity {

    public static final String EXTRA_SAVE_DIR = "EXTRA_SAVE_DIR";
    public static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    public static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    public ArrayList<String> photos;
    public int position;
    public ImageView imageView;

    public static Intent newSingleIntent(Context context, File saveDir, String photo) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo);
        return newMultipleIntent(context, saveDir, photos, 0);
    }

    public static Intent newMultipleIntent(Context context, File saveDir, ArrayList<String> photos, int currentPosition) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra(EXTRA_SAVE_DIR, saveDir);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(0xFF000000);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position + 1 < photos.size()) {
                    position++;
                    show();
                } else {
                    onConfirm();
                }
            }
        });
        setContentView(imageView);
        show();
    }

    public void show() {
        imageView.setImageBitmap(position < photos.size() ? PhotoGridView.decode(photos.get(position)) : null);
    }

    public void onConfirm() {
        finish();
    }
}
