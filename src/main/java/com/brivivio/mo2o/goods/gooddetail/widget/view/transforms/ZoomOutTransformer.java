/*
 * Turns ViewPager's horizontal slide into a vertical one: each page is shifted back by its
 * horizontal offset and moved down by its position times its height. Pages fade out as they leave,
 * and a page moving toward negative positions also shrinks to no less than MIN_SCALE.
 */
package com.brivivio.mo2o.goods.gooddetail.widget.view.transforms;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class ZoomOutTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        float alpha = 0;
        // Position 0 and the next page fade linearly, e.g. 0.25 gives alpha 0.75; pages beyond ±1
        // keep alpha 0.
        if (0 <= position && position <= 1) {
            alpha =  1-position;
        } else if (-1 < position && position <= 0) { // [-1,0]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) { // [-1,0]
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else { // [0,1]
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            alpha = 1 + position;
        }

        view.setAlpha(alpha);

        // Cancels the pager's own horizontal offset and replaces any translationX set above.
        view.setTranslationX(view.getWidth() * -position);

        // E.g. position 1 puts the page exactly one page height below.
        float yPosition = position * view.getHeight();
        view.setTranslationY(yPosition);
    }
}
