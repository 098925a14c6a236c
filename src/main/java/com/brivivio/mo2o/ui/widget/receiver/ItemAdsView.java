/*
 * Shows one receiver address card in a list and reports taps on it as AdsOperation events through
 * NotifyManager. Each event carries the adapter position of the holder passed to setHolder, and a
 * type: 1 for delete, 2 for select, 3 for edit. setData fills in the texts and switches between
 * the store layout and the normal address layout. It shows or hides the default badge either with
 * an animation or instantly, depending on a one-shot flag on the entity, which it then clears.
 * Some button labels depend on whether the hosting context is a ReceiverActivity.
 */
package com.brivivio.mo2o.ui.widget.receiver;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import appframe.utils.AnimUtils;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_model.mine.receiver.AdsOperation;
import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;
import com.brivivio.mo2o.mine.receiver.ReceiverActivity;
import com.nineoldandroids.view.ViewHelper;

public class ItemAdsView extends FrameLayout implements View.OnClickListener {


    View title;
    View itemAdsBox;
    /**
     * This is the default-address badge. It is shown by scaling it to 1 and hidden by scaling it
     * to 0, not by changing its visibility.
     */
    View indefalut;

    View btnDel;
    View btnEdit;

    TextView txtMobileName;
    TextView txtArea;
    TextView txtReceiver;
    TextView txtMobile;
    TextView txtAddress;
    TextView btnItemAddress;

    ItemAdsEntity itemAds;

    /**
     * setHolder must set this before setData binds a default address and before any click, because
     * both read its adapter position.
     */
    StandardAdapter.ItemViewHolder holder = null;

    public ItemAdsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ItemAdsView(Context context) {
        this(context, null);
    }

    public ItemAdsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Exactly three views get this object as their click listener: the card box, the edit button
     * and the delete button. They all route to onClick.
     */
    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.item_receiverlist, this, true);

        itemAdsBox = findViewById(R.id.item_ads_box);
        title = findViewById(R.id.title_item_address);
        btnEdit = findViewById(R.id.btn_edit_item_address);
        btnDel = findViewById(R.id.btn_del_item_address);

        indefalut = findViewById(R.id.in_defalut_address);

        txtArea = (TextView) findViewById(R.id.area_item_address);
        txtReceiver = (TextView) findViewById(R.id.receiver_item_address);
        txtMobile = (TextView) findViewById(R.id.mobile_item_address);
        txtAddress = (TextView) findViewById(R.id.address_item_address);
        txtMobileName = (TextView) findViewById(R.id.mobile_name_item_address);

        btnItemAddress = (TextView) findViewById(R.id.btn_item_address);

        itemAdsBox.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnDel.setOnClickListener(this);

    }

    public void setData(ItemAdsEntity itemAds) {
        // The check is true only when the context is a ReceiverActivity instance. Any other
        // context takes the selection-label branches below.
        boolean isReceiverActivity = getContext() instanceof ReceiverActivity;
        this.itemAds = itemAds;
        txtArea.setText(itemAds.getDistinctAddress());
        txtReceiver.setText(itemAds.getConsignee());
        txtMobile.setText(itemAds.getMobile());
        txtAddress.setText(itemAds.getAddress());

        if (itemAds.isDefault()) {
            // Select the default address
            AdsOperation adsOperation = new AdsOperation();
            adsOperation.setIndex(holder.getAdapterPosition());
            adsOperation.setType(2);
            NotifyManager.notifyUpdate(AdsOperation.class, adsOperation);
        }

        // Store entries show the title and hide the edit and delete buttons. The phone label text
        // also switches between the two string resources.
        if (itemAds.isStore()) {
            title.setVisibility(View.VISIBLE);
            btnDel.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            txtMobileName.setText(getContext().getString(R.string.contact_number));
        } else {
            title.setVisibility(View.GONE);
            btnDel.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            txtMobileName.setText(getContext().getString(R.string.phone_number_c));
        }


        // When the flag is set, AnimUtils animates the badge to its target scale. Otherwise the
        // scale is applied at once, so rebinding during scrolling does not replay the animation.
        if (itemAds.isHasAnmi()) {
            if (itemAds.isDefault()) {
                AnimUtils.startScale(indefalut, 1f);
                // INVISIBLE keeps the button's space in the layout outside ReceiverActivity, so
                // the card layout does not shift.
                btnItemAddress.setVisibility(isReceiverActivity ? View.VISIBLE : View.INVISIBLE);
                btnItemAddress.setText(getContext().getString(R.string.default_address));
            } else {
                AnimUtils.startScale(indefalut, 0f);
                btnItemAddress.setVisibility(View.VISIBLE);
                btnItemAddress.setText(isReceiverActivity ? getContext().getString(R.string.set_default) : getContext().getString(R.string.address_selection));
            }
        } else {
            if (itemAds.isDefault()) {
                ViewHelper.setScaleX(indefalut, 1f);
                ViewHelper.setScaleY(indefalut, 1f);
                btnItemAddress.setVisibility(isReceiverActivity ? View.VISIBLE : View.INVISIBLE);
                btnItemAddress.setText(getContext().getString(R.string.default_address));
            } else {
                ViewHelper.setScaleX(indefalut, 0f);
                ViewHelper.setScaleY(indefalut, 0f);
                btnItemAddress.setVisibility(View.VISIBLE);
                btnItemAddress.setText(isReceiverActivity ? getContext().getString(R.string.set_default) : getContext().getString(R.string.address_selection));
            }
        }
        // setSelected on a ViewGroup also passes the selected state to its children, so
        // state-based drawables follow the default flag.
        setSelected(itemAds.isDefault());
        // Clearing the flag means only the first bind after it was set plays the animation.
        itemAds.setHasAnmi(false);
    }


    @Override
    public void onClick(View v) {
        // The position is read at click time, so it matches the item's current place in the
        // adapter. Only the three registered views reach this method, so one of the branches
        // always sets the type.
        int id = v.getId();
        AdsOperation adsOperation = new AdsOperation();
        adsOperation.setIndex(holder.getAdapterPosition());
        if (id == R.id.item_ads_box) {
            adsOperation.setType(2);
        } else if (id == R.id.btn_del_item_address) {
            adsOperation.setType(1);
        } else if (id == R.id.btn_edit_item_address) {
            adsOperation.setType(3);
        }
        NotifyManager.notifyUpdate(AdsOperation.class, adsOperation);
    }


    public void setHolder(StandardAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }


}
