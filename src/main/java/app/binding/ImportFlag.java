/*
 * Abstract holder for three views: a TextView, a SortableNinePhotoLayout and a
 * ContainsEmojiEditText, given by a subclass through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.ContainsEmojiEditText;

import com.calrilor.photopicker.widget.SortableNinePhotoLayout;

public abstract class ImportFlag extends ViewDataBinding {

    public final TextView countText;
    public final SortableNinePhotoLayout photoLayout;
    public final ContainsEmojiEditText contentEdit;

    /**
     * Stores contentLabel as countText, picLayout as photoLayout and comment as contentEdit.
     */
    public ImportFlag(Object bindingComponent, View root_view, int localFieldCount
            , TextView contentLabel
            , SortableNinePhotoLayout picLayout
            , ContainsEmojiEditText comment
    ) {
        super(bindingComponent, root_view, localFieldCount);
        this.countText = contentLabel;
        this.photoLayout = picLayout;
        this.contentEdit = comment;
    }

}
