/*
 * Shows one image ad cropped to fill the view, and reports taps on it to an AdClickListener along
 * with the bound AdData.
 */
package app.advert.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.advert.listener.AdClickListener;

import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.main.home.advert.AdData;

/**
 * 描  述：图片广告view
 */
public class AdImageView extends ImageView implements View.OnClickListener {
    //adview显示的实体类数据
    public AdData ad;
    public AdClickListener listener;

    public AdImageView(Context context) {
        this(context, null);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化VIEW
     */
    public final void initView() {
        this.setScaleType(ScaleType.CENTER_CROP);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a tap does nothing; before setAdData is called, the listener
        // receives a null ad.
        if (listener != null)
            listener.onAdClick(view, ad);
    }

    /**
     * 设置需要的adview显示的数据
     *
     * @param ad adview需要显示的实体类数据
     */
    public void setAdData(AdData ad) {
        this.ad = ad;
        // The ad is stored first so a later tap reports it, then its ad code is handed to
        // ImageLoader as the image source for this view.
        ImageLoader.display(this, ad.get_ad_code());
    }

    /**
     * 对外的接口监听事件
     * @param listener 广告点击监听事件
     */
    public void setOnADCellListener(AdClickListener listener) {
        this.listener =  listener;
    }
}
