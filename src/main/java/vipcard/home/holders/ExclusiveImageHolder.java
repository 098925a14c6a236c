/*
 * A single-image list item for an exclusive sale banner, sized by the adapter and stretched to
 * fill its fixed bounds.
 */
package vipcard.home.holders;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListIsEntities;

import app.recycler.ItemViewHolder;

public class ExclusiveImageHolder extends ItemViewHolder
{

    public ImageView imageView;

    public ExclusiveImageHolder(Context context, int width, int height, int margin)
    {
        super(new ImageView(context));

        this.imageView = (ImageView) itemView;

        RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(width, height);
        p.leftMargin = margin;
        this.imageView.setLayoutParams(p);
        // FIT_XY stretches the picture to the fixed size and ignores its aspect ratio.
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void bind(InternalSaleListIsEntities exclusiveResult)
    {
        ImageLoader.display(imageView,exclusiveResult.get_pic_path());
        // Clickability follows whether the sale has goods. It is set both ways because views are
        // recycled and may carry an earlier value.
        if (!exclusiveResult.isHaveGood())
        {
            imageView.setClickable(false);
        }else{
            imageView.setClickable(true);
        }
    }
}
