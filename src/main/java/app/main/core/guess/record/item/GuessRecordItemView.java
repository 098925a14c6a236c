/*
 * A vertical row view for one guess record. Construction inflates a data-bound layout into this
 * view and listens for clicks on that layout's root. setData fills the text fields from a
 * GuessRecordListEntity and picks the status text, its colour, and whether a second status line
 * shows, from the order status and the result. A click opens the guessing screen for the guess id
 * of the entity last passed to setData.
 */
package app.main.core.guess.record.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.guess.record.GuessRecordListEntity;
import com.brivivio.mo2o.guess.details.GuessingActivity;

import app.binding.BaseTextGridBinding;

import androidx.databinding.DataBindingUtil;

/**
 * 竞猜记录_列表_item布局
 *
 */
public class GuessRecordItemView extends LinearLayout implements View.OnClickListener{


    public BaseTextGridBinding binding;
    /**
     * Holds the entity from the latest setData call; onClick reads its guess id from here.
     */
    public GuessRecordListEntity data;

    public GuessRecordItemView(Context context) {
        // Every constructor funnels into the three-argument one, so initView runs exactly once per
        // instance.
        this(context, null);

    }

    public GuessRecordItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessRecordItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        setOrientation(VERTICAL);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_page));

        // With attachToRoot true, the layout's root becomes a child of this LinearLayout, so the
        // click listener sits on that child and not on this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_guess_record_view, this, true);
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the inflated root are handled; no other view registers this listener.
        if(v == binding.getRoot()){
           GuessingActivity.start(getContext(),data.getGuess_id());
        }
    }


    public void setData(GuessRecordListEntity data) {
        this.data = data;
        binding.textFirst.setText(data.getGuess_name());//竞猜名
        binding.textFourth.setText(data.getCreate_date());//时间
        // Option name plus ratio in brackets, e.g. option "A" with ratio "1.5" shows "A(1.5)".
        binding.textSecond.setText(String.format("%s(%s)",data.getOption_name(),data.getRatio()));
        binding.strTextView.setText(data.getIntegral());

        //状态提示
        if("0".equalsIgnoreCase(data.getOrder_status())){//等待开奖结果
            binding.textThird.setText(getResources().getString(R.string.wait_to_known));//状态
            binding.textThird.setTextColor(getResources().getColor(R.color.gray_7f));
            binding.textFifth.setVisibility(GONE);
        }else if("1".equalsIgnoreCase(data.getOrder_status())){//已开奖
            // Any result other than "1", null included, takes the not-guessed branch.
            if("1".equalsIgnoreCase(data.getResult())){//1:猜中
                binding.textThird.setText(getResources().getString(R.string.guess_is_ture));//状态
                binding.textThird.setTextColor(getResources().getColor(R.color.cheng));
                // The award value is inserted into the text of the second status line, which is
                // shown only for a correct guess.
                binding.textFifth.setText(String.format("提高%s智商值",data.getAward()));
                binding.textFifth.setTextColor(getResources().getColor(R.color.cheng));
                binding.textFifth.setVisibility(VISIBLE);
            }else {//未猜中
                binding.textThird.setText(getResources().getString(R.string.guess_is_false));//状态
                binding.textThird.setTextColor(getResources().getColor(R.color.gray_7f));
                binding.textFifth.setVisibility(GONE);
            }
        }else if("2".equalsIgnoreCase(data.getOrder_status())){//已停止竞猜
            binding.textThird.setText(getResources().getString(R.string.guess_stop));//状态
            binding.textThird.setTextColor(getResources().getColor(R.color.gray_7f));
            binding.textFifth.setText(getResources().getString(R.string.iq_value_has_back));
            binding.textFifth.setTextColor(getResources().getColor(R.color.cheng));
            binding.textFifth.setVisibility(VISIBLE);
        }
    }
}
