// Stand-in for the photo picker library's picking screen (com.calrilor.photopicker): picks pictures from the device's MediaStore.
package com.calrilor.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrilor.photopicker.widget.PhotoGridView;

import java.util.ArrayList;

/**
 * Shows the pictures in the device's gallery; taps choose up to the maximum count (a chosen one
 * is dimmed), "OK" returns them (getSelectedPhotos).
 */
public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_TAKE_PHOTO = "EXTRA_TAKE_PHOTO";
    public static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    public static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";

    public ArrayList<String> selected;
    public int maxCount;
    public PhotoGridView gridView;

    public static Intent newIntent(Context context, boolean takePhoto, int maxCount, ArrayList<String> selectedPhotos) {
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_TAKE_PHOTO, takePhoto);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
        return intent;
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView ok = new TextView(this);
        ok.setText("OK");
        ok.setPadding(32, 24, 32, 24);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(ok);
        gridView = new PhotoGridView(this) {
            @Override
            public View getCellView(int position, View convertView, android.view.ViewGroup parent) {
                View cell = super.getCellView(position, convertView, parent);
                cell.setAlpha(selected.contains(data.get(position)) ? 0.4f : 1f);
                return cell;
            }
        };
        gridView.setData(queryImages());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = gridView.getData().get(position);
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxCount) {
                    selected.add(path);
                }
                gridView.adapter.notifyDataSetChanged();
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** Paths of the pictures in the gallery, newest first. */
    public ArrayList<String> queryImages() {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } catch (SecurityException e) {
            // without the storage permission the gallery stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }
}
