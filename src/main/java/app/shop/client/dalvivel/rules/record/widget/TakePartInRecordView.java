/*
 * Displays one participation record row: initViews inflates the row layout into this LinearLayout
 * and keeps its three text views, and setData copies the record's time, stamp and user name into
 * them. The constructor calls initViews, so the views exist before setData is called.
 */
package app.shop.client.dalvivel.rules.record.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.calculationrules.TakePartInItem;

public class TakePartInRecordView extends LinearLayout {

    public TextView timeText;
    public TextView stampText;
    public TextView userNameText;

    public TakePartInRecordView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_last_record, this, true);
        this.timeText = (TextView) findViewById(R.id.take_part_in_time);
        this.stampText = (TextView) findViewById(R.id.take_part_in_stamp);
        this.userNameText = (TextView) findViewById(R.id.take_part_in_username);
    }

    /**
     * Each value is shown as returned by the item, without formatting.
     */
    public void setData(TakePartInItem item) {
        timeText.setText(item.getTakePartInTime());
        stampText.setText(item.getTakePartInStamp());
        userNameText.setText(item.getTakePartInUserName());
    }
}
