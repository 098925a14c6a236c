/*
 * Declares the typed view fields for a match header: a container, a status icon, two team logos
 * and names, a score, start day and time texts, an end text and a GuessDtTopView. Subclasses pass
 * the inflated views to the constructor, which stores each in its final field once. The
 * constructor's parameter order differs from the field declaration order, so callers must follow
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.guess.details.widget.GuessDtTopView;

/**
 * Abstract, so an implementation must supply the binding lifecycle methods.
 */
public abstract class GuessDetailTopBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView statusIcon;
    public final BaseStrTextView endText;
    public final TextView startDay;
    public final TextView startTime;
    public final ImageView teamOneLogo;
    public final TextView teamOneName;
    public final ImageView teamTwoLogo;
    public final TextView teamTwoName;
    public final PriceW3TextView score;
    public final GuessDtTopView topMessage;

    /**
     * Only the parameter order counts for callers. For example, statusIcon is the fourth view
     * argument although it is the second field declared.
     */
    public GuessDetailTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , ImageView teamOneLogo
        , ImageView teamTwoLogo
        , ImageView statusIcon
        , TextView teamOneName
        , PriceW3TextView score
        , TextView teamTwoName, BaseStrTextView endText, TextView startDay, TextView startTime,  GuessDtTopView topMessage) {
        // The local field count passes straight to ViewDataBinding, which sizes its observed-field
        // tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.teamOneLogo = teamOneLogo;
        this.teamTwoLogo = teamTwoLogo;
        this.statusIcon = statusIcon;
        this.teamOneName = teamOneName;
        this.score = score;
        this.teamTwoName = teamTwoName;

        this.endText = endText;
        this.startDay = startDay;
        this.startTime = startTime;

        this.topMessage = topMessage;
    }
}
