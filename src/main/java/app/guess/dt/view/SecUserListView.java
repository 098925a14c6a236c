/*
 * Shows the top users for a guess, fetched with ApiClient.getGuessTopInCome and cached in
 * secUsers. setData rebinds the cached list, or requests it and binds the result on the UI thread.
 * bindUsers rebuilds one inflated row per shown user. Only the first three rows show until
 * containerFrame is tapped, after which up to ten show.
 */
package app.guess.dt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.AbsImageLoader;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.guess.seclist.SecListResult;

import androidx.databinding.DataBindingUtil;

import bolts.Task;

import app.api.ApiClient;
import app.binding.FrameLinearBaseBinding;
import app.binding.SecUserItemBinding;
import app.task.LoggingContinuation;

import java.util.List;

public class SecUserListView extends LinearLayout implements View.OnClickListener, GuessCardView.BlockBuilder.BlockView {

    public interface SecUser{
        String getIntegral();
        String getPortrait_path();
        String getName();
        String getGuessIcon();
    }

    /**
     * Sets how many rows show before expanding and how many get a badge; rows below it index
     * badgeIcons, so it must not exceed that array's length.
     */
    int secUserLength =  3;

    public boolean showAll = false;

    public int[] badgeIcons = new int[]{
            R.drawable.ic_guess_badge1,
            R.drawable.ic_guess_badge2,
            R.drawable.ic_guess_badge3,
    };

    public List<? extends SecUser> secUsers;

    public FrameLinearBaseBinding binding;

    public SecUserListView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {

        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_guess_dt_sec_userlist, this, true);
        this.binding.containerFrame.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Expanding is one way, because nothing in this class sets showAll back to false.
        showAll = true;
        if(this.secUsers != null && !this.secUsers.isEmpty()){
            bindUsers(this.secUsers);
        }
    }

    /**
     * A null or empty list hides the whole block; otherwise rows are built before it is made
     * visible.
     */
    private void setSecUsers(List<? extends SecUser> secUsers) {
        this.secUsers = secUsers;
        if(this.secUsers == null || this.secUsers.isEmpty()){
            setVisibility(GONE);
        }
        else{
            bindUsers(this.secUsers);
            setVisibility(VISIBLE);
        }
    }

    /**
     * With 7 users and showAll false, the count is min(7, 10) = 7, and since 7 > 3 the expand
     * frame shows while only 3 rows are drawn. After a tap, 7 rows show and the frame hides. With
     * 12 users, only 10 ever show.
     */
    public final void bindUsers(List<? extends SecUser> secUsers) {

        // at most ten users; only the top three until the list is expanded
        int validUserLength = Math.min(secUsers.size(), 10);

        boolean showContainer = validUserLength > secUserLength && !showAll;

        this.binding.containerFrame.setVisibility(showContainer ? VISIBLE : GONE);

        if(!showAll){
            validUserLength = Math.min(validUserLength, secUserLength);
        }

        binding.rootLayout.removeAllViews();

        for(int i = 0; i < validUserLength; i++){

            // Every call drops all rows and inflates new ones, so rows are never reused between
            // binds.
            SecUserItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_guess_dt_sec_user, binding.rootLayout, true);

            SecUser secUser = secUsers.get(i);
            // Badge rows show an orange score. Later rows show a 1-based rank in grey, so index 3
            // shows "4".
            if(i < secUserLength){
                item.rankBadge.setVisibility(VISIBLE);
                item.rankNumberText.setVisibility(GONE);
                item.rankBadge.setImageResource(badgeIcons[i]);
                if(i == 0){
                    item.guessIcon.setVisibility(VISIBLE);
                }
                item.nameText.setTextColor(getResources().getColor(R.color.text_lightbg));
                item.orangeIntegralText.setTextColor(getResources().getColor(R.color.cheng));
                item.orangeIntegralText.setVisibility(VISIBLE);
                item.grayIntegralText.setVisibility(GONE);
                item.orangeIntegralText.setText(secUser.getIntegral());
            }
            else{
                item.rankBadge.setVisibility(GONE);
                item.rankNumberText.setVisibility(VISIBLE);
                item.rankNumberText.setText("" + (i + 1));
                item.nameText.setTextColor(getResources().getColor(R.color.gray_7f));
                item.grayIntegralText.setTextColor(getResources().getColor(R.color.gray_7f));
                item.grayIntegralText.setVisibility(VISIBLE);
                item.orangeIntegralText.setVisibility(GONE);
                item.grayIntegralText.setText(secUser.getIntegral());
            }

            ImageLoader.display(item.portraitImage, secUser.getPortrait_path(), R.drawable.ic_new_head);

            item.nameText.setText(secUser.getName());

            // Hidden until the image loads. On success, the width is the layout's fixed height
            // times the drawable's aspect ratio: a height of 40px and a 60x30 image give 80px.
            item.guessIcon.setVisibility(GONE);
            ImageLoader.display(getContext(), item.guessIcon, secUser.getGuessIcon(), 0, 0, 0, new AbsImageLoader.DisplayDelegate() {
                @Override
                public void onSuccess(View container, String url) {
                    ImageView imageView = item.guessIcon;
                    ViewGroup.LayoutParams p = imageView.getLayoutParams();
                    int fixedHeight = p.height;
                    Drawable drawable = imageView.getDrawable();
                    float ratio = ((float)drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight());
                    p.width = (int)(fixedHeight * ratio);
                    imageView.setLayoutParams(p);
                    item.guessIcon.setVisibility(VISIBLE);
                }

                @Override
                public void onFailed(String url) {
                    item.guessIcon.setVisibility(GONE);
                }
            });
        }
    }

    /**
     * A cached list skips the request, and data.getGuessId is read only when nothing is cached.
     */
    @Override
    public void setData(GuessCardView.BlockBuilder.BlockData data) {
        if(this.secUsers != null && !this.secUsers.isEmpty()){
            setSecUsers(this.secUsers);
        }
        else{
            // The continuation runs on Task.UI_THREAD_EXECUTOR so views are touched on the main
            // thread. A null, failed or empty result changes nothing.
            ApiClient.getInstance(getContext()).getGuessTopInCome(data.getGuessId())
                    .continueWith(new LoggingContinuation<SecListResult, Object>() {
                        @Override
                        public Object onSuccess(SecListResult result) {
                            if(result != null && result.isSucceed() && result.getData() != null && !result.getData().isEmpty()){
                                setSecUsers(result.getData());
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
