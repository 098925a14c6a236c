/*
 * Title bar that shows a category title next to an optional brand logo and a brand list button.
 * Showing or hiding either part flips its flag and recomputes the title's maximum width, so the
 * title grows into freed space. The logo's visibility follows whether its image loads. setTitle is
 * disabled, so the title changes through setTvCate, whose first call also slides the brand button
 * in.
 */
package app.goods.list.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.core.ui.common.widget.titlebar.TitleBar;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.AbsImageLoader;
import com.brivivio.mo2o.common.imageloader.ImageLoader;

public class BrandTitleBar extends TitleBar {


    public BrandTitleBar(Context context) {
        super(context, null);
        initViews(context);
    }

    public View brandButton;
    public View brandBox;
    public ImageView brandLogo;


    private void initViews(Context context) {
        // Inflated without attaching; bindViews takes the view and the ids of the title, back
        // button and bar.
        View m = LayoutInflater.from(getContext()).inflate(R.layout.view_goodslist_titlebar, this, false);
        bindViews(m, R.id.tv_cate, R.id.title_comeBack_btn, R.id.title_btbar);

        brandButton = findViewById(R.id.bt_brandlist);
        brandBox = findViewById(R.id.bt_brandlist_box);
        brandLogo = (ImageView) findViewById(R.id.img_brand_logo);
    }

    /**
     * Read only by updateMaxWidth; the show setters keep them in step with the views' visibility.
     */
    public boolean brandLogoShown = true;
    public boolean brandListShown = false;

    // the title gets more room when the logo or the brand list button is hidden
    public final void updateMaxWidth() {
        if (titleView != null) {
            // Widths in dp: both shown 140; logo hidden 184; list hidden 170; both hidden 214.
            // Nothing happens while the base class has no title view.
            int maxW = 140;
            if (!brandLogoShown) {
                maxW = 184;
            }
            if (!brandListShown) {
                maxW = maxW + 30;
            }
            titleView.setMaxWidth(DisplayUtils.dpToPx(getContext(), maxW));
        }
    }

    public void setBrandLogoUrl(String logoUrl) {
        // The loader's callbacks decide visibility: a successful load shows the logo, and a
        // failure hides it and widens the title.
        ImageLoader.display(getContext(), brandLogo, logoUrl, 0, 0, 0, new AbsImageLoader.DisplayDelegate() {
            @Override
            public void onSuccess(View imageView, String path) {
                setBtBrandLogoShow(true);
            }

            @Override
            public void onFailed(String path) {
                setBtBrandLogoShow(false);
            }
        });
    }

    public void setBtBrandLogoShow(boolean show) {
        if (show) {
            brandLogoShown = true;
            brandLogo.setVisibility(View.VISIBLE);
        } else {
            brandLogoShown = false;
            brandLogo.setVisibility(View.GONE);
        }
        updateMaxWidth();
    }

    public void setBtBrandlistShow(boolean show) {
        if (show) {
            brandListShown = true;
            brandBox.setVisibility(View.VISIBLE);
        } else {
            brandListShown = false;
            brandBox.setVisibility(View.GONE);
        }
        updateMaxWidth();
    }

    public void setBtBrandlistUp(boolean isUp) {
        // Uses the button's selected state to carry the up or down flag.
        brandButton.setSelected(isUp);
    }

    public void setOnBtBrandlistClickListener(View.OnClickListener listener) {
        brandButton.setOnClickListener(listener);
    }

    public void setTvCate(String name) {
        super.setTitle(name);
        // Only the first call animates: after 500 ms the button is hidden, then slid back in over
        // 300 ms with an overshoot. Later calls just set the title.
        if (pendingAnimation) {
            pendingAnimation = false;
            brandButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brandButton.setVisibility(View.GONE);
                    AnimUtils.slideInVerticalWithInterpolator(brandButton, 300, -1, new OvershootInterpolator());
                }
            }, 500L);
        }
    }

    // the title is only set through setTvCate
    @Override
    public void setTitle(CharSequence title) {
    }

    /**
     * True until setTvCate runs once.
     */
    public boolean pendingAnimation = true;
}
