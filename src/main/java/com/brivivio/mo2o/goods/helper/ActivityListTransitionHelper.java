/*
 * Runs an image transition between a list screen and GoodsDetailActivity. startEnter records the
 * tapped view's screen bounds in a static AnimParams and starts the detail activity with the
 * "isStart" flag. The detail screen's helper then expands a SmoothImageView from those bounds in
 * runEnterAnimation. Before leaving, setIndex and startEixt ask the static GetNewViewer for the
 * view of the current item and record its bounds again, and runEixtAnimation shrinks the image
 * into them and finishes. Helpers made for different activities share state through the static
 * fields, which reset and close clear.
 */
package com.brivivio.mo2o.goods.helper;

import android.content.Intent;
import android.view.View;

import appframe.utils.BitmapUtil;
import appframe.view.SmoothImageView;

import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import java.util.HashMap;

public class ActivityListTransitionHelper {

    /**
     * Fallback target for startEixt when the viewer returns no view; it is cleared after one use.
     */
    static View fromView;
    private Mo2oActivity activity;
    /**
     * Static, so a viewer set on the list screen's helper is seen by the detail screen's helper.
     */
    private static GetNewViewer getNewViewer;
    /**
     * Carries the bounds from one activity to the next and keeps a reference to the source View
     * until reset.
     */
    private static AnimParams animParams;

    private ActivityListTransitionHelper(Mo2oActivity activity) {
        this.activity = activity;
    }

    public static ActivityListTransitionHelper with(Mo2oActivity activity) {
        return new ActivityListTransitionHelper(activity);
    }

    public ActivityListTransitionHelper setGetNewViewer(GetNewViewer getNewViewer) {
        ActivityListTransitionHelper.getNewViewer = getNewViewer;
        return this;
    }

    public ActivityListTransitionHelper startEnter(View fromView, HashMap<String, String> map) {
        Intent intent = new Intent(fromView.getContext(), GoodsDetailActivity.class);

        int[] location = new int[2];
        // Screen coordinates, so they can be used in the next activity's window.
        fromView.getLocationOnScreen(location);

        animParams = new AnimParams();
        animParams.setView(fromView);
        animParams.setLeft(location[0]);
        animParams.setTop(location[1]);
        animParams.setWidth(fromView.getWidth());
        animParams.setHeight(fromView.getHeight());

        intent.putExtra("isStart", true);
        intent.putExtra("data", map);
        activity.startActivity(intent);
        // Turns off the default activity animation, so only the image transform is seen.
        activity.overridePendingTransition(0, 0);
        return this;
    }

    private boolean isEnterAnimRuning = false;

    public ActivityListTransitionHelper runEnterAnimation(SmoothImageView siv, Runnable exit) {
        // Calls made while the enter animation runs are ignored.
        if (isEnterAnimRuning) {
            return this;
        }
        boolean isStart = activity.getIntent().getBooleanExtra("isStart", false);
        // Without the flag or recorded bounds, exit runs at once with no animation.
        if (!isStart || animParams == null) {
            exit.run();
        } else {
            isEnterAnimRuning = true;
            //当从上个页面传过来启动该Activity的时候，才有进入动画
            siv.setOriginalInfo(animParams.getWidth(), animParams.getHeight(), animParams.getLeft(), animParams.getTop());
            //执行图片展开动画
            siv.setOnTransformListener(new SmoothImageView.OnTransformListener() {
                @Override
                public void onTransformComplete(int mode) {
                    isEnterAnimRuning = false;
                    exit.run();
                }
            });
            // The image to expand is a bitmap built from the recorded source view.
            siv.transformIn(BitmapUtil.getBitmapByView(animParams.getView(), 0.3f));
        }
        return this;
    }

    boolean isKeepBg = false;

    public void keepBg(final SmoothImageView siv) {
        // Runs once per helper, with a 300 ms delay before animClone.
        if (!isKeepBg) {
            isKeepBg = true;
            siv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    siv.animClone();
                }
            }, 300);
        }
    }

    public int setIndex(Object object) {
        // -1 when there is no viewer or no object; otherwise the index the viewer returns.
        return getNewViewer != null && object != null ? getNewViewer.noticeList(object) : -1;
    }

    public ActivityListTransitionHelper startEixt(int index) {
        boolean isStart = activity.getIntent().getBooleanExtra("isStart", false);
        // A negative index, such as -1 from setIndex, leaves the earlier bounds in place.
        if (!isStart || index < 0) {
            return this;
        }
        View view = null;
        if (getNewViewer != null) {
            view = getNewViewer.getNewTargetView(index);
            // Falls back to the static fromView and clears it, so it serves only one exit.
            if (view == null) {
                view = fromView;
                fromView = null;
            }
        }
        // When no view is found, animParams keeps what was recorded before, such as the enter
        // bounds.
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            animParams = new AnimParams();
            animParams.setLeft(location[0]);
            animParams.setTop(location[1]);
            animParams.setWidth(view.getWidth());
            animParams.setHeight(view.getHeight());
            animParams.setView(view);
        }
        return this;
    }

    private boolean isEixtAnimRuning = false;

    public ActivityListTransitionHelper runEixtAnimation(SmoothImageView siv) {
        if (isEixtAnimRuning) {
            return this;
        }
        boolean isStart = activity.getIntent().getBooleanExtra("isStart", false);
        if (!isStart) {
            // Activities not started through startEnter finish without the image animation.
            activity.finish();
        } else {
            if (animParams == null) {
                activity.finish();
                return this;

            }
            isEixtAnimRuning = true;
            siv.setOriginalInfo(animParams.getWidth(), animParams.getHeight(), animParams.getLeft(), animParams.getTop());
            siv.setOnTransformListener(new SmoothImageView.OnTransformListener() {
                @Override
                public void onTransformComplete(int mode) {
                    isEixtAnimRuning = false;
                    activity.finish();
                    // Called after finish so the system close animation is not shown.
                    activity.overridePendingTransition(0, 0);
                }
            });
            siv.transformOut(BitmapUtil.getBitmapByView(animParams.getView(), 0.3f));
            // The bounds were passed as ints and the bitmap already made, so this clears the
            // shared state and the View reference it holds.
            reset();
        }
        return this;
    }

    public static void reset() {
        if (animParams != null) {
            // The View reference is dropped before the holder itself.
            animParams.setView(null);
            animParams = null;
        }
    }

    public static void close() {
        reset();
        // Also detaches the viewer, which reset alone keeps.
        getNewViewer = null;
    }

    // 获取当前的View
    public interface GetNewViewer {
        View getNewTargetView(int index);
        int noticeList(Object object);
    }

    /**
     * Holds a source view's screen position, size and the View itself.
     */
    class AnimParams {

        private int left;
        private int top;
        private int width;
        private int height;

        private View view;

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }
}
