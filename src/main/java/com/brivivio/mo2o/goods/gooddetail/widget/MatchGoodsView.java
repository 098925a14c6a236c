/*
 * Loads and shows the goods that match a colour entity, one inflated row per item, and opens a
 * goods detail screen when an item image is tapped. requestData either renders items already
 * cached on the entity or starts a network request, and isLoadingDp allows only one request at a
 * time. onFinish stores the result on the entity that was requested and, if the current colour
 * changed meanwhile, calls requestData again for it. The map ties each item image to its list
 * position so onClick can find the matching entry.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import appframe.module.http.listener.HttpRequestListener;
import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;

import com.google.gson.reflect.TypeToken;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.WebData;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemDPEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchGoodsView extends LinearLayout implements HttpRequestListener<String>, View.OnClickListener {
    ViewGroup macthGoodsView;
    boolean isLoadingDp = false;
    ItemColorEntity itemColor;
    ItemColorEntity loadingColor;
    Map<View, Object> map=new HashMap<>();

    @TargetApi(11)
    public MatchGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MatchGoodsView(Context context) {
        this(context, null);
    }

    public MatchGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_match_goods, this, true);
        macthGoodsView = (ViewGroup) findViewById(R.id.macth_goods_box);
        // One item layout is measured with no size limit and the box is fixed to that height, so
        // the box keeps its height while it is empty or loading.
        View measureView = LayoutInflater.from(getContext()).inflate(R.layout.goods_dapei_imageitem, macthGoodsView, false);
        int def = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureView.measure(def, def);
        ViewGroup.LayoutParams layoutParams=macthGoodsView.getLayoutParams();
        layoutParams.height=measureView.getMeasuredHeight();
        macthGoodsView.setLayoutParams(layoutParams);
    }

    public void clear(){
        macthGoodsView.removeAllViews();
    }

    public void requestData(ItemColorEntity itemColor){
        this.itemColor=itemColor;
        // Cached items render at once; otherwise only one request runs at a time, and a colour
        // chosen while loading is requested when the running request ends.
        if(itemColor.getDpItems()==null) {
            if (!isLoadingDp){
                clear();
                isLoadingDp = true;
                loadingColor = itemColor;
                Mo2oRequestUtil.getInstance(getContext()).getMatchLinkGood(LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId(),
                        itemColor.getGoods_id(), this, 0);
            }
        }else{
            addDaPei(itemColor.getDpItems());
        }
    }

    @Override
    public void onFinish(HttpResult<String> httpResult) {
        // The flag is cleared first so that the requestData call at the end can start a new
        // request.
        isLoadingDp = false;
        ItemColorEntity requested = loadingColor;
        if (httpResult != null && httpResult.isSucceed()) {
            WebData<List<ItemDPEntity>> mWebData = (WebData<List<ItemDPEntity>>) GsonUtil.getObject(httpResult.getData(), new TypeToken<WebData<List<ItemDPEntity>>>() {
            }.getType());
            if (mWebData.isSucceed()) {
                // Example: colour A is loading when the user selects B, so requestData(B) starts
                // nothing; A's result is then stored on A, and the call at the end requests B.
                if (requested == itemColor) {
                    setData(mWebData.getData());
                } else {
                    requested.setDpItems(mWebData.getData());
                }
            } else {
                Toast.makeText(getContext(), mWebData.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // This runs even when the request failed, so a colour chosen during loading still gets its
        // own request.
        if (requested != itemColor) {
            requestData(itemColor);
        }
    }

    public void setData(List<ItemDPEntity> mItemDPs) {
        // Caching on the current colour lets a later requestData for it render without a network
        // call.
        itemColor.setDpItems(mItemDPs);
        addDaPei(mItemDPs);
    }

    private void addDaPei(List<ItemDPEntity> mItemDPs){
        clear();
        ImageView img;
        View view;
        TextView txtMatchgoodsName;
        TextView txtMatchgoodsSn;
        TextView txtMatchgoodsPrice;
        int n = mItemDPs.size();
        for (int i = 0; i < n; i++) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.goods_dapei_imageitem, macthGoodsView, false);
            img = (ImageView) view.findViewById(R.id.img);
            txtMatchgoodsName = (TextView) view.findViewById(R.id.txt_matchgoods_name);
            txtMatchgoodsSn = (TextView) view.findViewById(R.id.txt_matchgoods_sn);
            txtMatchgoodsPrice = (TextView) view.findViewById(R.id.txt_matchgoods_price);
            ItemDPEntity itemDP = mItemDPs.get(i);
            GlideUtil.loadImage(itemDP.get_smallPic(), img);
            txtMatchgoodsName.setText(itemDP.get_goods_name());
            txtMatchgoodsSn.setText(itemDP.get_alias_goods_sn());
            txtMatchgoodsPrice.setText(PriceUtil.formatPrice(itemDP.get_price()));
            // The key is the image view and the value is its position i, which onClick reads back.
            map.put(img,i);
            img.setOnClickListener(this);
            macthGoodsView.addView(view);
        }
    }

    @Override
    public void onClick(View view) {
        // The tapped image's position indexes the current colour's item list. cateId is filled
        // from goods_id, goodsIndexId from link_goods_id, and goodsFromType is set to 3.
        List<ItemDPEntity> mItemDPs = itemColor.getDpItems();
        int index=Integer.parseInt(map.get(view).toString());
        String link_goods_id=mItemDPs.get(index).get_link_goods_id();
        String goods_id=mItemDPs.get(index).get_goods_id();
        HashMap<String,String> dataMap=new HashMap<>();
        dataMap.put("goodsFromType","3");
        dataMap.put("cateId",goods_id);
        dataMap.put("goodsIndexId",link_goods_id);
        MainApplicationUtil.getActivityJumpManager().gotoGoodsDetail(getContext(),dataMap);
    }
}
