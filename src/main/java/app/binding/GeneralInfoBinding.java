/*
 * Abstract holder for an info item's views: an image, a container layout and three text views,
 * plus the GeneralEntity field. Subclasses pass the views to the constructor in a fixed order and
 * implement bindEntity to fill them from an entity.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.core_model.info.infolist.GeneralEntity;

public abstract class GeneralInfoBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final LinearLayout containerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public GeneralEntity entity;

    /**
     * Views are stored by position: image, container, then title, subtitle and time texts;
     * swapping two TextView arguments compiles but shows text in the wrong place.
     */
    public GeneralInfoBinding(Object bindingComponent, View root_view, int localFieldCount
            , ImageView infoThumb
            , LinearLayout infoContent
            , TextView infoTitle
            , TextView infoSummary
            , TextView infoTime
    ) {
        super(bindingComponent, root_view, localFieldCount);
        this.imageView = infoThumb;
        this.containerLayout = infoContent;
        this.titleText = infoTitle;
        this.subtitleText = infoSummary;
        this.timeText = infoTime;
    }

    public abstract void bindEntity(GeneralEntity entity);

}
