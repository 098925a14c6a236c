/*
 * Tracks two nested states from lifecycle and visibility callbacks: active (onIn/onOut) and
 * displayed (onShow/onHide). A fragment is displayed only while it is active. Hints from
 * setUserVisibleHint and onHiddenChanged decide activation, but activation waits for onResume if
 * the fragment is not resumed yet. onPause hides the fragment without deactivating it, and
 * onResume shows it again.
 */
package app.tab.fragment;

import android.util.Log;

/**
 * Reports onIn / onShow / onHide / onOut as the fragment becomes active or visible to the user.
 */

public class LazyFragment extends BaseFragment {

    /**
     * True until the first visibility hint arrives; a fragment that never gets a hint is activated
     * on its first onResume.
     */
    public boolean isFirstLoad = true;

    public boolean isResumed = false;

    /**
     * Set when a visible hint arrives before onResume, and consumed by the next onResume.
     */
    public boolean pendingVisible = false;

    public boolean isDisplayed = false;

    public boolean isActive=false;

    public final void dispatchHide(){
        if(isActive&&isDisplayed){
            isDisplayed=false;
            onHide();
        }
    }

    public final void activate(){
        if(!isActive){
            isActive=true;
            onIn();
            dispatchShow();
        }
    }

    public void onHide() {
        Log.i("TabF",getClass().getSimpleName() + ":" + hashCode() + "   onHide");
    }

    public void onIn() {
        Log.i("TabF",getClass().getSimpleName() + ":" + hashCode() + "   onIn");
    }

    public void onOut() {
        Log.i("TabF",getClass().getSimpleName() + ":" + hashCode() + "   onOut");
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Deactivates (onHide, then onOut) and then resets isFirstLoad, so a view created later is
        // activated again on resume.
        setUserVisibleHint(false);
        isFirstLoad=true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setUserVisibleHint(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only hides, and isActive stays true, so the dispatchShow in onResume re-shows
        // the fragment without another onIn.
        dispatchHide();
        isResumed=false;
    }

    @Override
    public void onResume() {
        isResumed=true;
        super.onResume();
        if(isFirstLoad||pendingVisible){
            pendingVisible=false;
            isFirstLoad=false;
            activate();
        }
        // Does nothing right after activate, which already showed the fragment; for an active
        // fragment coming back from pause it fires onShow.
        dispatchShow();
    }

    public void onShow() {
        Log.i("TabF",getClass().getSimpleName() + ":" + hashCode() + "   onShow");
    }

    public final void deactivate(){
        if(isActive){
            // Hiding first guarantees that onHide precedes onOut.
            dispatchHide();
            onOut();
            isActive=false;
        }
    }

    public final void dispatchShow(){
        if(isActive&&!isDisplayed){
            isDisplayed=true;
            onShow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Any hint ends the first-load default: for example, an offscreen pager page hinted false
        // before resuming is not activated by onResume.
        isFirstLoad=false;
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
             if(isResumed){
                 activate();
             }else{
                 // activated later in onResume
                 pendingVisible=true;
             }
        } else {
            pendingVisible=false;
            deactivate();
        }
    }

}
