/*
 * Inflates the recommended-item layout into itself and binds the image, title and time views in
 * the constructor, so setData can run any time after construction. setData fills the title and
 * edit time from the info entity, and the image from only the first entry of the image list,
 * through ImageLoader.
 */
package com.brivivio.mo2o.information.detail.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.info.infomsg.InfoRecommended;

/**
 * 相关推荐项：首图、标题和发布时间
 */
public class RelatedGoodsView extends LinearLayout {

    public ImageView imageView;
    public TextView titleView;
    public TextView timeView;

    public RelatedGoodsView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_related_goods, this, true);
        imageView = (ImageView) findViewById(R.id.img_related);
        titleView = (TextView) findViewById(R.id.txt_related_title);
        timeView = (TextView) findViewById(R.id.txt_related_time);
    }

    public void setData(InfoRecommended item) {
        // A null info entity leaves the title and time views with whatever text they already held.
        if (item.getInfoEntity() != null) {
            titleView.setText(item.getInfoEntity().getTitle());
            timeView.setText(item.getInfoEntity().getEdit_time());
        }
        // A null or empty image list leaves the image view untouched.
        if (item.getListInfoImg() != null && !item.getListInfoImg().isEmpty()) {
            ImageLoader.display(imageView, item.getListInfoImg().get(0).getImage_path());
        }
    }
}
