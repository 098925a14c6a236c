/*
 * Turns a function-type string into a freshly created tab fragment, matching case-insensitively.
 * For USER the choice depends on the login state at call time. mustLogin separately reports which
 * types need a login first. Unknown types fall back to a plain TabFragment, and a null type string
 * throws.
 */
package com.brivivio.mo2o.core_base.utils;

import com.brivivio.mo2o.common.tabfragment.TabFragment;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.main.fragment.BrandListTabFragment;
import com.brivivio.mo2o.main.fragment.CartTabFragment;
import com.brivivio.mo2o.main.fragment.DiscoveryTabFragment;
import com.brivivio.mo2o.main.fragment.LoginTabFragment;
import com.brivivio.mo2o.main.fragment.MineTabFragment;
import com.brivivio.mo2o.main.fragment.NewsTabFragment;
import com.brivivio.mo2o.main.fragment.ShopListTabFragment;
import com.brivivio.mo2o.main.fragment.TipTabFragment;

/**
 * Fragment选择工具
 */
public class FragmentSecleterUtils {
    /**
     * 获取Fragment By Type
     *
     * @param FuncType
     * @return
     */
    public static TabFragment getFragmentByFunc(String FuncType) {
        TabFragment instence;
        // Matching ignores case, so "home" also yields TipTabFragment. A null FuncType throws
        // NullPointerException here.
        if (FuncType.equalsIgnoreCase("HOME")) {
            instence = new TipTabFragment();
        } else if (FuncType.equalsIgnoreCase("CART")) {
            instence = new CartTabFragment();
        } else if (FuncType.equalsIgnoreCase("USER")) {
            // Login state is read on each call, so a fragment built while logged out stays a
            // LoginTabFragment; a new call is needed to get MineTabFragment.
            if (LoginManager.getInstance(MainApplicationUtil.getInstance()).isLogined()) {
                instence = new MineTabFragment();
            } else {
                instence = new LoginTabFragment();
            }
        } else if (FuncType.equalsIgnoreCase("BRAND")) {
            instence = new BrandListTabFragment();
        } else if (FuncType.equalsIgnoreCase("STORE")) {
            instence = new ShopListTabFragment();
        } else if (FuncType.equalsIgnoreCase("DISCOVERY")) {
            instence = new DiscoveryTabFragment();
        } else if (FuncType.equalsIgnoreCase("MS")) {
            instence = new NewsTabFragment();
        } else {
            // Any unlisted type gets a plain TabFragment, never null.
            instence = new TabFragment();
        }

        return instence;
    }

    /**
     * Creates the same class that the HOME branch returns.
     */
    public static TabFragment getHomeFragment() {
        return new TipTabFragment();
    }


    /**
     * 是否必须先登录
     *
     * @param FuncType
     * @return
     */
    public static boolean mustLogin(String FuncType) {
        // Only MS needs login; NewsTabFragment itself is still returned for MS regardless of
        // login. As in getFragmentByFunc, case is ignored and a null type throws.
        if (FuncType.equalsIgnoreCase("MS")) {
            return true;
        }
        return false;
    }


}
