/*
 * A horizontal row that shows one asset record. Every constructor funnels into initView, which
 * inflates the row layout into this view and caches its value text, type text and icon. setData
 * then fills those views from an ItemAssesMsgEntity, loading the icon by URL through ImageLoader.
 */
package app.dialog2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.main.home.assesmsg.ItemAssesMsgEntity;

public class AssetRecordItemView extends LinearLayout {
    public TextView valueText;
    public TextView typeText;
    public View itemView;
    public ImageView iconImage;

    public AssetRecordItemView(Context context) {
        this(context,null);
    }

    public AssetRecordItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With attachToRoot true, the layout's children are added to this view and inflate returns
        // this same LinearLayout, so itemView and the lookups below refer to the row itself.
        itemView=LayoutInflater.from(context).inflate(R.layout.item_get_assest,this,true);
        valueText=(TextView)itemView.findViewById(R.id.txt_assest_num);
        typeText=(TextView)itemView.findViewById(R.id.txt_assest_type);
        iconImage=(ImageView)itemView.findViewById(R.id.img_record_icon);
    }

    /**
     * Relies on the views cached by initView, which every constructor runs first.
     */
    public void setData(ItemAssesMsgEntity entity){
        valueText.setText(entity.getValue());
        typeText.setText(entity.getText());
        ImageLoader.display(iconImage,entity.getRecordIcon());
    }
}
