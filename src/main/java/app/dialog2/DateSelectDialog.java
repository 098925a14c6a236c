/*
 * A bottom-anchored, full-width date picker dialog wrapping a DateSelectView. The set methods
 * forward the entered year, month, day and end date to that view, and clear resets its wheels. OK
 * hands the view's current calendar to the registered OnDateSelectListener before closing, while
 * Cancel closes without calling it.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.ui.widget.DateSelectView;

import app.anim.DisplayUtils;
import app.dialog.SizedDialog;

import java.util.Calendar;

public class DateSelectDialog extends SizedDialog implements View.OnClickListener{
    public DateSelectView dateView;
    public View okButton;
    public View cancelButton;
    public OnDateSelectListener listener;

    public DateSelectDialog(Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    public DateSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context){
        // Full screen width.
        setSize(DisplayUtils.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        setContentView(R.layout.dialog_date_select);

        dateView = (DateSelectView)findViewById(R.id.address_date_view);
        okButton=findViewById(R.id.btn_ok);
        cancelButton=findViewById(R.id.btn_cancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:{
                // The listener is optional: with none set, OK just closes the dialog, and the date
                // can still be read through getSelectedDate.
                if(listener!=null){
                    listener.onDateSelected(getSelectedDate());
                }
                dismiss();
                break;
            }
            case R.id.btn_cancel:{
                dismiss();
                break;
            }
        }
    }

    /**
     * Delegates to the date view on each call; the dialog keeps no copy of the date.
     */
    public Calendar getSelectedDate(){
        return dateView.getNowCalendar();
    }

    public void clear(){
        dateView.refreshWheels();
    }

    public void setEndDate(Calendar calendar){
        dateView.setEndCal(calendar);
    }

    public void setDay(int day){
        dateView.setEnterDate(day);
    }

    public void setMonth(int month){
        dateView.setEnterMonth(month);
    }

    public void setYear(int year){
        dateView.setEnterYear(year);
    }

    public void setDateListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called from the OK click with the calendar that getSelectedDate returns.
     */
    public interface OnDateSelectListener{
        void onDateSelected(Calendar calendar);
    }
}
