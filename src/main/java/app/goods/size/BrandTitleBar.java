/*
 * A title bar for the goods detail screen. It inflates its own layout and hands the back button
 * and bar to the base class. It keeps a brand logo image that setBrandLogoUrl fills through the
 * image loader. setTitle has an empty body, so titles passed to it are never shown.
 */
package app.goods.size;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;

import app.core.ui.common.widget.titlebar.TitleBar;

/**商品详情   商品的title
 */
public class BrandTitleBar extends TitleBar {


    public ImageView brandLogo;

    public BrandTitleBar(Context context) {
        super(context, null);
        initView(context);
    }

    @Override
    public void setTitle(CharSequence title) {

    }


    private void initView(Context context) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_goods_titlebar, this, false);

        // The layout is inflated without attaching; bindViews places it and takes the back and
        // bar ids.
        bindViews(view, 0, R.id.title_comeBack_btn, R.id.title_btbar);

        // This lookup finds the logo only because bindViews has already placed the inflated layout
        // inside this bar.
        brandLogo = (ImageView) findViewById(R.id.img_brand_logo);

    }

    public void setBrandLogoUrl(String url){
        ImageLoader.display(brandLogo, url);
    }


}
