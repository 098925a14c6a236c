// Stand-in for the photo picker library's picture grid (com.calrilor.photopicker): shows local image files, three a row.
package com.calrilor.photopicker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid of pictures given as file paths; each cell is a square ImageView (grey where the path is
 * not a readable local file). Subclasses add cells and handle clicks.
 */
public class PhotoGridView extends GridView {

    public ArrayList<String> data = new ArrayList<>();

    public PhotoGridView(Context context) {
        this(context, null);
    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        int space = (int) (4 * context.getResources().getDisplayMetrics().density);
        setHorizontalSpacing(space);
        setVerticalSpacing(space);
        setAdapter(adapter);
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        adapter.notifyDataSetChanged();
    }

    public int getItemCount() {
        return data.size();
    }

    /** Cells shown: one a picture; subclasses may add more. */
    public int getCellCount() {
        return data.size();
    }

    public View getCellView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = getColumnWidth() > 0 ? getColumnWidth() : AbsListView.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        imageView.setBackgroundColor(0xFFDDDDDD);
        imageView.setImageBitmap(decode(data.get(position)));
        return imageView;
    }

    public static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return path == null ? null : BitmapFactory.decodeFile(path, options);
    }

    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return getCellCount();
        }

        @Override
        public Object getItem(int position) {
            return position < data.size() ? data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCellView(position, convertView, parent);
        }
    };
}
