/*
 * Typed item-list contract with a query key, an emptiness check and an ActionCallback listener.
 */
package app.dialog.callback;

import java.util.List;

public interface ItemSource<T> {
    boolean isEmpty();

    void setListener(ActionCallback callback);

    List<T> getItems();

    void setQuery(String key);
}
