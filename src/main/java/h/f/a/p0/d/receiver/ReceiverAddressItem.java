/*
 * Displays one receiver address row in an adapter-backed list and reports user actions as
 * AdsOperation events instead of handling them itself. Each event carries the row's adapter
 * position, read from the ItemViewHolder given through setHolder, plus a type code, so setHolder
 * must be called before setData or any click. setData fills the texts and switches between store
 * and personal address modes. It also shows or animates the default marker and its label according
 * to the entity's default and animation flags.
 */
package h.f.a.p0.d.receiver;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.mine.receiver.AdsOperation;
import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;
import com.brivivio.mo2o.mine.receiver.ReceiverActivity;

import app.util2.EventBus;
import app.view.anim.ViewAnimUtils;
import app.anim.AnimUtils;
import app.recycler.ItemViewHolder;

public class ReceiverAddressItem extends FrameLayout implements View.OnClickListener {

    public View adsBox;
    public TextView areaText , receiverText , mobileText , addressText , mobileNameText ,defaultLabelText;
    public View titleView , editButton , deleteButton;
    public ItemViewHolder holder = null ;
    public View defaultAddressBox ;
    public ReceiverAddressItem(Context context) {
        this(context, null);
    }
    public ReceiverAddressItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ReceiverAddressItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_receiverlist, this, true);
        // Gives the row full width and content height, since it is built in code and gets no
        // params from an XML parent.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adsBox = findViewById(R.id.item_ads_box) ;
        titleView = findViewById(R.id.title_item_address);
        editButton = findViewById(R.id.btn_edit_item_address);
        deleteButton = findViewById(R.id.btn_del_item_address);
        defaultAddressBox = findViewById(R.id.in_defalut_address);
        areaText =(TextView) findViewById(R.id.area_item_address);
        receiverText = (TextView) findViewById(R.id.receiver_item_address);
        mobileText = (TextView) findViewById(R.id.mobile_item_address);
        addressText = (TextView) findViewById(R.id.address_item_address);
        mobileNameText =(TextView) findViewById(R.id.mobile_name_item_address);
        defaultLabelText =(TextView) findViewById(R.id.btn_item_address);
        adsBox.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The row box and the edit and delete buttons are the only views with this listener, so
        // one of the three type codes is always set before posting.
        int id = v.getId() ;

        AdsOperation adsOperation = new AdsOperation() ;
        adsOperation.setIndex(holder.getAdapterPosition());

        if (id == R.id.item_ads_box) {
            // 选中地址
            adsOperation.setType(2);
        } else if (id == R.id.btn_del_item_address) {
            // 删除
            adsOperation.setType(1);
        } else if (id == R.id.btn_edit_item_address) {
            // 编辑
            adsOperation.setType(3);
        }

        EventBus.post2(AdsOperation.class , adsOperation);
    }

    public void setData(ItemAdsEntity adsEntity ){

        boolean isAtReceiverActivity = getContext() instanceof ReceiverActivity;

        areaText.setText(adsEntity.getDistinctAddress());
        receiverText.setText(adsEntity.getConsignee());
        mobileText.setText(adsEntity.getMobile());
        addressText.setText(adsEntity.getAddress());

        // Binding a default address posts the same event as tapping the row, type 2 at this
        // position, so listeners treat the default as the current selection.
        if (adsEntity.isDefault()){
            AdsOperation adsOperation = new AdsOperation();
            adsOperation.setIndex(holder.getAdapterPosition());
            adsOperation.setType(2);
            EventBus.post2(AdsOperation.class, adsOperation);
        }
        // Store addresses show a title and a contact number label and cannot be edited or deleted;
        // other addresses show both buttons and the phone label.
        if(adsEntity.isStore()){
            titleView.setVisibility(VISIBLE);
            deleteButton.setVisibility(GONE);
            editButton.setVisibility(GONE);
            mobileNameText.setText(getContext().getString(R.string.contact_number));
        }else{
            titleView.setVisibility(GONE);
            deleteButton.setVisibility(VISIBLE);
            editButton.setVisibility(VISIBLE);
            mobileNameText.setText(getContext().getString(R.string.phone_number_c));
        }

        // With the animation flag set, the default marker scales to 1 or 0 through AnimUtils;
        // otherwise the scale is set at once with no animation.
        if (adsEntity.isHasAnmi()){
            if (adsEntity.isDefault()) {
                AnimUtils.scaleTo(defaultAddressBox,1);
                // Outside ReceiverActivity the default label is INVISIBLE, so it keeps its space.
                // Non-default rows always show a label, reading set-default there and
                // address-selection elsewhere.
                defaultLabelText.setVisibility(isAtReceiverActivity ? View.VISIBLE : View.INVISIBLE);
                defaultLabelText.setText(getContext().getString(R.string.default_address));
            } else {
                AnimUtils.scaleTo(defaultAddressBox,0);
                defaultLabelText.setVisibility(View.VISIBLE);
                defaultLabelText.setText(isAtReceiverActivity?
                        getContext().getString(R.string.set_default):
                        getContext().getString(R.string.address_selection));
            }
        } else {
            if (adsEntity.isDefault()) {
                ViewAnimUtils.setScaleX(defaultAddressBox, 1f);
                ViewAnimUtils.setScaleY(defaultAddressBox, 1f);
                defaultLabelText.setVisibility(isAtReceiverActivity ? View.VISIBLE : View.INVISIBLE);
                defaultLabelText.setText(getContext().getString(R.string.default_address));
            } else {
                ViewAnimUtils.setScaleX(defaultAddressBox, 0f);
                ViewAnimUtils.setScaleY(defaultAddressBox, 0f);
                defaultLabelText.setVisibility(View.VISIBLE);
                defaultLabelText.setText(isAtReceiverActivity?
                        getContext().getString(R.string.set_default):
                        getContext().getString(R.string.address_selection));
            }
        }

        setSelected(adsEntity.isDefault());
        // Clearing the flag makes the animation play once per change; later binds of the same
        // entity take the instant branch.
        adsEntity.setHasAnmi(false);
    }

    public void setHolder(ItemViewHolder h) {
        this.holder = h;
    }
}
