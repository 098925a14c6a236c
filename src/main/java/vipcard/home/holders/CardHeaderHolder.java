/*
 * Header section of the card home list. It shows the card number, avatar, user name and card name,
 * plus menu entries that open other screens. The constructor wires the click listeners, places the
 * surplus tag and fetches the user info object, which bindData, bindChildUserNum and
 * showUpgradeDialog all read later. Master cards see the discount menu and the child-user count;
 * other cards may see an upgrade button, whose click opens one of two dialogs. startBanner and
 * stopBanner start and stop the wave animation when the caller decides.
 */
package vipcard.home.holders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.userinfos.StaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.vipcard.VCAllDiscountActivity;
import com.brivivio.mo2o.vipcard.benefits.VCBenefitsActivity;
import com.brivivio.mo2o.vipcard.cardinfos.VCCardInfoActivity;
import com.brivivio.mo2o.vipcard.cardmanager.ui.VCCardManagerActivity;
import com.brivivio.mo2o.vipcard.exclusiveact.VCExclusiveActivity;

import app.account.login.UserLoginManager;
import app.binding.VipCardHomeBinding2;
import app.recycler.ItemViewHolder;
import app.vipcard.dialog.ConditionsDialog;
import app.vipcard.dialog.UpgradeDialog;

import androidx.databinding.DataBindingUtil;

import app.anim.DisplayUtils;

public class CardHeaderHolder extends ItemViewHolder implements View.OnClickListener
{

    public VipCardHomeBinding2 binding;

    /**
     * Fetched once in initViews and read by each bind method and by the upgrade dialog.
     */
    public UserInfosGeter     userInfos;

    public CardHeaderHolder(VipCardHomeBinding2 binding)
    {
        super(binding.getRoot());
        this.binding = binding;
        initViews();
    }

    public CardHeaderHolder(RecyclerView parent)
    {
        this((VipCardHomeBinding2) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_vc_home_header, parent, false));
    }

    /**
     * Returns the discount menu view, which bindData hides for non-master cards.
     */
    public View getCardView()
    {
        return binding.menuDiscount;
    }

    public final void showUpgradeDialog()
    {
        StaffCardEntity staffCard = userInfos.getStaff_card();
        // Master cards get no dialog. Other cards get the upgrade dialog when an upgrade is
        // allowed, and the conditions dialog otherwise.
        if(staffCard.isMasterCard()){ return; }
        if(staffCard.Is_allow_update_cardgrade())
        {
            UpgradeDialog dialog = new UpgradeDialog(getContext3());
            dialog.show();
        }else{
            ConditionsDialog dialog = new ConditionsDialog(getContext3());
            dialog.show();
        }
    }

    public final void initViews()
    {
        // Padding is 44 dp on both sides and 28 dp on top, converted to pixels.
        int padding = DisplayUtils.dpToPx(itemView.getContext(),44);
        int paddingTop = DisplayUtils.dpToPx(itemView.getContext(),28);
        binding.utilsBox.setPadding(padding,paddingTop,padding,0);
        binding.userName.setOnClickListener(this);
        binding.menuDiscount.setOnClickListener(this);
        binding.menuBenefits.setOnClickListener(this);
        binding.menuSBuy.setOnClickListener(this);
        binding.menuMyCard.setOnClickListener(this);
        binding.updateButton.setOnClickListener(this);
        FrameLayout.LayoutParams tagParams = (FrameLayout.LayoutParams)binding.surplusTag.getLayoutParams();
        int screenWidth = DisplayUtils.getScreenWidth(getContext3());
        // Places the surplus tag one eighth of the way across the screen, for example 135 px on a
        // 1080 px screen.
        tagParams.leftMargin = screenWidth/8;
        binding.surplusTag.setLayoutParams(tagParams);
        // This must be set before any bind call, because bindData and bindChildUserNum read it
        // directly.
        userInfos = UserLoginManager.getInstance(getContext3()).getUserInfosGeter();
    }

    public void bindData()
    {

        StaffCardEntity staffCard = userInfos.getStaff_card();
        binding.cardNem.setText(userInfos.getCardNo());
        ImageLoader.display(binding.avatar,userInfos.getPortrait_path(),R.drawable.ic_new_head_big);
        binding.cardDetailText.setText(userInfos.getUserName());
        binding.cardName.setText(staffCard.getTop_cat_name());
        if(staffCard.isMasterCard())
        {
            binding.menuDiscount.setVisibility(View.VISIBLE);
        }else{
            binding.menuDiscount.setVisibility(View.GONE);
            // Shows the upgrade button when an upgrade is allowed or when there are upgrade
            // conditions, matching the two dialogs in showUpgradeDialog. For a master card, this
            // method leaves the button's visibility as it is.
            if (staffCard.Is_allow_update_cardgrade() || !TextUtils.isEmpty(staffCard.getCan_update_card_conditions()))
            {
                binding.updateButton.setVisibility(View.VISIBLE);
            }else{
                binding.updateButton.setVisibility(View.GONE);
            }
        }
    }

    public void bindChildUserNum(){
        StaffCardEntity staffCard = userInfos.getStaff_card();
        if(staffCard.isMasterCard()){
            // The tag appears only for master cards with a count above zero, and shows the count
            // as plain digits.
            int unusedNum =  staffCard.getCardHadChilduserNum();
            if (unusedNum > 0)
            {
                binding.surplusTag.setVisibility(View.VISIBLE);
                binding.surplusTag.setText(unusedNum + "");
            }else{
                binding.surplusTag.setVisibility(View.GONE);
            }
        }else{
            binding.surplusTag.setVisibility(View.GONE);
        }
    }

    public void startBanner(){
        binding.waveView.start();
    }

    public void stopBanner()
    {
        binding.waveView.stop();
    }

    @Override
    public void onClick(View v)
    {
        // Views are matched by identity against the binding's fields; a click from any other view
        // does nothing.
        if(v == binding.userName)
        {
            VCCardInfoActivity.launch(itemView.getContext());
        }else if(v == binding.menuDiscount){
            VCCardManagerActivity.launch(itemView.getContext());
        }else if(v == binding.menuBenefits){
            VCExclusiveActivity.start(itemView.getContext());
        }else if(v == binding.menuSBuy){
            VCAllDiscountActivity.start(getContext3());
        }else if(v == binding.menuMyCard){
            VCBenefitsActivity.start(itemView.getContext());
        }else if(v == binding.updateButton){
            showUpgradeDialog();
        }
    }
}
