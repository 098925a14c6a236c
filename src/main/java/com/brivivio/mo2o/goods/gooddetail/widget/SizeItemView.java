/*
 * Shows one size of a colour with its stock hint, a quantity stepper and an add-to-cart button,
 * and sends the chosen quantity to the cart service. setData must be called before any click,
 * since addToCart reads both entities. After a successful add, the cart count is refreshed when
 * the fly-to-cart animation ends. If the cart button or the animation view is missing, the refresh
 * happens at once, because onFinish then calls onAnimationEnd directly.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.module.http.listener.HttpRequestListener;
import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.config.system.SystemConfigUtil;
import com.brivivio.mo2o.core_base.manager.user.CountManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemSizeEntity;
import com.brivivio.mo2o.main.fragment.CartTabFragment;
import com.nineoldandroids.animation.Animator;

public class SizeItemView extends LinearLayout implements View.OnClickListener, Animator.AnimatorListener, HttpRequestListener<String> {
    ItemSizeEntity mItem;
    ItemColorEntity itemColor;
    View bj_bar;
    TextView txt_size;
    TextView txt_num;
    TextView txtNum;
    View txt_stockout;
    View goods_list_size_addcart;
    View btnjia;
    View btnjian;
    View shopcartView;
    AddToCartAnimView addToCartAnimView;
    /**
     * The quantity starts at 1. The minus button stays disabled while the count is 1 or less, so
     * the stepper cannot take it lower.
     */
    int count = 1;

    @TargetApi(11)
    public SizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SizeItemView(Context context) {
        this(context, null);
    }

    public SizeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.goods_list_size_xml, this, true);
        bj_bar = findViewById(R.id.goods_list_size_txtqty);
        txt_size = (TextView) findViewById(R.id.txt_size);
        txt_num = (TextView) findViewById(R.id.txt_num);
        txtNum = (TextView) findViewById(R.id.count);
        txt_stockout = findViewById(R.id.txt_stockout);
        goods_list_size_addcart = findViewById(R.id.goods_list_size_addcart);
        btnjia = findViewById(R.id.btn_plus);
        btnjian = findViewById(R.id.btn_minus);
        goods_list_size_addcart.setOnClickListener(this);
        String goodsNumAdd = SystemConfigUtil.get("goods_num_add");
        // The stepper bar shows only when the config value goods_num_add equals 1, ignoring case.
        bj_bar.setVisibility(goodsNumAdd.equalsIgnoreCase("1") ? VISIBLE : GONE);
        btnjia.setOnClickListener(this);
        btnjian.setOnClickListener(this);
        btnjian.setEnabled(false);
        Context context = getContext();
        if (context instanceof Mo2oActivity) {
            // For any other context this stays null, which makes onFinish skip the animation.
            shopcartView = ((Mo2oActivity) context).getTitleBtCart();
        }
    }

    public void setAddToCartAnimView(AddToCartAnimView addToCartAnimView) {
        this.addToCartAnimView = addToCartAnimView;
    }


    public SizeItemView setData(ItemSizeEntity mItem, ItemColorEntity itemColor) {
        this.mItem = mItem;
        this.itemColor = itemColor;
        txt_size.setText(mItem.getAttr_value());

        int showInvNum=0;
        try {
            // If the config value is missing or not a number, showInvNum stays 0, so no positive
            // stock falls below it and the stock label is hidden.
            showInvNum=Integer.parseInt(SystemConfigUtil.get("show_inv_num"));
        }catch (Exception ex){

        }
        if (mItem.getProduct_number() > 0) {
            // A threshold of -1 turns the label off. With a threshold of 10, stock 3 shows the
            // label and stock 12 hides it.
            if(showInvNum!=-1&&mItem.getProduct_number()<showInvNum){
                txt_num.setText("库存"+mItem.getProduct_number()+"件");
            }else {
                txt_num.setVisibility(INVISIBLE);
            }
                txt_stockout.setVisibility(GONE);
        }else{
            // Out of stock: the stepper, the stock label and the add button are hidden, while the
            // stockout view keeps its inflated visibility.
            bj_bar.setVisibility(GONE);
            txt_num.setVisibility(INVISIBLE);
            goods_list_size_addcart.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_plus) {
            count++;
            txtNum.setText(count + "");
        } else if (id == R.id.btn_minus) {
            count--;
            txtNum.setText(count + "");
        } else if (id == R.id.goods_list_size_addcart) {
            addToCart();
        }
        // This is re-evaluated after every click, so pressing minus at count 2 gives 1 and
        // disables minus again.
        if (count <= 1) {
            btnjian.setEnabled(false);
        } else {
            btnjian.setEnabled(true);
        }
    }

    private void addToCart() {
        String goodsId = itemColor.getGoods_id();
        String producId = mItem.getProduct_id() + "";
        String goodsNumbers = count + "";
        String goodsAttr = "颜色:" + itemColor.getColorname() + " 尺码:" + mItem.getAttr_value();
        // The attribute id joins the colour's image colour and the size's attribute id with a
        // comma, and the attribute text labels the colour and the size.
        String goodsAttrId = itemColor.getImg_color() + "," + mItem.getGoods_attr_id();
        String saleType = itemColor.getSale_type();
        String issueId = itemColor.getIssue_id();
        // Logged-in users are keyed by member id and guests by the cookie id.
        if (LoginManager.getInstance(getContext()).isLogined()) {
            Mo2oRequestUtil.getInstance(getContext()).createBuyCarInsert(LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId(),
                    goodsId, producId, goodsNumbers, goodsAttr, goodsAttrId, saleType, issueId, this, 0);
        } else {
            Mo2oRequestUtil.getInstance(getContext()).createInsertBuyCarUnLoginIn(Mo2oConfig.COOKIE_ID, goodsId, producId,
                    goodsNumbers, goodsAttr, goodsAttrId, saleType, issueId, this, 0);
        }
        // The cart tab is notified right after the request is sent, without waiting for onFinish.
        NotifyManager.notifyUpdate(CartTabFragment.class, "");
    }


    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Refreshes the cart count with both the member id and the cookie id.
        CountManager.getInstance(getContext()).upDataCartCount(LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId()
                , Mo2oConfig.COOKIE_ID);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onFinish(HttpResult<String> httpResult) {
        if (httpResult != null && httpResult.isSucceed()) {
            ResultEntity resultEntity = GsonUtil.getObject(httpResult.getData(), ResultEntity.class);
            // On a failed result, the message is shown through the context cast to Mo2oActivity,
            // so this path relies on that context type.
            if (resultEntity.isSucceed()) {
                if (shopcartView != null && addToCartAnimView != null) {
                    int[] txtLocation = new int[2];
                    txt_size.getLocationInWindow(txtLocation);
                    // Both points are centres in window coordinates: the top-left location plus
                    // half the measured size.
                    txtLocation[0] += txt_size.getMeasuredWidth() / 2;
                    txtLocation[1] += txt_size.getMeasuredHeight() / 2;
                    int[] cartBtLocation = new int[2];
                    shopcartView.getLocationInWindow(cartBtLocation);
                    cartBtLocation[0] += shopcartView.getMeasuredWidth() / 2;
                    cartBtLocation[1] += shopcartView.getMeasuredHeight() / 2;
                    // The middle point's x is 90% of the horizontal distance between the centres,
                    // so centres at 200 and 600 give 360. Its y is the status bar height.
                    int[] topLocation = new int[]{(int) ((cartBtLocation[0] - txtLocation[0]) * 0.9f), SystemConfig.getStatusBarHeight(getContext())};
                    addToCartAnimView.start(this, 1000, txtLocation, topLocation, cartBtLocation);
                } else {
                    onAnimationEnd(null);
                }
            } else {
                ((Mo2oActivity) getContext()).showMsg(resultEntity.getMsg());
            }
        }
    }

}
