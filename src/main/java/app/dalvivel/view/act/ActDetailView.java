/*
 * Shows the detail screen for one act: a banner pager, period and target counts, a status area
 * that holds one state-specific child view at a time, and a personal apply section. The caller
 * picks one of the four show methods to match the act's state. Each show method reuses the current
 * child if it already has the right type, or otherwise swaps in a new one, then fills the shared
 * fields through setData and binds the child. The stored act then drives the four navigation
 * buttons.
 */
package app.dalvivel.view.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.dalvivel.act.ui.widget.DetailMineApplyView;
import com.brivivio.mo2o.dalvivel.other.OYBeforePublishActivity;
import com.brivivio.mo2o.dalvivel.share.ui.OYShareListActivity;
import com.brivivio.mo2o.othermodel.WebActIDActivity;
import com.brivivio.mo2o.ui.widget.buylimit.AutoADImgPager;

import app.dalvivel.act.ActInfo;
import app.dalvivel.act.LuckyActInfo;
import app.dalvivel.act.OtherActInfo;
import app.dalvivel.act.ProgressActInfo;
import app.dalvivel.act.SimpleActInfo;
import app.ui.CountdownTextView;

public class ActDetailView extends LinearLayout implements View.OnClickListener {

    public TextView periodText;
    public TextView targetText;
    public DetailMineApplyView mineApplyView;
    public TextView titleText;
    public ViewGroup bannerContainer;
    public ViewGroup container;

    //横幅广告
    public AutoADImgPager bannerPager;

    /**
     * The child now shown in container; its runtime type tells the show methods whether they can
     * rebind it instead of building a new one.
     */
    public View currentView;

    /**
     * Last act passed to setData; it stays null until then, and onClick ignores clicks while it is
     * null.
     */
    public ActInfo act;
    /**
     * Handed to the countdown children only when showReadyView or showReadyCountdownView runs, so
     * it must be set before that call to reach the countdown on screen.
     */
    public CountdownTextView.OnCompleteListener completeListener;

    public ActDetailView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Rebuilds the banner from the act's big images. The old pager is always removed, and a new
     * one is added only when the array is non-null and non-empty, so an act without images shows
     * no banner. It reads the act field, which setData fills before calling it.
     */
    public final void refreshBanner(){
        bannerContainer.removeView(bannerPager);
        String[] bigImgs = act.getBigImgs();
        if (bigImgs!=null&&bigImgs.length>0){
            bannerPager=new AutoADImgPager(getContext());
            bannerPager.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bannerPager.setImages(bigImgs);
            // Index 0 places the pager ahead of any other children of the banner container.
            bannerContainer.addView(bannerPager, 0);
        }
    }

    public final void initViews(){
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_act_detail, this, true);
        container = (ViewGroup) findViewById(R.id.box_status_view);
        periodText = (TextView) findViewById(R.id.txt_num_times);
        targetText = (TextView) findViewById(R.id.txt_all_apply_count);
        mineApplyView = (DetailMineApplyView) findViewById(R.id.box_mine_apply);
        titleText = (TextView) findViewById(R.id.txt_act_partin_list_titler);
        bannerContainer = (ViewGroup)findViewById(R.id.box_vp_ad_img);

        // All four buttons go to onClick below, which tells them apart by view id.
        findViewById(R.id.btn_goto_befpublish).setOnClickListener(this);
        findViewById(R.id.btn_goto_share_list).setOnClickListener(this);
        findViewById(R.id.btn_goto_goods_detail).setOnClickListener(this);
        findViewById(R.id.goto_web).setOnClickListener(this);
    }

    public void showWinnerView(LuckyActInfo actInfo){
        // A new child is built only when none is shown or the shown one has another type; repeated
        // calls for the same state just rebind the existing view.
        if (currentView==null || !(currentView instanceof WinnerPublishedView)){
            currentView = new WinnerPublishedView(getContext());
            container.removeAllViews();
            container.addView(currentView);
        }
        // Fills the period, the target count and the banner, and stores actInfo as act for the
        // navigation buttons.
        setData(actInfo);
        ((WinnerPublishedView) currentView).setData(actInfo);
        titleText.setVisibility(VISIBLE);
        mineApplyView.setData(actInfo);
    }

    public void showReadyView(SimpleActInfo actInfo){
        if (currentView==null || !(currentView instanceof ReadyPublishView)){
            currentView = new ReadyPublishView(getContext());
            container.removeAllViews();
            container.addView(currentView);
        }
        // The countdown child receives completeListener as it stands at this moment.
        setData(actInfo);
        ((ReadyPublishView) currentView).bindData(actInfo, completeListener);
        titleText.setVisibility(VISIBLE);
        mineApplyView.setData(actInfo);
    }

    public void showReadyCountdownView(OtherActInfo actInfo){
        if (currentView==null || !(currentView instanceof ReadyCountdownView)){
            currentView = new ReadyCountdownView(getContext());
            container.removeAllViews();
            container.addView(currentView);
        }
        setData(actInfo);
        ((ReadyCountdownView) currentView).bindData(actInfo, completeListener);
        // In the countdown state the record title is hidden and the personal apply section is
        // cleared with null. The started state below also passes null but keeps the title visible.
        titleText.setVisibility(GONE);
        mineApplyView.setData(null);
    }

    public void showStartedView(ProgressActInfo actInfo){
        if (currentView==null || !(currentView instanceof StartedProgressView)){
            currentView = new StartedProgressView(getContext());
            container.removeAllViews();
            container.addView(currentView);
        }
        setData(actInfo);
        ((StartedProgressView) currentView).setData(actInfo);
        titleText.setVisibility(VISIBLE);
        mineApplyView.setData(null);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before any setData are ignored.
        if (act==null) return;
        switch (v.getId()){
            case R.id.btn_goto_befpublish:
                OYBeforePublishActivity.start(getContext(), act.getActId());
                break;
            case R.id.btn_goto_share_list:
                OYShareListActivity.start(getContext(), act.getActId());
                break;
            case R.id.btn_goto_goods_detail:
                // The goods id fills both of the first two id arguments, with "-1" as the last.
                GoodsDetailActivity.startFromType5(getContext(), act.getGoodsId(), act.getGoodsId(),"-1");
                break;
            case R.id.goto_web:
                WebActIDActivity.launch(getContext(), act.getIntroId(), getResources().getString(R.string.activity_introduction), "");
                break;
        }
    }

    /**
     * Changes only the title's text; the show methods control its visibility.
     */
    public void setApplyListState(boolean hasJoined){
        titleText.setText(hasJoined ? getResources().getString(R.string.current_join_record) :
                getResources().getString(R.string.current_no_join_record));
    }

    /**
     * Expects a non-null actInfo, since its getters are read directly. The act is stored before
     * refreshBanner runs because refreshBanner reads the images from that field.
     */
    public void setData(ActInfo actInfo){
        act = actInfo;
        periodText.setText(actInfo.getPeriod());
        targetText.setText(actInfo.getTargetTakePartInNumber());
        refreshBanner();
    }

    public void setOnCompleteListener(CountdownTextView.OnCompleteListener onCompleteListener) {
        this.completeListener = onCompleteListener;
    }
}
