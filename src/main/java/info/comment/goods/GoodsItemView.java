/*
 * Inflates item_goods_view into itself and shows one InfoGood's thumbnail, name and market price.
 * initViews runs in the constructor, so the three child views are found before setData is called.
 */
package info.comment.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.info.infomsg.InfoGood;

public class GoodsItemView extends LinearLayout{
    public ImageView thumbImage;
    public TextView nameText;
    public TextView priceText;
    public GoodsItemView(Context context) {
        super(context);
        initViews();
    }

    public void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_goods_view,this,true);
        thumbImage=(ImageView)findViewById(R.id.image_goods);
        nameText=(TextView)findViewById(R.id.txt_goods_name);
        priceText=(TextView)findViewById(R.id.txt_goods_price);
    }
    /**
     * Can be called again on the same view to rebind it to another good.
     */
    public void setData(InfoGood good){
        ImageLoader.display(thumbImage,good.getThumb_url());
        nameText.setText(good.getGoods_name());
        priceText.setText(good.getMarket_price());
    }
}
