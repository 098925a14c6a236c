/*
 * Renders one row of the attached-card list as a FrameLayout that shows a card's details, an
 * add-card button (optionally with a message tag), a standalone message tag, or nothing. Every
 * constructor calls init(), which inflates the row layout into this view and caches its children,
 * so setData works right after construction. setData picks the visible boxes from the show mode
 * and fills the texts and portrait from the entity. In the details mode it hands off to setState,
 * which flips the ViewSwitcher between a delete button and a status/date box. One click listener
 * set on the row is shared with the delete and add buttons.
 */
package com.brivivio.mo2o.vipcard.user.cardmanager.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.vipcard.user.cardmanager.ItemCardManagerEntity;

public class ItemAttachCardPView extends FrameLayout {
    ImageView imgItemCardPortrait;
    TextView txtItemcardName;
    TextView txtItemcardPhone;
    TextView txtItemcardState;
    TextView txtItemcardEndTime;
    TextView txtIndex;
    TextView txtAddCardTag;
    TextView txtAddCardSingleTag;
    View btAddcard;
    View boxItemCardInfos;
    View boxAddCard;
    ViewSwitcher vs;
    View btDelete;
    View boxStatuDate;

    /**
     * Loaded once in init() and put on the ViewSwitcher only when setState is called with
     * changeMode true.
     */
    Animation inAnim, outAnim;

    /**
     * Show modes passed to setData; each selects which of the details box, add-card box and single
     * tag are visible, and any unknown value hides all three.
     */
    public static final int SHOW_NONE = 0;
    public static final int SHOW_INFOS = 1;
    public static final int SHOW_ADDBT = 2;
    public static final int SHOW_ADDBT_TAG = 3;
    public static final int SHOW_TAG = 4;

    /**
     * Last applied show mode; it starts at SHOW_NONE, so a first setData with SHOW_NONE skips the
     * visibility switch and leaves the layout's own visibilities.
     */
    int type = 0;

    public ItemAttachCardPView(Context context) {
        super(context);
        init();
    }

