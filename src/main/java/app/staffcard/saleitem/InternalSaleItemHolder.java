/*
 * Row holder whose whole item view is one ImageView, sized to the given width and height with a
 * top margin, and stretched to fill with FIT_XY. bindEntity loads the entity's picture and makes
 * the image clickable only when the entity has goods.
 */
package app.staffcard.saleitem;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListIsEntities;

import app.recycler.ItemViewHolder;

public class InternalSaleItemHolder extends ItemViewHolder {

    public ImageView imageView;

    public InternalSaleItemHolder(Context context, int screenWidth, int height, int itemMargin) {
        super(new ImageView(context));

        imageView = (ImageView) this.itemView;

        // RecyclerView.LayoutParams is used so the recycler honours the top margin that separates
        // rows.
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(screenWidth, height);
        layoutParams.topMargin = itemMargin;
        imageView.setLayoutParams(layoutParams);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    public void bindEntity(InternalSaleListIsEntities entity) {
        ImageLoader.display(imageView, entity.get_pic_path());
        // Clickability is set on both branches because holders are reused, and a reused view would
        // otherwise keep the previous row's state.
        if (!entity.isHaveGood()) {
            imageView.setClickable(false);
        } else {
            imageView.setClickable(true);
        }
    }
}
