/*
 * Builds preconfigured badge views attached to a target view, one factory per look. Each method
 * converts its sizes from dp to pixels with the target's own context and picks a badge class. It
 * then sets layout size, margins, background and text style, and gives every badge the same view
 * id. The point and dot factories make fixed 10 dp markers drawn from a drawable. The others make
 * text badges whose height equals their minimum width.
 */
package app.util3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.CardNewPointBadgeView;

import app.anim.DisplayUtils;
import app.holder.BuyCarsHolder;
import app.holder.CartCountHolder;
import app.holder.MessageCountHolder;
import app.decor.badge.BadgeView;

public class BadgeFactory {

    /**
     * 创建Point 角标
     */
    public static BadgeView createPointBadge(View target) {
        // The two-argument margin of 11 dp and the right-top gravity place a 10 by 10 dp marker
        // with no text near the target's upper right.
        Context context = target.getContext();
        CardNewPointBadgeView badgeView = new CardNewPointBadgeView(target);
        badgeView.setMargins(0, DisplayUtils.dpToPx(context, 11));
        badgeView.setLayoutWidth(DisplayUtils.dpToPx(context, 10));
        badgeView.setLayoutHight(DisplayUtils.dpToPx(context, 10));
        badgeView.setBackgroundResource(R.drawable.bg_point_news);
        badgeView.setLayoutGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setId(R.id.badgeview);
        return badgeView;
    }
    public static BadgeView createTopBadge(View target) {
        Context context = target.getContext();
        BadgeView badgeView = new BadgeView(target);
        // Padding is applied only left and right, so the fixed 16 dp height is not affected by it.
        badgeView.setPadding(DisplayUtils.dpToPx(context, 3), 0, DisplayUtils.dpToPx(context, 3), 0);
        badgeView.setMargins(0, -DisplayUtils.dpToPx(context, 20), -DisplayUtils.dpToPx(context, 14), 0);
        badgeView.setLayoutHight(DisplayUtils.dpToPx(context, 16));
        badgeView.setMinWidth(DisplayUtils.dpToPx(context, 16)); // 最小宽度
        // The first argument, 8 dp, is half of the 16 dp height set above; the colour comes from
        // R.color.superscript.
        badgeView.setBackgroundStyle(DisplayUtils.dpToPx(context, 8), context.getResources().getColor(R.color.superscript));
        badgeView.setTextSize(10);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setLayoutGravity(Gravity.CENTER);
        // All six factories assign this same id, so the id alone does not tell which kind of badge
        // was created.
        badgeView.setId(R.id.badgeview);
        return badgeView;
    }
    /**
     * 创建 点（没有数量）的角标
     */
    public static BadgeView createDotBadge (View target) {
        Context context = target.getContext();
        // Same 10 dp marker as the point badge, but built as a MessageCountHolder and given its 11
        // dp offset through setBadgeMargin instead of setMargins.
        MessageCountHolder badgeView = new MessageCountHolder(target);
        badgeView.setBadgeMargin(DisplayUtils.dpToPx(context, 11));
        badgeView.setLayoutWidth(DisplayUtils.dpToPx(context, 10));
        badgeView.setLayoutHight(DisplayUtils.dpToPx(context, 10));
        badgeView.setBackgroundResource(R.drawable.bg_point_news);
        badgeView.setLayoutGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setId(R.id.badgeview);
        return badgeView;
    }


    /**
     * 创建普通的角标
     */
    public static BadgeView createTabBadge(View target) {
        Context context = target.getContext();
        // Matches createTopBadge in padding, size, background and text, differing only in the
        // badge class and in smaller negative margins, 15 and 10 dp instead of 20 and 14.
        BuyCarsHolder badgeView = new BuyCarsHolder(target);
        badgeView.setPadding(DisplayUtils.dpToPx(context, 3), 0, DisplayUtils.dpToPx(context, 3), 0);
        badgeView.setMargins(0, -DisplayUtils.dpToPx(context, 15), -DisplayUtils.dpToPx(context, 10), 0);
        badgeView.setLayoutHight(DisplayUtils.dpToPx(context, 16));
        badgeView.setMinWidth(DisplayUtils.dpToPx(context, 16)); // 最小宽度
        badgeView.setBackgroundStyle(DisplayUtils.dpToPx(context, 8), context.getResources().getColor(R.color.superscript));
        badgeView.setTextSize(10);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setLayoutGravity(Gravity.CENTER);
        badgeView.setId(R.id.badgeview);
        return badgeView;
    }

    /**
     * 创建小的的角标
     */
    public static BadgeView createSmallTabBadge(View target) {
        Context context = target.getContext();
        // The small variant shrinks height and minimum width to 14 dp, the first background
        // argument to 7 dp and the text size to 9, and uses margins of 7 and 8 dp.
        BuyCarsHolder badgeView = new BuyCarsHolder(target);
        badgeView.setPadding(DisplayUtils.dpToPx(context, 3), 0, DisplayUtils.dpToPx(context, 3), 0);
        badgeView.setMargins(0, -DisplayUtils.dpToPx(context, 7), -DisplayUtils.dpToPx(context, 8), 0);
        badgeView.setLayoutHight(DisplayUtils.dpToPx(context, 14));
        badgeView.setMinWidth(DisplayUtils.dpToPx(context, 14)); // 最小宽度
        badgeView.setBackgroundStyle(DisplayUtils.dpToPx(context, 7), context.getResources().getColor(R.color.superscript));
        badgeView.setTextSize(9);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setLayoutGravity(Gravity.CENTER);
        badgeView.setId(R.id.badgeview);
        return badgeView;
    }

    /**
     * 创建小的的角标
     */
    public static BadgeView createSmallBadge(View target) {
        Context context = target.getContext();
        // Identical in every value to createSmallTabBadge; only the badge class, CartCountHolder,
        // differs.
        CartCountHolder badgeView = new CartCountHolder(target);
        badgeView.setPadding(DisplayUtils.dpToPx(context, 3), 0, DisplayUtils.dpToPx(context, 3), 0);
        badgeView.setMargins(0, -DisplayUtils.dpToPx(context, 7), -DisplayUtils.dpToPx(context, 8), 0);
        badgeView.setLayoutHight(DisplayUtils.dpToPx(context, 14));
        badgeView.setMinWidth(DisplayUtils.dpToPx(context, 14)); // 最小宽度
        badgeView.setBackgroundStyle(DisplayUtils.dpToPx(context, 7), context.getResources().getColor(R.color.superscript));
        badgeView.setTextSize(9);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setLayoutGravity(Gravity.CENTER);
        badgeView.setId(R.id.badgeview);
        return badgeView;
    }


}
