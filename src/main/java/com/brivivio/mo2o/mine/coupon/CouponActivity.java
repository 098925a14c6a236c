/*
 * Shows the user's coupons in two tabs, unused and expired, each a CouponFragment with its own
 * status code, under a tab strip with a hand-drawn underline. The tab adapter measures the label
 * text of the tabs on either side of the scroll position and blends their widths by the page
 * offset. It then draws a filled bar of that width, centred on the scroll position, with the
 * brand-colour paint. onCreate creates the paint before binding the tab adapter, since onDraw
 * draws with it. On each resume, a banner to bind a phone number is shown only while the account
 * has none, and tapping the title text opens the binding page.
 */
package com.brivivio.mo2o.mine.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.mine.regandedit.UserBindPhoneActivity;

import androidx.fragment.app.FragmentPagerAdapter;

import app.anim.DisplayUtils;

import app.widget.pager.ViewPagerTitleAdapter;

import app.core.MainApplication;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.account.login.UserLoginManager;
import app.binding.BaseTabPagerBinding;
import app.binding.SingleTextBinding;
import app.ui.coupon.CouponFragment;
import h.f.a.d0.fragment.PageFragment;

public class CouponActivity extends TitleBarActivity implements View.OnClickListener {

    public static void launch(Context context) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(CouponActivity.class));
        context.startActivity(intent);
    }

    public BaseTabPagerBinding binding;
    /**
     * Read once in onCreate. isBindPhone is asked of this same object on every resume.
     */
    public UserInfosGeter userInfos;
    public Paint paint;
    public TabPagerAdapter pagerAdapter;
    public ViewPagerTitleAdapter tabAdapter = new ViewPagerTitleAdapter() {

        public Path path = new Path();
        // Added to each measured label width so the bar runs slightly past the text.
        public int sidePadding = DisplayUtils.dpToPx(
                MainApplication.getInstance(), 6.0F);
        // Thickness of the underline bar.
        public int indicatorHeight = DisplayUtils.dpToPx(
                MainApplication.getInstance(), 2.0F);
        // Written by onTransition and read by onDraw. It stays 0 until the first transition, so
        // until then the bar has no width.
        public float indicatorWidth = 0;

        @Override
        public View createView(int position, ViewGroup parent, CharSequence title) {
            SingleTextBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_new_tab,
                    parent,
                    false);
            binding.label.setText(title);
            TabViewHolder holder = new TabViewHolder();
            holder.label = binding.label;
            // The holder is kept as the view's tag so onTransition can measure the label. A view
            // without a tag counts as width 0.
            binding.getRoot().setTag(holder);
            return binding.getRoot();
        }

        @Override
        public void onDraw(Canvas canvas, float scrollX, float y) {
            // Indicator bar centered on scrollX, just above the indicator's bottom edge
            path.reset();
            // The path runs from y 0 up to -indicatorHeight, so after translating, the bar's
            // bottom edge lies at the translated y.
            path.moveTo(0, 0);
            path.lineTo(indicatorWidth, 0);
            path.lineTo(indicatorWidth, -indicatorHeight);
            path.lineTo(0, -indicatorHeight);
            path.close();
            // Shifts the bar left by half its width to centre it. For example, scrollX 200 and
            // width 60 give x 170, and the bar spans 170 to 230.
            float x = (scrollX - indicatorWidth / 2);
            canvas.save();
            // The vertical position comes from the indicator's measured height plus 1, not from
            // the y argument.
            canvas.translate(x, binding.tabIndicator.getMeasuredHeight() + 1);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public void onTransition(View start,
                                 View stop,
                                 float positionOffset,
                                 float indicatorX,
                                 float rightEdge) {
            int startWidth = 0;
            if (null != start && null != start.getTag()) {
                TabViewHolder holder = (TabViewHolder) start.getTag();
                startWidth = (int) holder.label.getPaint().measureText(
                        holder.label.getText().toString()) + sidePadding;
            }

            int stopWidth = 0;
            if (null != stop && null != stop.getTag()) {
                TabViewHolder holder = (TabViewHolder) stop.getTag();
                stopWidth = (int) holder.label.getPaint().measureText(
                        holder.label.getText().toString()) + sidePadding;
            }
            // Linear blend by the scroll offset. For example, widths 80 and 120 at offset 0.25
            // give 80*0.75 + 0.25*120 = 90.
            indicatorWidth = startWidth * (1 - positionOffset) + positionOffset * stopWidth;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_coupon);
        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
        initPaint();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Two visible tabs, matching the two titles.
        binding.tabIndicator.setShowItemCount(2);
        tabAdapter.bindViewPager(binding.viewPager);
        binding.tabIndicator.setAdapter(tabAdapter);
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.brand_color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onClick(View views) {
        UserBindPhoneActivity.start(this, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.titleText.setOnClickListener(this);
        binding.titleText.getPaint().setUnderlineText(true);  //下划线

        // Checked on every resume, so the banner disappears after the user returns from binding a
        // phone.
        if (!userInfos.isBindPhone()) {
            binding.containerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.containerLayout.setVisibility(View.GONE);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * The length of this array sets the page count. The order must match the status codes
         * chosen in getItem.
         */
        public String[] titles = new String[]{
                "未使用", "已过期"
        };

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // Status code "1" selects unused coupons and "4" expired ones.
                return CouponFragment.newInstance("1");//未使用
            } else if (position == 1) {
                return CouponFragment.newInstance("4");//已过期
            }
            // Fallback for other positions. With two titles, the pager only asks for positions 0
            // and 1.
            return new PageFragment();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public class TabViewHolder {
        public TextView label;
    }
}
