/*
 * Retry callback that receives the tapped view, the message item and its position.
 */
package chat.listener;

import android.view.View;

import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;

public interface OnRetryListener {

    void onRetry(View v, ItemCustomer item, int pos);
}
