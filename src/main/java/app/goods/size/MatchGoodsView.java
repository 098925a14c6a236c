/*
 * Shows the match goods for a colour as item views inside a fixed-height container. loadMatchGoods
 * shows items already cached on the entity, or requests them from the API with this view as the
 * callback. onResult parses the JSON, stores the list on the entity it was requested for, and
 * shows it only if that entity is still current. The loading flag lets one request run at a time.
 * Tapping an item image opens the detail screen for that linked goods.
 */
package app.goods.size;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ResultCallback;
import app.util.Result;

import app.util2.DialogHelper;
import app.core.ui.common.json.JsonUtils;
import app.util3.PriceFormatter;
import app.api.ApiClient;
import app.account.login.UserLoginManager;

import com.google.gson.reflect.TypeToken;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.WebData;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemDPEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**相似搭配
 */
public class MatchGoodsView extends LinearLayout implements ResultCallback<String>,View.OnClickListener{

    public ViewGroup container;

    public ItemColorEntity colorEntity;

    public boolean loading = false;

    /**
     * Records which entity the pending request belongs to, because colorEntity can change before
     * the result arrives.
     */
    private ItemColorEntity requestedEntity;

    /**
     * Maps each item image to its position in the shown list, which onClick reads back.
     */
    public Map<View,Object> itemTags = new HashMap<>();

    public MatchGoodsView(Context context) {
        this(context,null);
    }

    public MatchGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs,1);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MatchGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 刷新相似搭配
     */
    public final void showItems(List<ItemDPEntity> datas){

        // Clearing first makes each call replace the shown items rather than append to them.
        clearItems();

        int l = datas.size();

        for (int i = 0; i < l; i++) {

            View item = LayoutInflater.from(getContext())
                    .inflate(R.layout.goods_dapei_imageitem, container, false);

            ImageView image = (ImageView) item.findViewById(R.id.img);

            TextView name = (TextView) item.findViewById(R.id.txt_matchgoods_name);

            TextView sn = (TextView) item.findViewById(R.id.txt_matchgoods_sn);

            TextView price = (TextView) item.findViewById(R.id.txt_matchgoods_price);

            ItemDPEntity entity = datas.get(i);

            ImageLoader.display(image, entity.get_smallPic());
            name.setText(entity.get_goods_name());
            sn.setText(entity.get_alias_goods_sn());
            price.setText(PriceFormatter.formatTwoDecimals(entity.get_price()));

            itemTags.put(image, i);

            image.setOnClickListener(this);

            container.addView(item);

        }

    }

    public void clearItems() {
        container.removeAllViews();
    }


    public void initView(){
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(getContext())
                .inflate(R.layout.view_match_goods, this, true);

        container = (ViewGroup) findViewById(R.id.macth_goods_box);

        //添加一个假的条目 计算高度
        View item = LayoutInflater.from(getContext())
                .inflate(R.layout.goods_dapei_imageitem,container,false);

        // Measuring a sample item with no constraints gives its natural height. The container is
        // fixed to that height before any data arrives, so ColorDetailView can measure this
        // strip's height early.
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();

        layoutParams.height = item.getMeasuredHeight();

        container.setLayoutParams(layoutParams);

    }

    public void loadMatchGoods(ItemColorEntity entity){

        this.colorEntity = entity;

        // If a request is already loading, a call for another entity only records colorEntity. For
        // example, switching from colour A to B while A loads stores A's result on A, and onResult
        // then calls loadMatchGoods(B), which requests B.
        if ( entity.getDpItems() == null){//数据为空

            if (!loading){

                clearItems();

                loading = true;

                requestedEntity = entity;

                String memberId = UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId();

                ApiClient.getInstance(getContext()).getMatchLinkGoodList(memberId,entity.getGoods_id(),this,0);
            }

        }
        else{

            showItems(entity.getDpItems());

        }

    }


    @Override
    public void onClick(View v) {

        List<ItemDPEntity> datas = colorEntity.getDpItems();

        // The index is valid only while colorEntity's list is the one shown, since showItems
        // tagged the images from that list.
        int index = Integer.parseInt(itemTags.get(v).toString());

        String id = datas.get(index).get_link_goods_id();

        GoodsDetailActivity.startFromType3(
                getContext(),
                datas.get(index).get_goods_id(),
                id, "-1");

    }

    public void setData(List<ItemDPEntity> datas){

        // The list is cached on the current entity, so the next selection of this colour shows it
        // without a request.
        colorEntity.setDpItems(datas);

        showItems(datas);

    }

    @Override
    public void onResult(Result<String> result) {

        // The flag is reset first, so a null or empty result still allows a new request.
        loading = false;

        if (result==null || !result.hasValue())
            return;


        String data = result.getValue();

        Type type = new TypeToken<WebData<List<ItemDPEntity>>>() {}.getType();

        WebData<List<ItemDPEntity>> webData = (WebData<List<ItemDPEntity>>) JsonUtils.fromJson(data, type);

        if(webData.isSucceed()){
            // Identity comparison: a result for an entity that is no longer current is stored on
            // that entity, and the current one is loaded again.
            if (requestedEntity == colorEntity) {
                setData(webData.getData());
            } else {
                requestedEntity.setDpItems(webData.getData());
                loadMatchGoods(colorEntity);
            }
        }
        else {
            // A failed response shows the server's message as a toast and leaves the items
            // cleared.
            DialogHelper.from(getContext()).showToast(webData.getMsg());
        }

    }
}
