/*
 * Shows one past draw result: the period and reveal time, the winner's name, card number, lucky
 * code, participation count and portrait. setData stores the record and fills the views. Tapping
 * the portrait opens a member page for that winner and tells the page whether the winner is the
 * signed-in user.
 */
package app.dalvivel.view.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYBEfPublishEntity;
import com.brivivio.mo2o.dalvivel.mine.ui.OYMineActivity;

import app.account.login.UserLoginManager;

public class PrizeLogItemView extends FrameLayout implements View.OnClickListener{

    public ImageView winnerImage;
    public TextView dateText;
    public TextView winnerNameText;
    public TextView winnerIdText;
    public TextView attendCountText;
    public TextView luckyCodeText;

    /**
     * Record from the last setData call; the portrait click reads the winner id from it.
     */
    public ItemOYBEfPublishEntity entity;

    public PrizeLogItemView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_oy_otder_prize_log, this, true);
        dateText = (TextView) findViewById(R.id.bef_publish_competitionDate);
        winnerIdText = (TextView) findViewById(R.id.bef_publish_winerUserId);
        luckyCodeText = (TextView) findViewById(R.id.bef_publish_luckyCode);
        attendCountText = (TextView) findViewById(R.id.bef_publish_winerAttendNumber);
        winnerNameText = (TextView)findViewById(R.id.bef_publish_winerUserName);
        winnerImage = (ImageView) findViewById(R.id.bef_publish_winnerSmallImg);
        // Only the portrait is clickable, and onClick switches on its id.
        winnerImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bef_publish_winnerSmallImg:
                String memberId = entity.getWinerUserId();
                String userId = UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId();
                boolean samePeople;
                // Compares the winner id with the signed-in member id; because equals is called on
                // the winner id, a null signed-in id gives false.
                if(memberId.equals(userId)) samePeople = true;
                else samePeople = false;
                // The flag is sent as "1" for the same person and "0" otherwise, with the
                // tt_one_yuan string as the last argument.
                OYMineActivity.start(getContext(), memberId, samePeople?"1":"0", getContext().getResources().getString(R.string.tt_one_yuan));
                break;
        }
    }

    public void setData(ItemOYBEfPublishEntity info){
        entity = info;
        // Period and reveal time go into one line, each %s taking one getter's value in order.
        String date = String.format("第%s期  揭晓时间：%s", info.getPeriod(), info.getCompetitionDate());
        dateText.setText(date);

        winnerIdText.setText(info.getWinerCardNum());
        winnerNameText.setText(info.getWinerUserName());
        luckyCodeText.setText(info.getLuckyCode());
        attendCountText.setText(info.getWinerAttendNumber());
        ImageLoader.display(winnerImage,info.getWinerPortraitPath(), R.drawable.ic_new_head);
    }
}
