/*
 * Shows the sizes of the selected colour variant as rows, together with a note on which promotions
 * the item can't be combined with. setData builds the note from the colour's flags. It then either
 * reuses sizes already stored on the colour or requests them from one of three API calls chosen by
 * sale type. A SizeCallback stores the response on the colour that was current when the request
 * started, and redraws only if that colour is still selected. onMeasure caps the list at five
 * rows, and the hidden flag is shared by show and hide.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import appframe.view.BaseStrTextView;

import com.google.gson.reflect.TypeToken;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.WebData;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemSizeEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.goods.size.FlyAnimView;
import app.goods.size.GoodsSizeView;
import app.core.page.TitleBarActivity;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.task.StringContinuation;
import app.util2.DialogHelper;
import app.core.ui.common.json.JsonUtils;
import app.anim.AnimUtils;
import bolts.Task;

import java.util.List;

public class GoodSizeBox extends LinearLayout {
    public LinearLayout sizeContainer;
    public View msgBox;
    public BaseStrTextView msgTag;

    public View scrollView;

    public DialogHelper progress;
    public FlyAnimView addToCartAnim;

    public List<ItemSizeEntity> sizeList;
    public ItemColorEntity color;

    /**
     * Guards show and hide so each runs its animation only when the state actually changes; hide
     * sets it true and show sets it false.
     */
    public boolean hidden = false;
    public UserInfosGeter userInfos;

    public GoodSizeBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        progress = DialogHelper.from(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_goods_size_box,
                this, true);
        sizeContainer = (LinearLayout) findViewById(R.id.goods_size_box);
        msgBox = findViewById(R.id.ll_msg_box);
        msgTag = (BaseStrTextView) findViewById(R.id.txt_msg_tag);
        scrollView = findViewById(R.id.goods_size_scrollView);
        addToCartAnim = new FlyAnimView(context);
        hidden = false;
        userInfos = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        msgTag.setAutoFit(true,11);
    }

    /**
     * Rebuilds every row from scratch and binds each one to the current color field, so setData
     * must assign color before this runs. A null list throws NullPointerException at size().
     */
    public final void showSizes(List<ItemSizeEntity> list) {
        sizeContainer.removeAllViews();
        sizeList = list;
        int count = list.size();
        for (int i = 0; i < count; i++) {
            GoodsSizeView sizeView = new GoodsSizeView(getContext());
            sizeView.setAddToCartAnimView(addToCartAnim);
            sizeView.bindSize(sizeList.get(i), color);
            sizeContainer.addView(sizeView);
        }
        // The scrollbar stays permanently visible once rows exceed the five-row cap applied in
        // onMeasure, e.g. six sizes disables fading while five keeps it.
        if (count > 5) {
            scrollView.setScrollbarFadingEnabled(false);
        } else
            scrollView.setScrollbarFadingEnabled(true);
        // Returns to the top so a newly shown list starts at its first row.
        scrollView.scrollTo(0, 0);
    }

    public void show() {
        if (hidden) {
            hidden = false;
            addToCartAnim.detach();
            AnimUtils.slideOutDownDefault(this);
        }
    }

    public void hide() {
        if (!hidden) {
            hidden = true;
            addToCartAnim.attach();
            setVisibility(GONE);
            AnimUtils.slideInFromBottomDefault(this);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resets to WRAP_CONTENT before the first pass so a cap left over from an earlier, longer
        // list doesn't shrink a shorter one.
        scrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With more than five sizes the scroll area is capped at five rows
        if (sizeContainer.getChildCount() > 5) {
            // The first row's height is used for every row; e.g. eight rows of 40px give a 200px
            // viewport, and the second measure pass applies that height.
            int height = sizeContainer.getChildAt(0).getMeasuredHeight();
            scrollView.getLayoutParams().height = 5 * height;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setData(ItemColorEntity itemColor) {
        // True when the same colour object is passed again, in which case the cached rows are not
        // rebuilt.
        boolean cancel = color == itemColor;
        this.color = itemColor;
        final String sale_type = color.getSale_type();
        String find = null;
        // The first matching rule wins: sale type "5", then "2", then the limit flag.
        if ("5".equals(sale_type))
            find = "限时特惠/秒杀";
        else if ("2".equals(color.getSale_type()))
            find = "经验值";
        else if (color.getIs_limit())
            find = "限量/特别款";

        String msg = null;
        if (!TextUtils.isEmpty(find)) {
            msg = "本商品为" + find + "商品，不与其它促销及优惠同享";
        } else {
            // Each benefit switched off with "0" is appended with a leading separator, and
            // substring(1) removes the first one. For example, red packet and coupon off gives
            // "、红包、优惠券", which becomes "红包、优惠券".
            String noMatch = "";
            if ("0".equals(color.getEnable_redpacket())) {
                noMatch += "、红包";
            }
            if ("0".equals(color.getPoint_exchange())) {
                noMatch += "、经验值";
            }
            if ("0".equals(color.getEnable_coupon())) {
                noMatch += "、优惠券";
            }
            if ("0".equals(color.getEnable_user_discount())) {
                noMatch += "、会员折扣";
            }
            if (!TextUtils.isEmpty(noMatch)) {
                msg = "本商品不与" + noMatch.substring(1) + "同享";
            }
        }
        // With no applicable message the whole box is hidden.
        if (TextUtils.isEmpty(msg)) {
            msgBox.setVisibility(GONE);
        } else {
            msgBox.setVisibility(VISIBLE);
            msgTag.setText(msg);
        }

        // Cached sizes are used only when isChangeUser returns false for the current member id and
        // the colour holds a non-empty list; otherwise they are fetched.
        if (!itemColor.isChangeUser(userInfos.getMemberId()) && itemColor.getSizes() != null && !itemColor.getSizes().isEmpty()) {
            if (!cancel)
                showSizes(color.getSizes());
            hide();
        } else {
            // The context must be a TitleBarActivity or this cast throws ClassCastException.
            // cateId defaults to "0" and is only sent for sale type "6".
            String cateId = ((TitleBarActivity) getContext()).getExtraString("cateId", "0");
            // The loading indicator is turned off again in SizeCallback.onSuccess.
            progress.toggleLoading(true);
            // Sale type "5" sends the issue id and "6" sends cateId; any other type sends the
            // member id. Every branch delivers its result to SizeCallback on the UI thread.
            if("5".equalsIgnoreCase(sale_type)){
            	String issue_id= color.getIssue_id();
            	ApiClient.getInstance(getContext())
            	.getSeckillGoodsSize(color.getGoods_id()+"", color.getImg_color(),issue_id)
            	.continueWith(new SizeCallback(userInfos.getMemberId()), Task.UI_THREAD_EXECUTOR);
        	}else if("6".equalsIgnoreCase(sale_type)){
        		ApiClient.getInstance(getContext())
        		.getInternalGoodsSize(cateId,color.getGoods_id()+"", color.getImg_color())
        		.continueWith(new SizeCallback(userInfos.getMemberId()), Task.UI_THREAD_EXECUTOR);
        	}else{
        		ApiClient.getInstance(getContext()).getGoodsSize(color.getGoods_id()+"",
        				color.getImg_color(),
        				userInfos.getMemberId()).continueWith(new SizeCallback(userInfos.getMemberId()), Task.UI_THREAD_EXECUTOR);
        	}
        }
    }

    public static void refreshSizes(GoodSizeBox goodSizeBox, List<ItemSizeEntity> sizeList) {
        goodSizeBox.showSizes(sizeList);
    }

    public class SizeCallback extends StringContinuation<Object> {
        public String memberId;
        /**
         * Initialised when the callback is built inside setData, after color was assigned, so it
         * pins the colour this request was made for.
         */
        private final ItemColorEntity requestColor = color;
        public SizeCallback(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public Object onSuccess(String json) {
            progress.toggleLoading(false);
            // A null or empty response only hides the loading indicator; the isEmpty check already
            // covers null.
            if (!TextUtils.isEmpty(json) && json != null) {
                WebData<List<ItemSizeEntity>> result = JsonUtils.fromJson(json, new TypeToken<WebData<List<ItemSizeEntity>>>() {
                }.getType());
                if (result.isSucceed()) {

                    // Sizes are saved on the requested colour with the member id even if the user
                    // has since switched colour, so a later setData for that colour can reuse
                    // them.
                    requestColor.setSizes(result.getData(), memberId);
                    // Only redraws if the colour is still selected, so a late response for an
                    // older colour cannot replace the visible list.
                    if (requestColor == color) {
                        refreshSizes(GoodSizeBox.this, color.getSizes());
                        hide();
                    }
                } else {
                    // On a failed result the server's message is shown as a toast, and the list is
                    // left unchanged.
                    progress.showToast(result.getMsg());
                }
            }
            return null;
        }
    }
}
