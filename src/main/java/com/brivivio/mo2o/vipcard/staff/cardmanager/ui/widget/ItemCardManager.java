/*
 * Renders one staff-card entry as a horizontal row. Each constructor inflates the row layout into
 * this view and caches its child views. setData then copies an entity's portrait, name, phone and
 * acceptance status into those views. Callers attach their own handler to the delete view returned
 * by getCardDelete.
 */
package com.brivivio.mo2o.vipcard.staff.cardmanager.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import appframe.view.CircleImageView;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardManageEntity;

public class ItemCardManager extends LinearLayout {

    private CircleImageView userHead;
    private TextView userName;
    private TextView userPhoneNum;
    private TextView userCardStatus;
    private View cardDelete;

    public ItemCardManager(Context context) {
        this(context, null);
    }

    public ItemCardManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCardManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Passing this with attachToRoot true makes the returned view this row, so the lookups
        // below search the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_manage_card, this, true);
        userHead = ((CircleImageView) view.findViewById(R.id.img_user_headimg));
        userName = ((TextView) view.findViewById(R.id.tv_user_name));
        userPhoneNum = ((TextView) view.findViewById(R.id.tv_user_phone));
        userCardStatus = ((TextView) view.findViewById(R.id.tv_card_status));
        cardDelete = view.findViewById(R.id.iv_card_delete);
    }

    public View getCardDelete() {
        return cardDelete;
    }

    public void setData(StaffCardManageEntity staffCardManageEntity) {
        // The selected state is cleared before the null check, so it is reset even when the entity
        // is null; the other views then keep their previous content.
        userCardStatus.setSelected(false);
        if (null != staffCardManageEntity) {
            GlideUtil.loadImageR(staffCardManageEntity.get_portrait_path(), userHead, R.drawable.usr_headerbox_cev_img);
            // A null or empty name hides the view with GONE, so the phone text takes the space. A
            // later entity that has a name makes the view visible again.
            if (TextUtils.isEmpty(staffCardManageEntity.get_real_name())) {
                userName.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.VISIBLE);
                userName.setText(staffCardManageEntity.get_real_name());
            }
            userPhoneNum.setText(staffCardManageEntity.get_mobile_num());
            String status = "";
            // Only codes 0, 1 and 2 map to a label. Any other value leaves status as the empty
            // string, so the label becomes blank.
            switch (staffCardManageEntity.get_is_accepted()) {
                case 0:
                    status = "待对方确认";
                    // Only code 0 marks the status view as selected, so a row set from code 1 or 2
                    // stays unselected after the reset above.
                    userCardStatus.setSelected(true);
                    break;
                case 1:
                    status = "已生效";
                    break;
                case 2:
                    status = "对方已拒绝";
                    break;
            }
            userCardStatus.setText(status);
        }
    }

}
