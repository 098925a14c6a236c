package app.common.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one fragment at a time in a container, as tabs do: each page's fragment is created once by
 * the adapter and found again by its tag.
 */
public class FragmentTabSwitcher {

    public interface PageAdapter {
        String getTag(int position);

        int getCount();

        Fragment createFragment(int position);
    }

    public FragmentManager fragmentManager;
    public int containerId;
    public PageAdapter adapter;
    public Fragment currentFragment;
    /**
     * -1 until the first page is shown.
     */
    public int currentPosition = -1;

    public FragmentTabSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setAdapter(PageAdapter adapter) {
        this.adapter = adapter;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * keepOthers true hides the page that was showing (it keeps its state); false removes it.
     * A position outside the adapter's count is ignored.
     */
    public void showPage(int position, boolean keepOthers) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        String tag = adapter.getTag(position);
        // Looked up by tag, so a fragment the manager already holds under that tag is reused
        // rather than created again. Tags must differ per position, or two pages share one
        // fragment.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Showing the current page again hides or removes nothing.
        if (currentFragment != null && currentFragment != fragment) {
            if (keepOthers) {
                transaction.hide(currentFragment);
            } else {
                // A removed page is destroyed, and the adapter creates it anew when next shown.
                transaction.remove(currentFragment);
            }
        }
        if (fragment == null) {
            fragment = adapter.createFragment(position);
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Switching after state is saved does not throw, but the change can be lost on restore.
        // The commit runs later, not at this call.
        transaction.commitAllowingStateLoss();
        // Updated at once, though the transaction has not run yet.
        currentFragment = fragment;
        currentPosition = position;
    }
}
