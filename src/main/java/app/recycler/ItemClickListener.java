/*
 * Receives the clicked row's view and its adapter position at click time.
 */
package app.recycler;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
