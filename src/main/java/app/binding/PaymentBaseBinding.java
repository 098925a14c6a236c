/*
 * Abstract base for a payment layout; its constructor takes the amount, number and store-name
 * views and passes only the component, root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW6TextView;

public abstract class PaymentBaseBinding extends ViewDataBinding {
  public PaymentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PriceW6TextView txtPaymentAmount, TextView txtPaymentNo, TextView txtStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
