/*
 * Interface with one no-argument method, reload, that implementers define.
 */
package app.goods.list.view;

public interface Reloadable {
    void reload();
}
