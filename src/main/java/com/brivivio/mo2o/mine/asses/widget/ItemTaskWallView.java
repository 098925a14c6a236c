/*
 * Renders one task-wall row by inflating its layout into this FrameLayout and binding an
 * ItemTaskWallEntity to it. setData fills the name, group label, progress text and bar and reward,
 * and derives the action button's label, background level, enabled state and colour from the
 * entity's flags. A click listener set on the row is also put on the button, so both reach one
 * handler.
 */
package com.brivivio.mo2o.mine.asses.widget;

import android.annotation.TargetApi;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.mine.taskwall.ItemTaskWallEntity;
import com.brivivio.mo2o.databinding.ItemUserTaskwallBinding;

public class ItemTaskWallView extends FrameLayout {
    ItemUserTaskwallBinding binding;
    ItemTaskWallEntity itemTaskWallEntity;
    public ItemTaskWallView(Context context) {
        super(context);
        init();
    }

    public ItemTaskWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemTaskWallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemTaskWallView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated without attaching so the returned view is the layout root, which is then added
        // and bound.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_user_taskwall, this, false);
        addView(view);
        binding = ItemUserTaskwallBinding.bind(view);
    }


    public void setData(ItemTaskWallEntity itemTaskWallEntity) {
        this.itemTaskWallEntity = itemTaskWallEntity;
        binding.txtItemTaskwallName.setText(itemTaskWallEntity.getTask_name_template());
        // The group label shows only on the entity flagged first of its group; group "1" reads as
        // daily tasks and any other value as more tasks.
        binding.txtItemTaskwallType.setVisibility(itemTaskWallEntity.isTypeFrist() ? VISIBLE : GONE);
        binding.txtItemTaskwallType.setText("1".equals(itemTaskWallEntity.getTaskCroup())?"每日任务":"更多任务");
        // The divider stays in place but becomes invisible when either this task or its parent
        // task is closed.
        binding.viewItemTaskwallLine.setVisibility(!itemTaskWallEntity.isClose() && !itemTaskWallEntity.ispTaskIsClose() ? VISIBLE : INVISIBLE);

        binding.boxItemTaskwallCev.setEnabled(!itemTaskWallEntity.isClose());
        binding.txtItemTaskwallPg.setText(itemTaskWallEntity.getFinished_tasks() + "/" + itemTaskWallEntity.getTotal_tasks());
        // Running with sign gives "去签到" at level 0, running without sign "未完成" at level 1,
        // finished with isClone "领奖" at level 0, otherwise "已完成" at level 2.
        binding.txtItemTaskwallBtn.setText(itemTaskWallEntity.isRuning() ?
                itemTaskWallEntity.isSign() ? "去签到" : "未完成" :
                itemTaskWallEntity.isClone() ? "领奖" : "已完成");
        binding.txtItemTaskwallBtn.getBackground().setLevel(itemTaskWallEntity.isRuning() ?
                itemTaskWallEntity.isSign() ? 0 : 1 :
                itemTaskWallEntity.isClone() ? 0 : 2);
        // Enabled for any isClone entity, even while running, or for a sign task still running.
        binding.txtItemTaskwallBtn.setEnabled(itemTaskWallEntity.isClone() || (itemTaskWallEntity.isSign() && itemTaskWallEntity.isRuning()));
        binding.txtItemTaskwallBtn.setTextColor(getResources().getColor(itemTaskWallEntity.isClose() ? R.color.grayd8 : R.color.text_darkbg));
        // Index 0 is the left compound drawable, whose level is set from the reward type.
        binding.txtItemTaskwallJl.getCompoundDrawables()[0].setLevel(itemTaskWallEntity.getReward_type());
        binding.txtItemTaskwallJl.setText(itemTaskWallEntity.getReward_value());
        if (itemTaskWallEntity.isClose()) {
            binding.boxPbItemTaskwall.setVisibility(GONE);
        } else {
            binding.boxPbItemTaskwall.setVisibility(VISIBLE);
            // For example, 3 finished of 5 gives a bar ranging 0 to 5 at 3, matching the "3/5"
            // text.
            binding.pbItemTaskwall.setRange(0.0F, itemTaskWallEntity.getTotal_tasks());
            binding.pbItemTaskwall.setCurrent(itemTaskWallEntity.getFinished_tasks(), false);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        binding.txtItemTaskwallBtn.setOnClickListener(l);
    }
}
