/*
 * Shows the announced winner of an act: portrait, name, card number, participation count,
 * announcement time and winning code. setData stores the LuckyActInfo and fills the views. The
 * portrait opens the winner's member page, and the goto_web button opens a rule page for the act.
 * Both clicks are ignored until setData has run.
 */
package app.dalvivel.view.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.dalvivel.calculationrule.ui.OYRuleActivity;
import com.brivivio.mo2o.dalvivel.mine.ui.OYMineActivity;

import app.account.login.UserLoginManager;
import app.dalvivel.act.LuckyActInfo;

public class WinnerPublishedView extends LinearLayout implements View.OnClickListener{
    public ImageView headerImage;
    public TextView nameText;
    public TextView applyCountText;
    public TextView publishTimeText;
    public TextView wincodeText;
    public TextView cardNoText;

    /**
     * Last bound act; onClick reads the winner id and the rule page's id from it.
     */
    public LuckyActInfo winnerInfo;

    public WinnerPublishedView(Context context) {
        this(context, null);
    }

    public WinnerPublishedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor reaches this one, so the layout is inflated once per instance.
     */
    public WinnerPublishedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews(){
        // Vertical orientation is set before inflating so the inflated children stack top to
        // bottom.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_detail_published, this, true);
        headerImage = (ImageView) findViewById(R.id.img_oy_winner_header);
        nameText = (TextView) findViewById(R.id.txt_oy_winner_name);
        cardNoText = (TextView) findViewById(R.id.txt_oy_winner_id);
        applyCountText = (TextView) findViewById(R.id.txt_oy_winner_apply_count);
        publishTimeText = (TextView) findViewById(R.id.txt_oy_publish_time);
        wincodeText = (TextView) findViewById(R.id.txt_oy_winner_wincode);
        findViewById(R.id.goto_web).setOnClickListener(this);
        headerImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (winnerInfo==null) return;
        switch (v.getId()){
            case R.id.img_oy_winner_header:
                String memberId = winnerInfo.getLuckyUserId();
                String userId = UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId();
                boolean samePeople = false;
                // Compares the winner id with the signed-in member id; a null signed-in id makes
                // the result false.
                if (memberId.equals(userId)) {
                    samePeople = true;
                }
                // Sends "1" when the viewer is the winner and "0" otherwise, with the tt_one_yuan
                // string as the last argument.
                OYMineActivity.start(getContext(), memberId, samePeople ? "1" : "0", getContext().getResources().getString(R.string.tt_one_yuan));
                break;
            case R.id.goto_web:
                // The rule page receives the value of getOneDollarId from the bound act.
                OYRuleActivity.start(getContext(), winnerInfo.getOneDollarId());
                break;
        }
    }

    /**
     * All six views are refreshed on every call, so rebinding fully replaces the previous winner.
     * The portrait is loaded through ImageLoader with ic_new_head passed as the default.
     */
    public void setData(LuckyActInfo info){
        winnerInfo = info;
        ImageLoader.display(headerImage, info.getLuckyUserHeaderPic(), R.drawable.ic_new_head);
        nameText.setText(info.getLuckyUserName());
        cardNoText.setText(info.getWinnerCardNo());
        applyCountText.setText(info.getLuckyUserTakePartInNumber());
        publishTimeText.setText(info.getPublishTime());
        wincodeText.setText(info.getLuckyCode());
    }
}
