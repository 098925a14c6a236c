/*
 * Abstract binding base that keeps three text views of a reward-choice row as public final fields;
 * the constructor passes the component, the root view and the observable-field count to
 * ViewDataBinding, then stores the views a subclass supplies.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChooseRewardBinding extends ViewDataBinding {
    public final TextView txtChooseName;
    public final TextView txtChooseReward;
    public final TextView txtChooseRewardUn;

    public ChooseRewardBinding(Object component, View view, int localFieldCount,
                               TextView txtChooseName,
                               TextView txtChooseReward,
                               TextView txtChooseRewardUn) {
        super(component, view, localFieldCount);
        this.txtChooseName = txtChooseName;
        this.txtChooseReward = txtChooseReward;
        this.txtChooseRewardUn = txtChooseRewardUn;
    }
}
