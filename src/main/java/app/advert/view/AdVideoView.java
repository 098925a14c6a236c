/*
 * Plays one video ad: setAdData parses the ad code as a URI, loads it and starts playback
 * immediately, with a MediaController attached for playback controls. Taps are forwarded to an
 * AdClickListener with the bound AdData. Measuring takes its size from the parent rather than from
 * the video.
 */
package app.advert.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import app.advert.listener.AdClickListener;

import com.brivivio.mo2o.core_model.main.home.advert.AdData;

/**
 * 描  述：显示视频广告的主view
 */
public class AdVideoView extends VideoView implements View.OnClickListener {
    //数据实体类
    public AdData ad;
    public AdClickListener listener;

    public AdVideoView(Context context) {
        this(context, null);
    }

    public AdVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化view
     */
    public final void initView() {
        this.setOnClickListener(this);
        MediaController mediaController = new MediaController(this.getContext());
        mediaController.setSaveEnabled(true);
        this.setMediaController(mediaController);
    }

    /**
     * 对外接口事件实现
     *
     * @param listener AdClickListener事件
     */
    public void setOnADCellListener(AdClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置需要的adview显示的数据
     *
     * @param ad adview需要显示的实体类数据
     */
    public void setAdData(AdData ad) {
        this.ad = ad;
        // Playback starts as soon as the URI is set, so a video page begins playing the moment the
        // pager creates it.
        this.setVideoURI(Uri.parse(ad.get_ad_code()));
        start();
    }

    /**
     * 按父布局给出的尺寸精确测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // VideoView's own measuring fits the video's aspect ratio; this override drops that and
        // takes the sizes straight from the parent's specs, whatever their mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onClick(View view) {
        if (listener != null)
            listener.onAdClick(view, ad);
    }
}
