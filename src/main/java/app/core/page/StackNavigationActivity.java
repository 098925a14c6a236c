package app.core.page;

import android.view.KeyEvent;

import java.util.Stack;

/**
 * 以栈记录浏览历史，返回键回退到上一项
 */

public class StackNavigationActivity<T> extends TitleBarActivity {


    public Stack<T> history = new Stack<>();
    public T current = null;


    public void clearHistory() {
        history.clear();
    }

    public T getCurrent() {
        return current;
    }

    public boolean hasHistory() {
        return !history.isEmpty();
    }

    public T popHistory() {
        return history.pop();
    }

    /**
     * The previous item goes on the stack only if there was one. The first call never adds
     * history.
     */
    public void navigateTo(T newode) {
        if (current != null) history.push(current);
        this.current = newode;
        onItemPrepared(current);
        onItemChanged(current);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops to the previous item while history remains, and then falls through to the
        // normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && hasHistory()) {
            current = popHistory();
            onItemPrepared(current);
            onItemShown(current);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /*
        * Called when navigateTo() changed the current item
     */
    public void onItemChanged(T current) {
    }


    /*
       * Called whenever the current item changes, before onItemChanged() or onItemShown(),used to prepare view content
     */
    public void onItemPrepared(T current) {

    }

    /*
        * Called when history changed from onKeyDown()
     */
    public void onItemShown(T current) {

    }

}
