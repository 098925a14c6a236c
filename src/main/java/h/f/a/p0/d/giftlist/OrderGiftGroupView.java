/*
 * Renders one gift group of an order: a heading from the group's condition type name, then one
 * inflated text row per gift inside the gifts container, with a divider below unless this is the
 * last group. The constructors inflate the layout and cache the child views, so bind can be called
 * again on the same instance.
 */
package h.f.a.p0.d.giftlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.GroupListGiftEntity;
import com.brivivio.mo2o.core_model.order.ItemListGiftEntity;

import java.util.List;

/**
 * 奖品信息组Views
 */
public class OrderGiftGroupView extends FrameLayout {

    public TextView nameText;
    public  ViewGroup giftsList;
    public View lineView;

    public OrderGiftGroupView(Context context) {
        this(context, null);
    }
    public OrderGiftGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public OrderGiftGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * 创建礼品条目
     * @return : android.widget.TextView
     */
    public final TextView createGiftView(ItemListGiftEntity entity){
        // Passing giftsList as the parent with attachToRoot false gives the row that container's
        // layout params without adding it; bind adds it.
        TextView giftTextView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_item_order_gifs,giftsList,false);
        // Indents the continuation lines of multi-line messages, so "A\nB" becomes "A\n", then
        // four tabs, then "B".
        String itemDesc = entity.getGift_message().replace("\n", "\n" + "\t\t\t\t");
        giftTextView.setText(itemDesc);
        return giftTextView;
    }

    /**
     * 初始化视图元素
     * @return : void
     */
    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_order_gifs, this, true);
        nameText = (TextView) findViewById(R.id.name);
        giftsList = (ViewGroup) findViewById(R.id.gifs_list);
        lineView = findViewById(R.id.line);
    }

    /**
     *  设置数据
     * @return : void
     */
    public void  bind(GroupListGiftEntity giftGroup, boolean lastOne){
        // 是否是最后一个
        if (lastOne){
            lineView.setVisibility(GONE);
        }else{
            lineView.setVisibility(VISIBLE);
        }
        // Clears the rows from a previous bind so a reused view never shows gifts from two groups;
        // an empty gift list leaves only the heading.
        giftsList.removeAllViews();
        List<ItemListGiftEntity> gifts = giftGroup.getArrayEntity();
        int giftsNum = gifts.size();
        nameText.setText(giftGroup.getCondition_typeName());
        for(int i=0;i<giftsNum;i++){
            ItemListGiftEntity entity = giftGroup.getArrayEntity().get(i);
            giftsList.addView(createGiftView(entity));
        }
    }
}
