/*
 * Shows one fragment at a time in a container, taking fragments and their tags from an adapter.
 * setCurrentItem hides the current fragment and shows or adds the next, so fragments left behind
 * stay added and are found again by tag. refresh runs from setAdapter and on every adapter change.
 * It removes each tracked fragment except the current one, then keeps, replaces or removes that
 * one to match the adapter. An adapter must be set before setCurrentItem, which reads it without a
 * check.
 */
package app.fragment.tab;

import androidx.fragment.app.Fragment;

import com.brivivio.mo2o.common.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentSwitcher {
    public int containerId;
    public FragmentAdapter adapter;
    public FragmentManager fragmentManager;

    /**
     * Fragments added by this switcher since the last refresh, plus the current one after it;
     * refresh removes the others and rebuilds the list.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * -1 until an item is first selected; currentFragment and currentTag describe the fragment now
     * shown.
     */
    public int currentIndex = -1;
    public Fragment currentFragment = null;
    public String currentTag = null;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Does no bounds check; selectItem checks the index first.
     */
    public final void setCurrentItem(int index, boolean smoothScroll) {
        // direct picks the animation: moving from index 1 to 3 gives 2 and the
        // slide_in_right/slide_out_left pair, while the first selection keeps 0, a fade.
        int direct = 0;
        if (currentIndex >= 0)
            direct = index - currentIndex;
        currentIndex = index;

        String tag = adapter.getItemTag(index);
        // A fragment already known under this tag is reused (the current one too, whose adding
        // may not have run yet); the adapter creates one only when none comes back.
        Fragment fragment = tag != null && tag.equals(currentTag)
                ? currentFragment : fragmentManager.findFragmentByTag(tag);
        if (fragment == null)
            fragment = adapter.createFragment(index);
        // Reselecting the shown fragment commits nothing, though currentIndex has already moved to
        // index.
        if (fragment == currentFragment)
            return;

        switchFragment(currentFragment, fragment, tag, direct, smoothScroll);
        currentFragment = fragment;
        currentTag = tag;
    }

    /**
     * Commits nothing once the manager's state is saved. The old fragment is hidden rather than
     * removed, so it keeps its state and setCurrentItem can find it by tag later. A fragment not
     * yet added is added under the tag and tracked in fragments.
     */
    public final void switchFragment(Fragment fragmentFrom, Fragment fragmentTo, String tag, int direct, Boolean smoothScroll) {
        if (fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Without smoothScroll the transaction gets no custom animation.
        if (smoothScroll) {
            if (direct == 0) {
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            }
            else if (direct < 0) {
                transaction.setCustomAnimations(R.anim.slide_in_left_fragment, R.anim.slide_out_right_fragment);
            }
            else {
                transaction.setCustomAnimations(R.anim.slide_in_right_fragment, R.anim.slide_out_left_fragment);
            }
        }

        if (fragmentFrom != null && fragmentFrom.isAdded()) {
            transaction.hide(fragmentFrom);
        }

        if (fragmentTo.isAdded()) {
            transaction.show(fragmentTo);
        }
        else {
            fragments.add(fragmentTo);
            transaction.add(containerId, fragmentTo, tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void refresh() {
        // The first transaction removes every tracked fragment except the current one, without
        // animation.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(0, 0);
        for (Fragment f : fragments) {
            if (currentFragment != f && f.isAdded()) {
                transaction.remove(f);
            }
        }
        transaction.commitAllowingStateLoss();
        fragments.clear();

        transaction = fragmentManager.beginTransaction();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no items the current fragment is removed and forgotten; currentIndex is kept and is
        // clamped at the next refresh that has items.
        if (count <= 0) {
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.setCustomAnimations(0, 0);
                transaction.remove(currentFragment);
                transaction.commitAllowingStateLoss();
            }
            currentFragment = null;
            currentTag = null;
        } else {
            // An index out of range falls back to 0; e.g. 5 items shrinking to 2 while index 4 is
            // selected reselects item 0.
            if (currentIndex < 0 || currentIndex >= count)
                currentIndex = 0;

            String tag = adapter.getItemTag(currentIndex);
            if (currentFragment != null && currentFragment.isAdded()) {
                // If the item at the index still has the current tag, the fragment is kept, shown
                // again with a fade if hidden, and tracked again.
                if (tag != null && tag.equals(currentTag)) {
                    if (currentFragment.isHidden()) {
                        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                        transaction.show(currentFragment);
                        transaction.commitAllowingStateLoss();
                    }
                    fragments.add(currentFragment);
                    return;
                }

                // Otherwise the old fragment is removed in the same transaction that adds the new
                // one.
                transaction.setCustomAnimations(0, 0);
                transaction.remove(currentFragment);
                currentFragment = null;
            }

            Fragment fragment = adapter.createFragment(currentIndex);
            if (fragment == null)
                return;

            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.add(containerId, fragment, tag);
            transaction.commitAllowingStateLoss();

            currentFragment = fragment;
            currentTag = tag;
            fragments.add(currentFragment);
        }
    }

    /**
     * Moves the switcher's observer from the old adapter to the new one, so only the current
     * adapter's changes trigger refresh, then refreshes at once. A null adapter removes the
     * current and tracked fragments.
     */
    public void setAdapter(FragmentAdapter adapter) {
        FragmentAdapter old = this.adapter;
        if (old != null) {
            old.unregisterObserver(adapterObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(adapterObserver);
        }
        refresh();
    }

    public void selectItem(int index, boolean smoothScroll) {
        int count = adapter == null ? 0 : adapter.getCount();
        // An empty or missing adapter and any index outside 0..count-1 are ignored.
        if (count <= 0 || index < 0 || index >= count) {
            return;
        }
        setCurrentItem(index, smoothScroll);
    }

    /**
     * setAdapter registers it on the current adapter, and each notifyDataSetChanged there reruns
     * refresh.
     */
    public ChangeListener adapterObserver = new ChangeListener() {
        @Override
        public void notifyChanged() {
            refresh();
        }
    };

    /**
     * Holds the item list and its observers. While items is null, getCount is 0 and getItem is
     * null; otherwise getItem throws for a bad index as List.get does. setItems replaces the list
     * and notifies at once.
     */
    public static abstract class FragmentAdapter<T> {
        public List<? extends T> items;
        public final ObserverList<ChangeListener> observers = new ObserverList<>();

        public abstract Fragment createFragment(int index);

        public abstract String getItemTag(int index);

        public int getCount() {
            if (items == null)
                return 0;
            else
                return items.size();
        }

        public T getItem(int index) {
            if (items == null)
                return null;
            else
                return items.get(index);
        }

        /**
         * Notifies all registered {@link ChangeListener}s by calling
         * {@link ChangeListener#notifyChanged()} on each of them.
         *
         * @see ChangeListener
         */
        public final void notifyDataSetChanged() {
            observers.notifyChanged();
        }

        /**
         * Register a listener that will be invoked when the adapter's data set
         * changes.
         *
         * @param observer listener that will receive the callbacks.
         */
        public void registerObserver(ChangeListener observer) {
            observers.registerObserver(observer);
        }

        public void setItems(List<? extends T> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Unregister a listener that was previously registered with
         * {@link #registerObserver(ChangeListener)}.
         *
         * @param observer listener to be removed from receiving callbacks.
         */
        public void unregisterObserver(ChangeListener observer) {
            observers.unregisterObserver(observer);
        }
    }

    public static interface ChangeListener {
        public abstract void notifyChanged();
    }

    /**
     * Calls observers from the last registered to the first while holding the list's lock. Going
     * from the end means an observer that unregisters itself in its callback does not shift the
     * ones still to be called.
     */
    public static class ObserverList<T extends ChangeListener> implements ChangeListener {
        public final ArrayList<T> observers = new ArrayList<>();

        public ObserverList() {
        }

        @Override
        public void notifyChanged() {
            synchronized (this.observers) {
                for (int index = this.observers.size() - 1; index >= 0; --index)
                    this.observers.get(index).notifyChanged();
            }
        }

        /**
         * Register a listener that will be invoked when the adapter's data set
         * changes.
         *
         * @param observer listener that will receive the callbacks.
         */
        public void registerObserver(T observer) {
            // Null and duplicate observers are rejected with exceptions, so each observer is in
            // the list at most once.
            if (observer == null) {
                throw new IllegalArgumentException("The observer is null.");
            } else {
                synchronized (this.observers) {
                    if (this.observers.contains(observer)) {
                        throw new IllegalStateException("Observer " + observer + " is already registered.");
                    } else {
                        this.observers.add(observer);
                    }
                }
            }
        }

        /**
         * Unregister a listener that was previously registered with
         * {@link #registerObserver(ChangeListener)}.
         *
         * @param observer listener to be removed from receiving callbacks.
         */
        public void unregisterObserver(T observer) {
            if (observer == null) {
                throw new IllegalArgumentException("The observer is null.");
            } else {
                synchronized (this.observers) {
                    // Matching uses equals, and an observer that was never registered throws
                    // instead of being ignored.
                    int index = this.observers.indexOf(observer);
                    if (index == -1) {
                        throw new IllegalStateException("Observer " + observer + " was not registered.");
                    }

                    this.observers.remove(index);
                }

            }
        }
    }
}
