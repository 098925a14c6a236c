/*
 * Vertical page indicator for the images of one color. setData stores the color entity and
 * schedules a refresh after a delay of 300. The refresh sets the point count and the highlighted
 * point from that entity, and configurePoint styles each point by its image entry.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import appframe.view.PointsView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemImgUrlEntity;

public class GoodImgPointBar extends PointsView {

    public ItemColorEntity colorEntity;
    /**
     * The point count is the goods list size, plus one when getIsMatch1 is positive; for example,
     * 3 entries with isMatch1 = 1 give 4 points.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            int num = colorEntity.getGoodsListEntity().size();
            if (colorEntity.getIsMatch1() > 0) {
                num++;
            }
            setNem(num);
            // Highlights the image index stored on the entity, which ColorItemBox resets to 0 on a
            // color change.
            setIndex(colorEntity.getImgIndex());
        }
    };

    public GoodImgPointBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public View configurePoint(ImageView pointView, int i) {
        // A null entry at position i gets the dp drawable. WEB entries get a point twice as
        // tall, keeping the original margins.
        ItemImgUrlEntity imgUrlEntity = colorEntity.getItemImgUrlEntity(i);
        if (imgUrlEntity == null) {
            pointView.setBackgroundResource(R.drawable.ic_goods_show_dp);
        } else if (imgUrlEntity.getType() == ItemImgUrlEntity.WEB) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pointView.getLayoutParams();
            LinearLayout.LayoutParams nlp = new LinearLayout.LayoutParams(lp.width, lp.height * 2);
            nlp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            pointView.setLayoutParams(nlp);
        }
        return pointView;
    }

    public void setData(ItemColorEntity colorEntity) {
        // Passing the same entity instance again schedules nothing.
        if (this.colorEntity != null && this.colorEntity == colorEntity) {
            return;
        }
        this.colorEntity = colorEntity;
        // Any pending refresh is dropped first, so rapid calls produce a single refresh, for the
        // last entity given.
        removeCallbacks(refreshRunnable);
        postDelayed(refreshRunnable, 300);
    }

}
