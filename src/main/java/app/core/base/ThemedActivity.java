/*
 * Base activity that adapts itself when embedded in a fragment. The isFragment extra sets
 * fromFragment, which turns off swipe back, hides the title bar's back button, skips the base
 * cart-button binding and gives the activity its own Theme built from its declared style. On
 * resume it logs a default visit once the application's SDKs are initialized.
 */
package app.core.base;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.brivivio.mo2o.common.R;

import app.base.activity.DialogBaseActivity;
import app.core.MainApplication;
import app.visitlog.VisitLogManager;
import app.core.ui.common.widget.titlebar.TitleBar;
import app.config.ConfigManager;

public class ThemedActivity extends DialogBaseActivity
{

    // 以Fragment形式内嵌时为true，此时不允许滑动返回
    public boolean fromFragment = false;
    /**
     * Stays true until a resume that comes after initSdks, so the first such resume logs a visit.
     * Fragment-embedded instances log on every resume that meets the check.
     */
    public boolean pendingLoginCheck = true;

    public void openDefaultPage() {
        VisitLogManager.logFunctionVisit(this, "", "", "", "");
    }

    @Override
    public boolean canSwipeBack() {
        // Any value other than "1" (case ignored), including null, turns swipe back off.
        boolean dynamicEnabled = "1".equalsIgnoreCase(ConfigManager.getValue("enable_slide_right_hand"));
        return dynamicEnabled && !fromFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so calls made during base creation already see the embedded
        // state.
        fromFragment = getExtraString("isFragment", "0").equals("1");
        super.onCreate(savedInstanceState);
        hideComeBackIfFragment();
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        hideComeBackIfFragment();
    }

    public final void hideComeBackIfFragment() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null && fromFragment) {
            titleBar.setShowComeBackBtn(false);
        }
    }

    @Override
    public View bindTitleBarClick(View v, final String type) {
        // 作为Fragment时跳过购物车按钮的处理
        if (fromFragment && "TITLE_BT_CART".equals(type)) return v;
        return super.bindTitleBarClick(v, type);
    }

    public Resources.Theme customTheme;

    @Override
    public Resources.Theme getTheme() {
        return fromFragment ? createFragmentTheme() : super.getTheme();
    }

    // 基于Activity声明的主题创建独立的Theme
    public Resources.Theme createFragmentTheme() {
        // Built once and cached. It starts as a copy of the base context theme, and the declared
        // style is then applied with force so its attributes override.
        if (customTheme == null) {
            customTheme = getResources().newTheme();
            Resources.Theme resTheme = getBaseContext().getTheme();
            if (resTheme != null) {
                customTheme.setTo(resTheme);
            }
            try {
                customTheme.applyStyle(getThemeResId(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customTheme;
    }

    public final int getThemeResId() {
        try {
            ActivityInfo act = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // Falls back from the activity's theme to the application's theme, then to AppTheme.
            // If the lookup fails, the method returns 0.
            if (act.theme == 0) {
                act.theme = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).theme;
            }
            if (act.theme == 0) {
                act.theme = R.style.AppTheme;
            }
            return act.theme;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        if ((fromFragment || pendingLoginCheck) && MainApplication.getInstance().isInitialized()) {
            pendingLoginCheck = false;
            openDefaultPage();
        }
    }
}
