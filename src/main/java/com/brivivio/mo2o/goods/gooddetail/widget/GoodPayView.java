/*
 * Price and purchase panel for one color entity. setData detaches the property callback from the
 * previous entity and applies the buy-button state. It then renders prices according to the
 * entity's sale_type and the login state, and binds the favorite and subscribe buttons. skPayOn
 * records whether the size selection is open: the buy button toggles it through enableSkPay and
 * reset, and setSkPayState turns it into the button image. For sale_type "5" the entity is
 * observed, and each change re-applies the button state.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;

import app.util2.DialogHelper;
import app.core.ui.common.widget.font.SanseFonts;
import app.account.login.UserLoginManager;
import app.webbridge.ObservableModel;
import app.util3.DateUtils;
import app.util3.PriceFormatter;
import app.goods.detail.action.FavoriteButton;
import app.goods.detail.action.SubscribeButton;
import app.view.anim.ViewAnimUtils;

import androidx.databinding.Observable;

public class GoodPayView extends FrameLayout implements View.OnClickListener {

    /**
     * true while the size box has been filled by enableSkPay; GoodBottomView reads it through
     * isPaySelected.
     */
    public boolean skPayOn = false;
    public ImageView buyButton;
    public View collectButton;
    public View bookButton;
    public GoodSizeBox sizeBox;
    public TextView priceText;
    public TextView marketPriceText;
    public TextView sellTimeText;
    public View buyBox;
    public View priceTag;
    public View priceTag2;
    /**
     * Day labels passed to DateUtils.formatRelativeDayAndTime when the arrival time is formatted.
     */
    public String[] dateLabels = new String[]{"今天", "明天"};
    public ItemColorEntity colorEntity;
    public SubscribeButton subscribeButton;
    public FavoriteButton favoriteButton;


    public GoodPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GoodPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Empty override, so setSelected on this panel changes nothing; its state lives in skPayOn.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    @Override
    public void setSelected(boolean selected) {

    }

    /**
     * Static entry point to the private setSkPayState; the property callback calls it.
     */
    public static void syncSkPayState(GoodPayView view, boolean selected) {
        view.setSkPayState(selected);
    }

    /**
     * colorEntity must be set before this runs. A flash-sale item that has ended or not yet
     * started gets the disabled image and skPayOn cleared, whatever the argument. Otherwise the
     * image shows open or close according to the argument, without changing skPayOn.
     */
    private void setSkPayState(boolean selected) {
        if (colorEntity.isSkGoods()) {
            if (colorEntity.isIssueEnd() || !colorEntity.isIssueStart()) {
                this.skPayOn = false;
                buyButton.setImageResource(R.drawable.btn_goods_size_disable);
                sizeBox.show();
                return;
            }
        }


        if (selected) {
            buyButton.setImageResource(R.drawable.btn_goods_size_close);
        } else {
            buyButton.setImageResource(R.drawable.btn_goods_size_open);
        }
    }

    /**
     * Does nothing unless skPayOn is set, so a second call in a row changes nothing.
     */
    public void reset() {
        if (this.skPayOn) {
            this.skPayOn = false;
            setSkPayState(skPayOn);
            buyButton.setBackgroundResource(R.drawable.btn_goods_size_open);
            sizeBox.show();
        }
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_goodpay_infos, this, true);
        buyButton = (ImageView) findViewById(R.id.btn_buy);
        bookButton = findViewById(R.id.btn_book);
        collectButton = findViewById(R.id.btn_collect);
        sizeBox = (GoodSizeBox) findViewById(R.id.box_good_size);
        priceText = (TextView) findViewById(R.id.txt_goods_price1);
        marketPriceText = (TextView) findViewById(R.id.txt_goods_price2);
        buyBox = findViewById(R.id.box_btn_buy);
        sellTimeText = (TextView) findViewById(R.id.txt_persell_time);
        priceTag = findViewById(R.id.txt_price_tag);
        priceTag2 = findViewById(R.id.txt_price_tag2);

        collectButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);

        // setFlags replaces every paint flag with the strike-through flag, so anti-aliasing is
        // turned back on right after.
        TextPaint paint = marketPriceText.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);

        favoriteButton = new FavoriteButton(collectButton);
        subscribeButton = new SubscribeButton(bookButton);

    }

    public boolean isSkPayOn() {
        return skPayOn;
    }

    /**
     * Flash-sale goods outside their sale window show a toast and close the size selection instead
     * of toggling. For all other goods, a tap switches between enableSkPay and reset.
     */
    public final void onBuyClick() {
        if (colorEntity.isSkGoods()) {
            if (colorEntity.isIssueEnd()) {
                DialogHelper.from(getContext()).showToast("秒杀已结束");
                reset();
                return;
            } else if (!colorEntity.isIssueStart()) {
                DialogHelper.from(getContext()).showToast("秒杀未开始");
                reset();
                return;
            }
        }

        if (isSkPayOn()) {
            reset();
        } else {
            enableSkPay();
        }
    }

    /**
     * Returns early while the book button is still unmeasured, as before the first layout; the
     * global layout listener in updatePrice calls this again later.
     */
    public void updateSellTime() {
        int bookWidth = bookButton.getMeasuredWidth();
        if (bookWidth == 0) {
            return;
        }
        // Example: with the book button at window x = 300 and 100 wide, a 160-wide label gets 300
        // - (160 - 100) / 2 = 270, so the middles of both line up at 350.
        int[] location = new int[2];
        this.bookButton.getLocationInWindow(location);
        // center the sell time label above the book button
        ViewAnimUtils.setTranslationX(this.sellTimeText,
                location[0] - (sellTimeText
                        .getMeasuredWidth() - bookWidth)
                        / 2);

    }

    /**
     * colorEntity must be set. sale_type "3" shows the price with the book button and arrival time
     * instead of the buy box. "2" shows the price together with intergarl. "5" shows price and
     * market price and starts observing the entity. Any other value is parsed as an integer and
     * handled by login state.
     */
    public void updatePrice() {
        priceText.setTypeface(SanseFonts.getBoldTypeface(getContext()));
        double price1 = colorEntity.getPrice();
        int intergarl = colorEntity.getIntergarl();
        double market_price = colorEntity.getMarket_price();
        double user_price = colorEntity.getUser_price();
        String sale_type = colorEntity.getSale_type();
        if ("3".equals(sale_type)) {
            marketPriceText.setVisibility(GONE);
            priceTag.setVisibility(GONE);
            priceTag2.setVisibility(GONE);
            priceText.setVisibility(VISIBLE);
            priceText.setText(PriceFormatter.withYuanPrefix("" + price1));
            String time = DateUtils.formatRelativeDayAndTime(DateUtils.parseDateWith(colorEntity.getArrive_time(), DateUtils.dateTimeFormat), dateLabels);
            // An empty formatted time hides the label rather than showing it blank.
            if (TextUtils.isEmpty(time)) {
                sellTimeText.setVisibility(GONE);
            } else {
                sellTimeText.setVisibility(VISIBLE);
                sellTimeText.setText(time);
                updateSellTime();
            }

            buyBox.setVisibility(GONE);
            bookButton.setVisibility(VISIBLE);
            sellTimeText.setVisibility(VISIBLE);
            // Widths are not final until layout, so updateSellTime is repeated on each global
            // layout of the label.
            ViewTreeObserver vto = sellTimeText.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateSellTime();

                }
            });

        } else {
            buyBox.setVisibility(VISIBLE);
            bookButton.setVisibility(GONE);
            sellTimeText.setVisibility(GONE);
            if ("2".equals(sale_type)) {
                //积分特卖
                priceText.setTypeface(SanseFonts.getLightTypeface(getContext()));
                priceText.setVisibility(VISIBLE);
                marketPriceText.setVisibility(VISIBLE);
                priceTag.setVisibility(GONE);
                priceTag2.setVisibility(GONE);

                priceText.setText(PriceFormatter.buildSpannedText(price1 + "", intergarl + ""));
                marketPriceText.setText(PriceFormatter.withYuanPrefix(market_price + ""));
            } else if ("5".equals(sale_type)) {
                // The callback registered here is removed in setData when a different entity
                // arrives.
                colorEntity.addOnPropertyChangedCallback(propertyCallback);
                priceText.setVisibility(VISIBLE);
                marketPriceText.setVisibility(VISIBLE);
                priceTag.setVisibility(GONE);
                priceTag2.setVisibility(GONE);
                priceText.setText(PriceFormatter.withYuanPrefix(price1 + ""));
                marketPriceText.setText(PriceFormatter.withYuanPrefix(market_price + ""));

            } else {
                //看是否有特价且用户是否登录
                int sale = Integer.parseInt(colorEntity.getSale_type());
                boolean has_sale = sale <= 1 ? false : true;
                boolean islogined = UserLoginManager.getInstance(getContext()).isLoggedIn();
                // Example: sale_type "0" while logged out shows market_price alone, with
                // priceTag2.
                if (!has_sale && !islogined) {
                    priceText.setVisibility(VISIBLE);
                    marketPriceText.setVisibility(GONE);
                    priceTag.setVisibility(GONE);
                    priceTag2.setVisibility(VISIBLE);
                    priceText.setText(PriceFormatter.withYuanPrefix("" + market_price));
                } else if (!has_sale && islogined) { // U惠
                    priceText.setVisibility(VISIBLE);
                    priceTag2.setVisibility(GONE);
                    priceText.setText(PriceFormatter.withYuanPrefix("" + user_price));
                    if (colorEntity.isEnableUserDiscount()) {
                        marketPriceText.setVisibility(VISIBLE);
                        priceTag.setVisibility(VISIBLE);
                        marketPriceText.setText(PriceFormatter.withYuanPrefix("" + market_price));
                    } else {
                        marketPriceText.setVisibility(GONE);
                        priceTag.setVisibility(GONE);
                    }

                } else if (has_sale && !islogined) {
                    // Special price while logged out: price1 over market_price, with no tag.
                    priceText.setVisibility(VISIBLE);
                    marketPriceText.setVisibility(VISIBLE);
                    priceTag.setVisibility(GONE);
                    priceTag2.setVisibility(GONE);
                    priceText.setText(PriceFormatter.withYuanPrefix("" + price1));
                    marketPriceText.setText(PriceFormatter.withYuanPrefix("" + market_price));
                } else if (has_sale && islogined) {
                    // Special price while logged in: user_price over market_price, with priceTag
                    // following isEnableUserDiscount.
                    priceText.setVisibility(VISIBLE);
                    marketPriceText.setVisibility(VISIBLE);
                    priceTag.setVisibility(VISIBLE);
                    priceTag2.setVisibility(GONE);
                    priceText.setText(PriceFormatter.withYuanPrefix("" + user_price));
                    marketPriceText.setText(PriceFormatter.withYuanPrefix("" + market_price));
                    if (colorEntity.isEnableUserDiscount()) {
                        priceTag.setVisibility(VISIBLE);
                    } else {
                        priceTag.setVisibility(GONE);
                    }
                }
            }

        }

    }

    /**
     * Returns at once if already on. Otherwise it sets the flag, updates the button image and
     * fills the size box with the current color. For flash-sale goods outside their window,
     * setSkPayState clears the flag again straight away.
     */
    public void enableSkPay() {
        if (this.skPayOn) {
            return;
        }
        this.skPayOn = true;
        setSkPayState(true);
        sizeBox.setData(this.colorEntity);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the three buttons registered in initView.
        int vid = v.getId();
        if (vid == R.id.btn_buy) {
            onBuyClick();
        } else if (vid == R.id.btn_collect) {
            favoriteButton.toggle();
        } else if (vid == R.id.btn_book) {
            subscribeButton.toggle();
        }
    }


    public void setData(ItemColorEntity colorEntity) {
        // For the same instance nothing is redone, so prices are not re-rendered for an unchanged
        // entity.
        if (this.colorEntity == colorEntity) {
            return;
        }
        if (this.colorEntity!=null) {
            this.colorEntity.removeOnPropertyChangedCallback(propertyCallback);
        }
        this.colorEntity = colorEntity;
        // Keeps the current skPayOn while the button image is re-applied for the new entity.
        setSkPayState(isSkPayOn());
        updatePrice();
        favoriteButton.bindItem(this.colorEntity);
        subscribeButton.bindItem(this.colorEntity);
    }

    /**
     * Re-applies the current pay state whenever the observed entity reports a property change; it
     * is registered only for sale_type "5".
     */
    public ObservableModel.PropertyChangedCallback propertyCallback = new ObservableModel.PropertyChangedCallback() {
        @Override
        public void onChangedOnMain(Observable observable, int i) {
            syncSkPayState(GoodPayView.this, isSkPayOn());
        }

    };


}
