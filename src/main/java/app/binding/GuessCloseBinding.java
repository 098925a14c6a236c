/*
 * Declares an abstract binding exposing two text views as public final fields, set once in the
 * constructor after ViewDataBinding is initialised.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GuessCloseBinding extends ViewDataBinding {
  public final TextView cevText;

  public final TextView titleText;

  public GuessCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView cevText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cevText = cevText;
    this.titleText = titleText;
  }

}
