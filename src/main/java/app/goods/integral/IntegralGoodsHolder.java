/*
 * View holder for one goods card in the integral mall list. It shows the picture, the name, and a
 * price line built from the price and integral values. The constructor inflates the layout, finds
 * the views and then pads the card by layout type. bind fills the views again for each item it is
 * given.
 */
package app.goods.integral;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

import app.anim.DisplayUtils;
import app.recycler.ItemViewHolder;

import app.util3.PriceFormatter;

public class IntegralGoodsHolder extends ItemViewHolder {

    /**
     * Shared by all holders and computed once, from the first holder's context, as 10dp and 3dp in
     * pixels.
     */
    private static int paddingLarge;
    private static int paddingSmall;

    private ImageView imageView;
    private TextView nameView;
    private TextView priceView;

    private int layoutType = 1;

    public IntegralGoodsHolder(ViewGroup parent, int layoutType) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_goods_list, parent, false));
        this.layoutType = layoutType;
        findViews();
        applyPadding();
    }

    private void applyPadding() {
        if(paddingLarge == 0 || paddingSmall == 0) {
            paddingLarge = DisplayUtils.dpToPx(itemView.getContext(), 10);
            paddingSmall = DisplayUtils.dpToPx(itemView.getContext(), 3);
        }
        // Type 1 puts the large padding on the left and top and the small padding on the right and
        // bottom. Any other type puts the large padding on the right instead and the small padding
        // on the left.
        if(layoutType == 1) {
            itemView.setPadding(paddingLarge, paddingLarge, paddingSmall, paddingSmall);
        } else {
            itemView.setPadding(paddingSmall, paddingLarge, paddingLarge, paddingSmall);
        }
    }

    private void findViews() {
        imageView = (ImageView)findView(R.id.simg_goods_pic);
        nameView = (TextView)findView(R.id.txt_goods_name);
        priceView = (TextView)findView(R.id.txt_goods_price);
    }

    public void bind(ItemGoodEntity itemGoods) {
        ImageLoader.display(imageView, itemGoods.getSmallpic());
        nameView.setText(itemGoods.getGoods_name());
        // Both numbers become strings by concatenation, for example a price of 12.5 becomes
        // "12.5", before PriceFormatter combines them into one styled text.
        CharSequence spanned = PriceFormatter.buildSpannedText("" + itemGoods.getPrice(), "" + itemGoods.getIntegral());
        priceView.setText(spanned);
    }
}
