/*
 * Turns each AdData item into a page: an image view for media type "1", a video view for "2", and
 * an empty View for anything else. Each page is added to the pager container, and removed again
 * when the pager discards it. The click listener set from outside is attached to each image or
 * video page at creation time.
 */
package app.advert.view;

import android.view.View;
import android.view.ViewGroup;

import app.advert.listener.AdClickListener;
import ui.adapter.ListPagerAdapter;

import com.brivivio.mo2o.core_model.main.home.advert.AdData;

/**
 * 描  述：adbanner的adapter适配器
 */
public class AdPagerAdapter extends ListPagerAdapter {
    //点击事件，由外面进行设置
    public AdClickListener listener;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdData ad = (AdData) getItem(position);
        View view;

        if (ad.get_media_type().equalsIgnoreCase("1")) {
            AdImageView adImageView = new AdImageView(container.getContext());
            view = adImageView;
            adImageView.setOnADCellListener(listener);
            adImageView.setAdData(ad);
        } else if (ad.get_media_type().equalsIgnoreCase("2")) {
            AdVideoView adVideoView = new AdVideoView(container.getContext());
            view = adVideoView;
            adVideoView.setOnADCellListener(listener);
            adVideoView.setAdData(ad);
        } else{
            view=new View(container.getContext());
        }
        container.addView(view);
        return view;
    }

    //需要设置为这个方法，才会主动刷新数据，否则刷新不到
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as gone on
        // notifyDataSetChanged, so all pages are rebuilt from the current items.
        return POSITION_NONE;
    }

    /**
     * 设置点击事件的方法
     *
     * @param listener 广告点击事件
     */
    public void setListener(AdClickListener listener) {
        this.listener = listener;
    }
}
