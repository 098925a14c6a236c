/*
 * Holds final references to a round head image, a message layout and two text views. The
 * constructor sets them once, after the base ViewDataBinding. UserInfoBinding supplies them from
 * its mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

public abstract class UserInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView headImage;
    @NonNull
    public final LinearLayout userMsgLayout;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView howGotPointText;

    /**
     * pointsText and howGotPointText are both TextViews, so swapping them at a call site compiles
     * but crosses the fields.
     */
    public UserInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView headImage
        , LinearLayout userMsgLayout
        , TextView pointsText
        , TextView howGotPointText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headImage = headImage;
        this.userMsgLayout = userMsgLayout;
        this.pointsText = pointsText;
        this.howGotPointText = howGotPointText;
    }

}
