/*
 * Abstract binding for a card notice row that keeps the icon, the date, time and remark texts and
 * the time-axis mask view as final fields; a concrete subclass passes the mapped views in this
 * constructor's parameter order, after the standard ViewDataBinding arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardNoticeBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView dateText;

    public final TextView remarkText;

    public final TextView timeText;

    public final View timeAxisMask;

    public CardNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout boxItemCev, FrameLayout boxItemLine, ImageView icon, TextView dateText, TextView remarkText, TextView timeText, View timeAxisMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.dateText = dateText;
        this.remarkText = remarkText;
        this.timeText = timeText;
        this.timeAxisMask = timeAxisMask;
    }

}
