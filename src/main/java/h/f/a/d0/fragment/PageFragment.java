/*
 * Base page fragment that reads its argument Bundle with empty strings treated as absent, logs a
 * visit each time onIn runs, and sets up its title bar in initViews. getValueFromBundle is the
 * single read path: the typed and string getters wrap it, and getExtraValue exposes it through
 * StringExtraSource.
 */
package h.f.a.d0.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivivio.mo2o.main.home.HomeActivity;

import app.base.activity.StringExtraSource;
import app.fragment.LoadingFragment;
import app.core.ui.common.widget.titlebar.TitleBar;
import app.visitlog.VisitLogManager;
import app.pagetitle.PageTitles;

public class PageFragment extends LoadingFragment implements StringExtraSource{

    public String title;

    public PageFragment() {
    }

    public String getStringArg(String key, String def) {
        return getStringFromBundleOr(getArguments(), key, def);
    }

    public <T> T getArgumentOr(String key, T def) {
        return getValueFromBundleOr(getArguments(), key, def);
    }


    public String getStringFromBundle(Bundle bundle, String key) {
        return getValueFromBundle(bundle, key);
    }

    public String getStringFromBundleOr(Bundle bundle, String key, String def) {
        return getValueFromBundleOr(bundle, key, def);
    }

    /**
     * Returns null for a null Bundle, a missing key, a null value or an empty string. For example,
     * a key mapped to "" makes getArgumentOr(key, "x") return "x". The cast to T is unchecked, so
     * a type mismatch surfaces as a ClassCastException where the caller uses the value.
     */
    public <T> T getValueFromBundle(Bundle bundle, String key) {
        if (bundle == null) return null;
        if (!bundle.containsKey(key)) return null;
        Object value = bundle.get(key);
        if (value == null) return null;
        if (value instanceof String && TextUtils.isEmpty(value.toString())) {
            return null;
        }
        return (T) value;
    }

    public <T> T getValueFromBundleOr(Bundle bundle, String key, T def) {
        Object value = getValueFromBundle(bundle, key);
        if (value != null) return (T) value;
        return def;
    }

    public void trackPage() {
        VisitLogManager.logFunctionVisit(this,"","","","");
    }

    @Override
    public void onIn() {
        super.onIn();
        trackPage();
    }

    @Override
    public String getExtraValue(String key) {
        return getStringFromBundle(getArguments(), key);
    }

    @Override
    public void initViews() {
        TitleBar titleBar = getTitleBar();
        if(titleBar!=null){
            // The back button is hidden only when the fragment sits in HomeActivity.
            titleBar.setShowComeBackBtn(!(getContext() instanceof HomeActivity));
        }
        // The title is looked up by the runtime subclass, and an empty result leaves the existing
        // title as it is.
        title = PageTitles.getTitle(getClass());
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }
    }
}
