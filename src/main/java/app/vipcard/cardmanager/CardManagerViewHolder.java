/*
 * Binds one row of the supplementary-card manager list, which shows a member's card, an add-card
 * slot, a lone index tag or nothing, depending on the state number handed to bind. For a card row,
 * switchMode flips a ViewSwitcher between the delete button and the status/date box, with or
 * without slide animations. Tapping the add button slides up a box of two add options and
 * registers a scroll listener on the parent's view tree. A scroll, or picking WeChat sharing or
 * the phone option, then slides the box back down and removes the listener.
 */
package app.vipcard.cardmanager;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.sharesdk.wechat.friends.Wechat;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.vipcard.user.cardmanager.ItemCardManagerEntity;
import com.brivivio.mo2o.vipcard.VCAddCardActivity;

import app.account.login.UserLoginManager;
import app.anim.AnimUtils;
import app.api.url.ShareUrls;
import app.recycler.ItemViewHolder;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;

public class CardManagerViewHolder extends ItemViewHolder implements View.OnClickListener {

    //我的附属卡，两种状态的布局
    public View itemInfoBox;   //有附属卡的时候显示正常卡片样式
    public View addCardBox;    //无附属卡的时候显示添加卡片样式

    public TextView addCardTag;        //添加附属卡时的水印（带下标）
    public TextView addCardSingleTag;     //单独的水印，和上面的不同时显示
    public TextView indexText;

    public ViewSwitcher switcher;       //删除按钮和日期的一个切换

    public View deleteButton;           //删除按钮
    public View statusDateBox;          //状态和日期盒子

    public ImageView portraitImage;
    public TextView nameText;
    public TextView phoneText;
    public TextView stateText;
    public TextView endTimeText;

    public View addCardButton;
    public View addButtonsBox;
    public View addByWechatText;
    public View addByPhoneText;

    public Animation slideInAnim;
    public Animation slideOutAnim;

    /**
     * The parent ViewGroup handed to the constructor; the scroll listener that hides the add
     * options is added to and removed from its ViewTreeObserver.
     */
    public View parentView;

