/*
 * Builds pre-styled BadgeView counters for different screens. Each is attached to the given view,
 * placed top-right, and given the superscript color and the id R.id.badgeview. Every size goes
 * through SystemConfig.dip2px with the view's context. The factories differ only in margins,
 * height, padding, text size and, for the two cart variants, the CartCountBadgeView type.
 */
package com.brivivio.mo2o.core_base.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import appframe.utils.SystemConfig;
import app.decor.badge.BadgeView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.CartCountBadgeView;

public class BadgeUtil {

    /**
     * 在指定view 上 添加 客服消息 红点
     * @param view
     * @return
     */
    public static BadgeView bindKfBadge(View view) {
        Context c = view.getContext();
        // The badge is created against the passed view, so that view's context drives every size
        // conversion below.
        BadgeView l_bv = new BadgeView(view);
        l_bv.setMargins(SystemConfig.dip2px(c, 14), SystemConfig.dip2px(c, 14));
        l_bv.setHeight(SystemConfig.dip2px(c, 10));
        l_bv.setMinWidth(SystemConfig.dip2px(c, 10));
        l_bv.setBadgeBackgroundColor(c.getResources().getColor(R.color.superscript));
        // The radius of 5 is half the height of 10 set above; keep the two in step when resizing.
        l_bv.setBadgeBackgroundRadius(SystemConfig.dip2px(c, 5));
        l_bv.setGravity(Gravity.CENTER);
        l_bv.setLayoutGravity(Gravity.TOP | Gravity.RIGHT);
        // All five factories set this same id, so a lookup by R.id.badgeview finds whichever badge
        // kind was bound.
        l_bv.setId(R.id.badgeview);
        return l_bv;
    }

    /**
     * 返回 一般Tab 客服消息 红点
     * @param view
     * @return
     */
    public static BadgeView bindTabBadge(View view) {
        Context c = view.getContext();
        BadgeView l_bv = new BadgeView(view);
        // Horizontal padding of 3 with no vertical padding leaves room for count text inside the
        // 16-high badge. The radius of 8 is again half that height.
        l_bv.setPadding(SystemConfig.dip2px(c, 3), 0, SystemConfig.dip2px(c, 3), 0);
        l_bv.setMargins(SystemConfig.dip2px(c, 18), SystemConfig.dip2px(c, 4));
        l_bv.setHeight(SystemConfig.dip2px(c, 16));
        l_bv.setMinWidth(SystemConfig.dip2px(c, 16));
        l_bv.setBadgeBackgroundColor(c.getResources().getColor(R.color.superscript));
        l_bv.setBadgeBackgroundRadius(SystemConfig.dip2px(c, 8));
        l_bv.setTextSize(11);
        l_bv.setGravity(Gravity.CENTER);
        l_bv.setLayoutGravity(Gravity.TOP | Gravity.RIGHT);
        l_bv.setId(R.id.badgeview);
        return l_bv;
    }

    /**
     * 返回Tab 购物车 红点
     * @param view
     * @return
     */
    public static BadgeView bindTabCartBadge(View view) {
        Context c = view.getContext();
        // The CartCountBadgeView is returned through the BadgeView type, so callers that need its
        // own methods must cast.
        CartCountBadgeView l_bv = new CartCountBadgeView(view);
        l_bv.setPadding(SystemConfig.dip2px(c, 3), 0, SystemConfig.dip2px(c, 3), 0);
        l_bv.setMargins(SystemConfig.dip2px(c, 18), SystemConfig.dip2px(c, 4));
        l_bv.setHeight(SystemConfig.dip2px(c, 16));
        l_bv.setMinWidth(SystemConfig.dip2px(c, 16));
        l_bv.setBadgeBackgroundColor(c.getResources().getColor(R.color.superscript));
        l_bv.setBadgeBackgroundRadius(SystemConfig.dip2px(c, 8));
        l_bv.setTextSize(11);
        l_bv.setGravity(Gravity.CENTER);
        l_bv.setLayoutGravity(Gravity.TOP | Gravity.RIGHT);
        l_bv.setId(R.id.badgeview);
        return l_bv;
    }

    /**
     * 返回标题栏 購物车 红点
     * @param view
     * @return
     */
    public static BadgeView bindTitleBarCartBadge(View view) {
        Context c = view.getContext();
        CartCountBadgeView l_bv = new CartCountBadgeView(view);
        l_bv.setPadding(SystemConfig.dip2px(c, 3), 0, SystemConfig.dip2px(c, 3), 0);
        // Only these margins, 5 and 10, differ from bindTabCartBadge.
        l_bv.setMargins(SystemConfig.dip2px(c, 5), SystemConfig.dip2px(c, 10));
        l_bv.setHeight(SystemConfig.dip2px(c, 16));
        l_bv.setMinWidth(SystemConfig.dip2px(c, 16));
        l_bv.setBadgeBackgroundColor(c.getResources().getColor(R.color.superscript));
        l_bv.setBadgeBackgroundRadius(SystemConfig.dip2px(c, 8));
        l_bv.setTextSize(11);
        l_bv.setGravity(Gravity.CENTER);
        l_bv.setLayoutGravity(Gravity.TOP | Gravity.RIGHT);
        l_bv.setId(R.id.badgeview);
        return l_bv;
    }

    /**
     * 返未支付等状态后的水标提示数量
     * @param view
     * @return
     */
    public static BadgeView bindMineOrderTypeBadge(View view) {
        Context c = view.getContext();
        BadgeView l_bv = new BadgeView(view);
        l_bv.setPadding(SystemConfig.dip2px(c, 3), 0, SystemConfig.dip2px(c, 3), 0);
        // Unlike the other four factories, no height is set here, and the text size is 10. The
        // larger margins of 42 and 17 offset the badge further from the corner.
        l_bv.setMargins(SystemConfig.dip2px(c, 42), SystemConfig.dip2px(c, 17));
        l_bv.setMinWidth(SystemConfig.dip2px(c, 16));
        l_bv.setBadgeBackgroundColor(c.getResources().getColor(R.color.superscript));
        l_bv.setBadgeBackgroundRadius(SystemConfig.dip2px(c, 8));
        l_bv.setTextSize(10);
        l_bv.setGravity(Gravity.CENTER);
        l_bv.setLayoutGravity(Gravity.TOP | Gravity.RIGHT);
        l_bv.setId(R.id.badgeview);
        return l_bv;
    }
}
