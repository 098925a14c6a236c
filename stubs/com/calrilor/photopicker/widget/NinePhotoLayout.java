// Stand-in for the photo picker library's nine-picture layout (com.calrilor.photopicker).
package com.calrilor.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Shows up to nine pictures; a tap or long tap on one goes to the Delegate with its position.
 */
public class NinePhotoLayout extends PhotoGridView {

    public Delegate delegate;
    public int currentClickItemPosition = -1;

    public NinePhotoLayout(Context context) {
        this(context, null);
    }

    public NinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentClickItemPosition = position;
                if (delegate != null) {
                    delegate.onClickItem(NinePhotoLayout.this, view, position, getCurrentClickItem(), getData());
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                currentClickItemPosition = position;
                return delegate != null && delegate.onLongClickItem(NinePhotoLayout.this, view, position, getCurrentClickItem(), getData());
            }
        });
    }

    @Override
    public int getCellCount() {
        return Math.min(9, data.size());
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public String getCurrentClickItem() {
        return currentClickItemPosition >= 0 && currentClickItemPosition < data.size() ? data.get(currentClickItemPosition) : null;
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }

    public interface Delegate {
        void onClickItem(NinePhotoLayout layout, View view, int position, String model, List<String> models);

        boolean onLongClickItem(NinePhotoLayout layout, View view, int position, String model, List<String> models);
    }
}
