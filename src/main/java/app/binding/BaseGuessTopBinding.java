/*
 * Abstract binding base that exposes the views of a top header as public final fields: a root box,
 * a round avatar, an arrow image, name and value texts and a top view. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding, then stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.guess.details.widget.GuessDtTopView;

public abstract class BaseGuessTopBinding extends ViewDataBinding  {

    // views
    public final LinearLayout rootBox;
    public final CircleImageView avatarImage;
    public final ImageView arrowImage;
    public final TextView nameText;
    public final TextView valueText;
    public final GuessDtTopView topView;

    /**
     * The view arguments are matched by position; two TextViews passed in swapped order still
     * compile but bind nameText and valueText to each other's views.
     */
    public BaseGuessTopBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootBox
        , CircleImageView avatarImage
        , ImageView arrowImage
        , TextView nameText
        , TextView valueText
        , GuessDtTopView topView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootBox = rootBox;
        this.avatarImage = avatarImage;
        this.arrowImage = arrowImage;
        this.nameText = nameText;
        this.valueText = valueText;
        this.topView = topView;
    }
}