    public ItemAttachCardPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemAttachCardPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemAttachCardPView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById lookups below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_attcchcard_p, this, true);
        boxItemCardInfos = findViewById(R.id.box_itemcard_infos);
        boxAddCard = findViewById(R.id.box_addcard);
        txtAddCardTag = (TextView) findViewById(R.id.txt_addcard_tag);
        txtAddCardSingleTag = (TextView) findViewById(R.id.txt_addcard_single_tag);
        txtIndex = (TextView) findViewById(R.id.txt_index);
        vs = (ViewSwitcher) findViewById(R.id.vs_box);
        btDelete = findViewById(R.id.bt_delete);
        boxStatuDate = findViewById(R.id.box_statu_date);
        imgItemCardPortrait = (ImageView) findViewById(R.id.img_head_portrait);
        txtItemcardName = (TextView) findViewById(R.id.txt_itemcard_name);
        txtItemcardPhone = (TextView) findViewById(R.id.txt_itemcard_phone);
        txtItemcardState = (TextView) findViewById(R.id.txt_itemcard_state);
        txtItemcardEndTime = (TextView) findViewById(R.id.txt_itemcard_end_time);
        btAddcard = findViewById(R.id.bt_addcard);
        inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right_a);
        outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left_a);
    }

    /**
     * Records the edit mode from the last setState call; setData's parameter of the same name
     * shadows it.
     */
    boolean isEditMode = false;

    /**
     * Visibilities are only reapplied when taye differs from the previous call, except the add-card
     * tag, which follows position and msgCount on every SHOW_ADDBT_TAG bind. Text and image
     * are always rebound.
     */
    public void setData(int taye, int position, ItemCardManagerEntity obj, int msgCount, boolean isEditMode, boolean changeMode, String msg) {
        if (this.type != taye) {
            this.type = taye;
            switch (taye) {
                case SHOW_INFOS:
                    boxItemCardInfos.setVisibility(View.VISIBLE);
                    boxAddCard.setVisibility(GONE);
                    txtAddCardSingleTag.setVisibility(GONE);
                    break;
                case SHOW_ADDBT:
                    boxItemCardInfos.setVisibility(View.GONE);
                    boxAddCard.setVisibility(VISIBLE);
                    txtAddCardTag.setVisibility(View.GONE);
                    txtAddCardSingleTag.setVisibility(GONE);
                    break;
                case SHOW_ADDBT_TAG:
                    boxItemCardInfos.setVisibility(View.GONE);
                    boxAddCard.setVisibility(VISIBLE);
                    // The tag shows only for positions below msgCount: with msgCount 2, positions
                    // 0 and 1 show it and position 2 hides it.
                    txtAddCardTag.setVisibility(position >= msgCount ? View.GONE : View.VISIBLE);
                    txtAddCardSingleTag.setVisibility(GONE);
                    break;
                case SHOW_TAG:
                    boxItemCardInfos.setVisibility(View.GONE);
                    boxAddCard.setVisibility(GONE);
                    txtAddCardSingleTag.setVisibility(VISIBLE);
                    break;
                default:
                    boxItemCardInfos.setVisibility(View.GONE);
                    boxAddCard.setVisibility(GONE);
                    txtAddCardSingleTag.setVisibility(GONE);
                    break;
            }
        }
        // Re-evaluated on every bind because the switch above is skipped when the mode repeats,
        // while position and msgCount change from row to row.
        if (taye == SHOW_ADDBT_TAG) {
            txtAddCardTag.setVisibility(position >= msgCount ? View.GONE : View.VISIBLE);
        }
        if (taye == SHOW_INFOS) {
            setState(isEditMode, changeMode);
        }
        // Shows a one-based index padded to two digits: position 0 gives "01", position 9 gives
        // "10", position 99 gives "100".
        txtIndex.setText(String.format("%02d", position + 1));
        if (obj != null) {
            // Both tag views get the same message, and only when an entity is given.
            txtAddCardTag.setText(msg);
            txtAddCardSingleTag.setText(msg);
            txtItemcardName.setText(obj.getReal_name());
            txtItemcardPhone.setText(obj.getMobile_num());
            txtItemcardState.setText(obj.getAccepted_status());
            txtItemcardEndTime.setText(obj.getExpire_time());
            GlideUtil.loadImageR(obj.getPortrait_path(), imgItemCardPortrait, R.drawable.usr_headerbox_cev_img);
            // The name is hidden when it is empty or equals the mobile number, so the same value
            // is not shown twice.
            if (!TextUtils.isEmpty(obj.getReal_name()))
                txtItemcardName.setVisibility((obj.getReal_name().equals(obj.getMobile_num()) ? View.GONE : View.VISIBLE));
            else
                txtItemcardName.setVisibility(View.GONE);
        } else {
            // With no entity only the portrait is reset; the texts keep whatever the previous bind
            // set.
            imgItemCardPortrait.setImageResource(R.drawable.usr_headerbox_cev_img);
        }
    }

    public void setState(boolean isEditMode, boolean changeMode) {
        this.isEditMode = isEditMode;
        // Animations are cleared first so this selection switches instantly to the child matching
        // the edit mode.
        vs.setInAnimation(null);
        vs.setOutAnimation(null);

        if (this.isEditMode) vs.setDisplayedChild(vs.indexOfChild(btDelete));
        else vs.setDisplayedChild(vs.indexOfChild(boxStatuDate));

        // Only when changeMode is true are the slide animations installed before the same child is
        // selected again; they stay on the switcher until the next setState clears them.
        if (changeMode) {
            vs.setInAnimation(inAnim);
            vs.setOutAnimation(outAnim);
        }
        if (this.isEditMode) {
            vs.setDisplayedChild(vs.indexOfChild(btDelete));
            // Raises the shown child in drawing order within its parent.
            btDelete.bringToFront();
        } else {
            vs.setDisplayedChild(vs.indexOfChild(boxStatuDate));
            boxStatuDate.bringToFront();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The row, its delete button and its add button all report to this one listener, which
        // must tell the clicked views apart.
        super.setOnClickListener(l);
        btDelete.setOnClickListener(l);
        btAddcard.setOnClickListener(l);
    }
}
