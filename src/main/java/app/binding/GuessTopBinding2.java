/*
 * Declares the fields for a top section made of a YBViewPager and an HTabIndicator, assigned once
 * from the views a subclass passes in.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import appframe.view.tabview.indicator.HTabIndicator;
import appframe.view.viewpager.YBViewPager;

import com.brivivio.mo2o.guess.GuessTopView;

public abstract class GuessTopBinding2 extends ViewDataBinding {

  public final YBViewPager viewPager;
  public final HTabIndicator tabIndicator;

  /**
   * The implementation passes the pager and indicator here after casting them from its bindings
   * array.
   */
  public GuessTopBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , GuessTopView guessTopView
      , YBViewPager viewPager
      , HTabIndicator tabIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabIndicator = tabIndicator;
  }
}
