/*
 * Abstract base that keeps a DrawableTextView button and a FrameLayout empty-state box as final
 * fields, which a subclass supplies from its mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import appframe.view.DrawableTextView;

public abstract class GuessDtBaseBinding extends ViewDataBinding {
  public final DrawableTextView tvGuessCommButton;
  public final FrameLayout viewEmptyBox;

  public GuessDtBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView tvGuessCommButton, FrameLayout viewEmptyBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGuessCommButton = tvGuessCommButton;
    this.viewEmptyBox = viewEmptyBox;
  }

}
