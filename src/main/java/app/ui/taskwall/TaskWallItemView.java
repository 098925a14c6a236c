/*
 * Draws one task-wall row from an ItemTaskWallEntity: name, group label, progress count and bar,
 * reward, and a status button. setData derives the status text, background level, color and
 * enabled state from three things: whether the task is running, whether it can be claimed
 * (isClone) and whether it has a function type. setOnClickListener passes the row's listener to
 * the status button too.
 */
package app.ui.taskwall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.mine.taskwall.ItemTaskWallEntity;

import androidx.databinding.DataBindingUtil;

import app.binding.ProgressItemBinding;

public class TaskWallItemView extends FrameLayout {
    public ProgressItemBinding binding;

    public TaskWallItemView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attached to this frame, so the inflated layout becomes its child.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_user_taskwall, this, true);
    }

    public void setData(ItemTaskWallEntity entity) {
        boolean hasfunction = !TextUtils.isEmpty(entity.getFuncType());
        binding.text3.setText(entity.getTask_name_template());
        //类型
        binding.text5.setVisibility(entity.isTypeFrist() ? View.VISIBLE : View.GONE);
        // Group "1" is labelled as daily tasks and any other value as more tasks.
        binding.text5.setText("1".equals(entity.getTaskCroup()) ? "每日任务" : "更多任务");
        //分割线
        binding.divider.setVisibility(entity.isClose() || entity.ispTaskIsClose() ? View.INVISIBLE : View.VISIBLE);
        //点击
        binding.rootLayout.setEnabled(!entity.isClose());
        //进度
        binding.text4.setText(entity.getFinished_tasks() + "/" + entity.getTotal_tasks());


        //状态
        String statusString = entity.isRuning() ? (hasfunction ? "go!" : "未完成") : (entity.isClone() ? "领奖" : "已领取");
        // Running with a function type gives "go!", background level 3, enabled, highlight color.
        // Running without one gives "未完成", level 2, disabled, gray. Claimable gives "领奖", level 0,
        // enabled, dark-background color. Anything else gives "已领取", level 2, disabled, gray.
        binding.text1.setText(statusString);

        Drawable bg = binding.text1.getBackground();
        int level = 2;
        if (entity.isRuning()) {
            level = hasfunction ? 3 : 2;
        } else if (entity.isClone()) {
            level = 0;
        }

        bg.setLevel(level);
        boolean text1enabled = entity.isClone() || (hasfunction && entity.isRuning());
        binding.text1.setEnabled(text1enabled);
        int color;
        if (entity.isRuning()) {
            color = hasfunction ? R.color.text_high_light : R.color.grayd8;
        } else {
            if (entity.isClone()) {
                color = R.color.text_darkbg;
            } else {
                color = R.color.grayd8;
            }
        }
        binding.text1.setTextColor(getResources().getColor(color));


        //奖励
        Drawable drawable = binding.text2.getCompoundDrawables()[0];
        // The reward type becomes the level of text2's left compound drawable, which must exist.
        drawable.setLevel(entity.getReward_type());
        binding.text2.setEnabled(entity.isRuning() ? hasfunction : entity.isClone());
        binding.text2.setText(entity.getReward_value());

        if (entity.isClose()) {
            binding.progressFrame.setVisibility(View.GONE);
        } else {
            binding.progressFrame.setVisibility(View.VISIBLE);
            // With 2 of 5 finished, text4 reads "2/5" and the bar spans 0 to 5 with 2 filled;
            // closed tasks hide the bar.
            binding.progressBar.setRange(0, entity.getTotal_tasks());
            binding.progressBar.setCurrent(entity.getFinished_tasks(), false);
        }


    }

    /**
     * text1 gets the same listener, so a tap on the status button reaches the caller just as a tap
     * on the row does.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        binding.text1.setOnClickListener(l);
    }
}
