package app.util3;

import androidx.fragment.app.Fragment;

import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.base.LocalActivityFragment;
import app.main.home.HomeFragment;

import com.brivivio.mo2o.core_model.type.FuncType;

public class FragmentFactory {

    /**
     * Only the home type gets a dedicated fragment; any other type, including unknown ones, goes
     * to LocalActivityFragment.
     */
    public static Fragment createFragment(String type, String caption, String param) {
        if (FuncType.HOME.equalsIgnoreCase(type)) {
            return new HomeFragment();
        }
        // Argument order differs from this method's: param comes before caption.
        return LocalActivityFragment.newInstance(type, param, caption);
    }

    /**
     * 判断某个Feature是否打开
     */
    public static boolean isFeatureEnabled(String featureType) {
        // The tab pager asks this to show the login page instead of a feature that needs a login:
        // that is the route's requiresLogin.
        FuncRouter.RouteHandler handler = FuncRouter.handlers.get(featureType);
        return handler != null && handler.requiresLogin();
    }


}
