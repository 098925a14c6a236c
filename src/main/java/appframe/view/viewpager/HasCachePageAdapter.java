/*
 * Recycles pager page views: destroyItem removes a page, clears its background and any ImageView
 * drawable, and keeps it in cacheViews, while instantiateItem offers the first cached view to the
 * subclass's getView as convertView. Subclasses build or rebind pages in getView, which receives
 * null when the cache is empty.
 */
package appframe.view.viewpager;

import android.annotation.TargetApi;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class HasCachePageAdapter extends PagerAdapter {
    List<View> cacheViews = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;
        if (!cacheViews.isEmpty()) {
            convertView = cacheViews.get(0);
            // Only a cached view that getView returns is taken out of the cache; if getView builds
            // a new view instead, the cached one stays for a later page.
            View view = getView(container, convertView, position);
            if (convertView == view) {
                cacheViews.remove(convertView);
            }
            convertView = view;
        } else {
            convertView = getView(container, null, position);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(convertView, layoutParams);
        return convertView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == o;
    }

    public abstract View getView(ViewGroup container, View convertView, int position);

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Clearing the background and image drops their drawables, so cached views do not hold
        // them while unused.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(null);
        } else {
            view.setBackgroundDrawable(null);
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setImageDrawable(null);
        }
        // SurfaceView and WebView pages are not kept, so getView never receives one as
        // convertView.
        if (!(view instanceof SurfaceView) && !(view instanceof WebView)) {
            cacheViews.add(view);
        }
    }
}
