/*
 * Shows a swipeable guide of four full-screen images with a dot indicator, then sends the user to
 * the home screen or the login screen. onCreate sets the layout and calls initViews. initViews
 * builds the pager adapter, sizes the indicator to the page count, and registers this activity as
 * the page listener and as the click listener for both buttons. onPageSelected keeps the indicator
 * and the two buttons in step with the current page: the close button shows only on the last page,
 * and the pass button shows on every other page. Both buttons end the guide through the same
 * onClick.
 */
package com.brivivio.mo2o.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import appframe.view.PointsView;

import app.core.FuncRouter;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;

/**
 * 启动页面
 *
 */
public class GuideActivity extends TitleBarActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    /**
     * Created in initViews before the page listener is attached, because onPageSelected reads its
     * count to find the last page.
     */
    public PagerAdapter adapter;
    public PointsView pointsView;
    public View closeButton;
    public View passButton;

    /**
     * The target class comes from FuncRouter.resolveRedirect, so the started activity may not be
     * GuideActivity. The transition is overridden only when the context is an Activity, since
     * overridePendingTransition exists only there.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, FuncRouter.resolveRedirect(GuideActivity.class));
        context.startActivity(i);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        }
    }

    /**
     * Each page is a new ImageView that is added to the container and returned as the page key, so
     * isViewFromObject only needs an identity comparison and destroyItem can remove the key
     * directly.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        /**
         * pagerView的数组图片
         */
        public int[] imageIds = new int[]{
                R.drawable.img_page1,
                R.drawable.img_page2,
                R.drawable.img_page3,
                R.drawable.img_page4};

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // The page count comes from the resource array, so adding or removing an entry changes
            // the page count and the number of indicator dots together.
            return imageIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position runs from 0 to getCount() - 1, which is 0 to 3 for the four images.
            imageView.setImageResource(imageIds[position]);

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        pointsView.setIndex(index);
        // With four images the last index is 3: selecting page 3 fades in close and fades out
        // pass, and swiping back to page 2 reverses this.
        if (index == adapter.getCount() - 1) {
            AnimUtils.fadeInDefault(closeButton);
            AnimUtils.fadeOutDefault(passButton);
        } else {
            AnimUtils.fadeInDefault(passButton);
            AnimUtils.fadeOutDefault(closeButton);
        }
    }

    public final void initViews() {
        ViewPager vp = (ViewPager) findViewById(R.id.guide_viewpager);
        pointsView = (PointsView) findViewById(R.id.points_view);
        closeButton = findViewById(R.id.btn_close);
        passButton = findViewById(R.id.btn_pass);
        pointsView.setImgId(R.drawable.in_guide);
        adapter = new GuidePagerAdapter();
        // The dot size is 12dp converted to pixels for the current display.
        pointsView.setSize(DisplayUtils.dpToPx(this, 12.0f));
        pointsView.setNem(adapter.getCount());
        vp.setAdapter(adapter);
        // Sets the same button state that onPageSelected would give index 0, because the pager
        // does not report the first page on setup. With one image the first page is also the last,
        // so close shows at once; with four images, pass shows.
        if (adapter.getCount() <= 1) {
            AnimUtils.fadeInDefault(closeButton);
            AnimUtils.fadeOutDefault(passButton);
        } else {
            AnimUtils.fadeInDefault(passButton);
            AnimUtils.fadeOutDefault(closeButton);
        }
        // Highlights the first dot to match the pager's starting page.
        pointsView.setIndex(0);

        vp.setOnPageChangeListener(this);
        closeButton.setOnClickListener(this);
        passButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closes the guide first, so the next screen replaces it rather than stacking on it.
        // Logged-in users go to HomeActivity and everyone else goes to UserLoginActivity.
        finishWithoutAnimation();
        if (UserLoginManager.getInstance(this).isLoggedIn()) {
            HomeActivity.start(this);
        } else {
            UserLoginActivity.launch(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter transition is set before super.onCreate, matching the one used by start.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
    }
}
