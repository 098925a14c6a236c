package app.advert.listener;

import android.view.View;

import com.brivivio.mo2o.core_model.main.home.advert.AdData;

/**
 * 描  述：adview控件点击时调用的接口，由上层控件实现
 */
public interface AdClickListener {
    /**
     * 点击事件回调方法
     *
     * @param view    view实体类
     * @param adValue 点击的view对应的广告实体类
     */
    void onAdClick(View view, AdData adValue);
}
