/*
 * Renders one bill row from a BillGroup: setData stores the group, and refresh fills the inflated
 * text views. The row shows the year heading only on a group's leader row, followed by the entry
 * date, its remark, a direction label chosen by the amount's sign and the amount's absolute value.
 */
package app.dig.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dig.BillGroup;
import com.brivivio.mo2o.core_model.dig.BillItemEntity;

import app.util3.DateUtils;

import java.text.NumberFormat;

public class BillItemView extends LinearLayout {
    public BillItemView(Context context) {
        this(context, null);
    }

    public BillItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public View rootView;
    public BillGroup group;
    public TextView yearText;
    public TextView dateText;
    public TextView wayText;
    public TextView actionText;
    public TextView goldText;

    /**
     * With attachToRoot true, the layout is added to this view and inflate returns this view, so
     * rootView is the row itself.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        rootView = inflater.inflate(R.layout.dig_bill_item, this, true);
        yearText = (TextView) rootView.findViewById(R.id.tv_year);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        wayText = (TextView) rootView.findViewById(R.id.tv_way);
        actionText = (TextView) rootView.findViewById(R.id.tv_action);
        goldText = (TextView) rootView.findViewById(R.id.tv_gold);
    }

    /**
     * Needs group to be set first; setData does that before calling it.
     */
    public final void refresh() {
        if (group.isGroupLeader()) {
            yearText.setVisibility(View.VISIBLE);
        } else {
            yearText.setVisibility(View.GONE);
        }

        BillItemEntity item = group.getBillItemEntity();
        // The year text is set even when the heading is hidden, so a row that later becomes a
        // leader already has it.
        yearText.setText(group.getGroupId());
        dateText.setText(DateUtils.formatParsedDate(item.getCreateTime(), DateUtils.dashMonthDayFormat));
        wayText.setText(item.getRemark());

        Double action = item.getChangeAmount();
        // Negative changes get the dig_action_0 label, and zero or positive ones get dig_action_1.
        if (action < 0.0) {
            actionText.setText(getResources().getString(R.string.dig_action_0));
        } else {
            actionText.setText(getResources().getString(R.string.dig_action_1));
        }
        // The sign is dropped because the label carries the direction. For example, -1500.0 shows
        // as 1,500 in an English locale, since it is formatted with the default locale.
        String gold = NumberFormat.getInstance().format(Math.abs(action));
        goldText.setText(gold);
    }

    public void setData(BillGroup group) {
        this.group = group;
        refresh();
    }
}
