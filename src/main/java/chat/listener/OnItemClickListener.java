/*
 * Callback that receives the tapped view and a list position.
 */
package chat.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View v, int pos);
}