    /**
     * Inflates the row without attaching it to parent, leaving attachment to the list, then looks
     * up the child views once in bindViews.
     */
    public CardManagerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_attcchcard_p, parent, false));
        parentView = parent;
        bindViews();
    }

    /**
     * 0 is 全部隐藏, the state the row's layout starts in, so a first bind with 0 changes nothing.
     */
    public int cardState = 0;
    /**
     * Last mode applied by switchMode; only state 1 rows reach switchMode from bind.
     */
    public boolean deleteMode = false;

    /**
     * Only state 1 passes deleteMode to switchMode, with switchMode as its anim flag; the index
     * text, both tags and the entity fields are written for every state, even where those views
     * are hidden.
     */
    public void bind(final int cardState, int position, ItemCardManagerEntity entity,int count, boolean deleteMode, boolean switchMode, String indexTag) {
        // Visibility is only redone when the state changes, so a recycled holder with the same
        // state keeps its current layout, except the indexed tag of state 3, which is redone below.
        if (this.cardState != cardState) {
            this.cardState = cardState;
            //先设置显示状态
            switch (cardState) {
                case 1: //正常卡片
                    itemInfoBox.setVisibility(View.VISIBLE);
                    addCardBox.setVisibility(View.GONE);
                    addCardSingleTag.setVisibility(View.GONE);
                    break;
                case 3: //添加卡片，带下标水印
                    itemInfoBox.setVisibility(View.GONE);
                    addCardBox.setVisibility(View.VISIBLE);
                    // Example: with count 3, positions 0 to 2 show the indexed tag and position 3
                    // hides it.
                    addCardTag.setVisibility(position >= count ? View.GONE : View.VISIBLE);
                    addCardSingleTag.setVisibility(View.GONE);
                    break;
                case 2: //添加卡片，不带水印
                    itemInfoBox.setVisibility(View.GONE);
                    addCardBox.setVisibility(View.VISIBLE);
                    addCardTag.setVisibility(View.GONE);
                    addCardSingleTag.setVisibility(View.GONE);
                    break;
                case 4: //只显示单独的水印
                    itemInfoBox.setVisibility(View.GONE);
                    addCardBox.setVisibility(View.GONE);
                    addCardSingleTag.setVisibility(View.VISIBLE);
                    break;
                default: //全部隐藏
                    itemInfoBox.setVisibility(View.GONE);
                    addCardBox.setVisibility(View.GONE);
                    addCardSingleTag.setVisibility(View.GONE);
                    break;

            }
        }

        if (cardState == 3) {
            addCardTag.setVisibility(position >= count ? View.GONE : View.VISIBLE);
        }

        //再设置数据或者处理事件
        if (cardState == 1) {
            //是否删除状态
            switchMode(deleteMode, switchMode);
        }

        // Two-digit, one-based index: position 0 gives "01", position 9 gives "10", and position
        // 99 gives "100", since %02d only pads.
        indexText.setText(String.format("%02d", position + 1));
        addCardTag.setText(indexTag);
        addCardSingleTag.setText(indexTag);

        if (entity != null) {
            nameText.setText(entity.getReal_name());
            phoneText.setText(entity.getMobile_num());
            stateText.setText(entity.getAccepted_status());
            endTimeText.setText(entity.getExpire_time());
            ImageLoader.display(portraitImage, entity.getPortrait_path(), R.drawable.ic_new_head);
            // The name is hidden when it is empty or equals the mobile number, so the same number
            // is not shown twice.
            if (!TextUtils.isEmpty(entity.getReal_name())){
                nameText.setVisibility(entity.getReal_name().equals(entity.getMobile_num()) ? View.GONE : View.VISIBLE);
            }else {
                nameText.setVisibility(View.GONE);
            }
        } else {
            // Without an entity only the portrait is reset; the text views keep whatever this
            // recycled row showed before.
            portraitImage.setImageResource(R.drawable.ic_new_head);
        }
    }

    /**
     * Runs once from the constructor; bind, switchMode and onClick rely on these fields being set.
     * The delete button reports to the inherited clickListener, while the three add controls
     * report to this holder's own onClick.
     */
    public final void bindViews() {
        itemInfoBox = findView(R.id.box_itemcard_infos);
        addCardBox = findView(R.id.box_addcard);

        addCardTag = findView(R.id.txt_addcard_tag);
        addCardSingleTag = findView(R.id.txt_addcard_single_tag);
        indexText = findView(R.id.txt_index);

        switcher = findView(R.id.vs_box);

        deleteButton = findView(R.id.bt_delete);
        statusDateBox = findView(R.id.box_statu_date);

        portraitImage = findView(R.id.img_head_portrait);
        nameText = findView(R.id.txt_itemcard_name);
        phoneText = findView(R.id.txt_itemcard_phone);
        stateText = findView(R.id.txt_itemcard_state);
        endTimeText = findView(R.id.txt_itemcard_end_time);

        addCardButton = findView(R.id.bt_addcard);
        addButtonsBox = findView(R.id.ll_vc_add_bt_box);
        addByWechatText = findView(R.id.tv_vc_add_by_wx);
        addByPhoneText = findView(R.id.tv_vc_add_by_ph);

        slideInAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_in_right_a);

        slideOutAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_out_left_a);

        deleteButton.setOnClickListener(clickListener);
        addCardButton.setOnClickListener(this);
        addByWechatText.setOnClickListener(this);
        addByPhoneText.setOnClickListener(this);
    }

    public void switchMode(boolean deleteMode, boolean anim) {
        this.deleteMode = deleteMode;
        // With the animations cleared, this first switch jumps straight to the target child. When
        // anim is true, the switch is repeated below with the slide animations attached; otherwise
        // the repeat also runs without animation.
        switcher.setInAnimation(null);
        switcher.setOutAnimation(null);
        if (this.deleteMode) {
            switcher.setDisplayedChild(switcher.indexOfChild(deleteButton));
        } else {
            switcher.setDisplayedChild(switcher.indexOfChild(statusDateBox));
        }

        if (anim) {
            switcher.setInAnimation(slideInAnim);
            switcher.setOutAnimation(slideOutAnim);
        }

        if (this.deleteMode) {
            switcher.setDisplayedChild(switcher.indexOfChild(deleteButton));
            // bringToFront reorders the switcher's children, which is why the child index is
            // looked up with indexOfChild each time instead of being a fixed 0 or 1.
            deleteButton.bringToFront();

        } else {
            switcher.setDisplayedChild(switcher.indexOfChild(statusDateBox));
            statusDateBox.bringToFront();
        }


    }

    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    @Override
    public void onClick(View v) {
        if (v == addCardButton) {
            // A listener left from an earlier tap is removed first, so at most one scroll listener
            // from this holder sits on the parent's tree.
            if (scrollListener != null)
                parentView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            AnimUtils.slideInFromBottomDefault(addButtonsBox);
            // The listener closes over this holder, so any scroll reported by the parent's view
            // tree hides this row's add options.
            scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    onParentScrolled(CardManagerViewHolder.this);
                }
            };
            parentView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        }
        //微信添付卡
        else if (v == addByWechatText) {
            // The invite link is built from the logged-in member's id and user code, and the
            // member's portrait path is sent as the share image.
            UserInfosGeter geter = UserLoginManager.getInstance(itemView.getContext()).getUserInfosGeter();
            String url = ShareUrls.inviteSupplementUrl(geter.getMemberId(), geter.getUser_code());
            String img = geter.getPortrait_path();

            String title = "嘿，来成为我的S'pecial附属卡吧";
            String desc = "我的NIKE、adidas全年折扣可以给你用喔！这附属卡名额有限，抓紧注册别浪费呀";
            ShareManager helper = new ShareManager(itemView.getContext());
            helper.share(Wechat.NAME, title, desc, url, img);
            hideButtons();
        }
        //手机号添加附属卡
        else if (v == addByPhoneText) {
            VCAddCardActivity.start(itemView.getContext());
            hideButtons();
        }
    }

    /**
     * Static entry used by the scroll listener; it only hides the given holder's add options.
     */
    public static void onParentScrolled(CardManagerViewHolder holder) {
        holder.hideButtons();
    }

    /**
     * Removes the scroll listener before sliding the box down, so later scrolls do not start the
     * slide-out again.
     */
    public final void hideButtons() {
        if (scrollListener != null)
            parentView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        AnimUtils.slideOutDownDefault(addButtonsBox);
    }
}
