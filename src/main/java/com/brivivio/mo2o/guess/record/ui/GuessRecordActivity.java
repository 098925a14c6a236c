/*
 * Shows the user's guess records in three pager tabs, under a custom tab indicator that draws a
 * filled bar beneath the current title. start opens the screen only for logged-in users and shows
 * the login prompt otherwise. The pager adapter turns each tab title into a filter code for
 * GuessRecordFragment. During swipes the indicator adapter cross-fades two copies of each title
 * and resizes the bar between neighbouring titles. onCreate creates the paint before binding the
 * indicator, because onDraw paints with it.
 */
package com.brivivio.mo2o.guess.record.ui;

import com.nineoldandroids.view.ViewHelper;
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
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import app.anim.DisplayUtils;
import app.core.MainApplication;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.account.login.UserLoginManager;
import app.binding.FrameTextBaseBinding;
import app.binding.GuessTopBinding2;
import app.widget.pager.ViewPagerTitleAdapter;

import app.main.core.guess.record.list.GuessRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class GuessRecordActivity extends TitleBarActivity {


    public static void start(Context context) {
        if (UserLoginManager.getInstance(context).isLoggedIn()) {
            context.startActivity(new Intent(context, FuncRouter.resolveRedirect(GuessRecordActivity.class)));
        } else {
            UserLoginActivity.showLoginRequired(context);
        }
    }

    public GuessTopBinding2 binding;
    /**
     * Shared with the indicator's onDraw; it stays null until initPaint runs in onCreate.
     */
    public Paint paint;

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getResources().getColor(R.color.orange_e886));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guess_record);
        initPaint();
        final List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.guess_all_order));
        titles.add(getResources().getString(R.string.guess_unknown_order));
        titles.add(getResources().getString(R.string.guess_has_known_order));
        // Three visible items, matching the three titles added above.
        binding.tabIndicator.setShowItemCount(3);
        RecordPagerAdapter recordPagerAdapter = new RecordPagerAdapter(getSupportFragmentManager(), titles);
        binding.viewPager.setAdapter(recordPagerAdapter);
        // navigatorAdapter is a field initializer, so it already exists when onCreate runs. It is
        // bound to the pager before being handed to the indicator.
        navigatorAdapter.bindViewPager(binding.viewPager);
        binding.tabIndicator.setAdapter(navigatorAdapter);
        recordPagerAdapter.notifyDataSetChanged();
        binding.viewPager.setCurrentItem(0, true);
    }

    @Override
    public void openDefaultPage() {
        //an emtpy implementation.
    }

    /**
     * textMargin (6dp) is added to each measured title width, and lineHeight (2dp) is the bar's
     * thickness. lineWidth stays 0, and the bar therefore has no width, until onTransition first
     * runs.
     */
    public ViewPagerTitleAdapter navigatorAdapter = new ViewPagerTitleAdapter() {

        public Path path = new Path();
        public float lineWidth = 0f;
        public int textMargin = DisplayUtils.dpToPx(MainApplication.getInstance(), 6f);
        public int lineHeight = DisplayUtils.dpToPx(MainApplication.getInstance(), 2f);

        @Override
        public View createView(int index, ViewGroup parent, CharSequence title) {
            // Both text views get the same title. The second starts transparent, and the tag maps
            // the first view to selectedText and the second to normalText for applyProgress.
            FrameTextBaseBinding viewHolder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_guess_record_classify, parent, false);
            viewHolder.titleText.setText(title);
            viewHolder.subtitleText.setText(title);
            ViewHelper.setAlpha(viewHolder.subtitleText, 0);
            final ClassifyViewHolder tag = new ClassifyViewHolder();
            tag.selectedText = viewHolder.titleText;
            tag.normalText = viewHolder.subtitleText;
            viewHolder.getRoot().setTag(tag);
            return viewHolder.getRoot();
        }

        @Override
        public void onDraw(Canvas canvas, float indicatorOffsetX, float drawWeight) {
            // Builds a lineWidth by lineHeight rectangle that extends upward from y=0.
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(lineWidth, 0);
            path.lineTo(lineWidth, -lineHeight);
            path.lineTo(0, -lineHeight);
            path.close();
            // Centres the bar on the offset. For example, a width of 80 at offset 200 draws from
            // x=160 to x=240.
            indicatorOffsetX -= lineWidth / 2f;
            canvas.save();
            // The bar's bottom edge sits one pixel below the indicator's measured height. save and
            // restore keep this translation from affecting later drawing.
            canvas.translate(indicatorOffsetX, binding.tabIndicator.getMeasuredHeight() + 1);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public void onTransition(View leftView, View rightView, float offset, float paddingLeft, float paddingRight) {
            // Each side's width is its title's measured text width plus textMargin. A missing or
            // untagged view counts as 0.
            int leftWidth = 0;
            if (leftView != null && leftView.getTag() != null) {
                ClassifyViewHolder viewHolder = (ClassifyViewHolder) leftView.getTag();
                leftWidth = (int) viewHolder.normalText.getPaint().measureText(viewHolder.normalText.getText().toString()) + textMargin;
            }
            int rightWidth = 0;
            if (rightView != null && rightView.getTag() != null) {
                ClassifyViewHolder viewHolder = (ClassifyViewHolder) rightView.getTag();
                rightWidth = (int) viewHolder.normalText.getPaint().measureText(viewHolder.normalText.getText().toString()) + textMargin;
            }
            // Interpolates between the two widths by swipe offset. For example, left 100, right 60
            // and offset 0.25 give 100*0.75 + 60*0.25 = 90.
            lineWidth = leftWidth * (1.0f - offset) + rightWidth * offset;
        }

        @Override
        public void applyProgress(View curItemView, float progress) {
            if (curItemView != null) {
                // Assumes the tag was set in createView.
                ClassifyViewHolder viewHolder = (ClassifyViewHolder) curItemView.getTag();
                // At progress 1 only the selected copy is visible; at 0 only the normal copy is.
                ViewHelper.setAlpha(viewHolder.normalText, 1.0f - progress);
                ViewHelper.setAlpha(viewHolder.selectedText, progress);
            }
        }
    };


    public class RecordPagerAdapter extends FragmentPagerAdapter {

        public List<String> titles;

        public RecordPagerAdapter(FragmentManager fm, List<String> mTitles) {
            super(fm);
            titles = mTitles;
        }

        @Override
        public int getCount() {
            // A null title list yields zero pages.
            return titles != null ? titles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps each title to its fragment code by text: all → "1", has-known → "2", unknown →
            // "3", anything else → "". With the title order set in onCreate, position 1 gets "3"
            // and position 2 gets "2".
            final String item = titles.get(position).trim();
            return GuessRecordFragment.newInstance(getResources().getString(R.string.guess_all_order).equals(item) ? "1" :
                    getResources().getString(R.string.guess_has_known_order).equals(item) ? "2" :
                            getResources().getString(R.string.guess_unknown_order).equals(item) ? "3" : "");
        }
    }

    /**
     * Stored as each tab view's tag so onTransition and applyProgress can reach both text copies.
     */
    public class ClassifyViewHolder {
        public TextView normalText;
        public TextView selectedText;
    }
}
