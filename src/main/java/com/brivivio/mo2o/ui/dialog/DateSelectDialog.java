/*
 * Presents a date wheel pinned to the bottom of the screen and reports the chosen date. Callers
 * pass range and initial values through the setters, which only forward them to the
 * DateSelectView, and register an OnCloneListener. The OK button hands the view's current Calendar
 * to that listener and dismisses, while cancel only dismisses.
 */
package com.brivivio.mo2o.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;
import com.brivivio.mo2o.ui.widget.DateSelectView;

import java.util.Calendar;

public class DateSelectDialog extends EasyDialog implements View.OnClickListener {
    DateSelectView dateSelectView;
    View btOk;
    View btCencl;
    OnCloneListener onCloneListener;


    public DateSelectDialog(Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    private DateSelectDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private DateSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // The window takes the full screen width and wraps its height, so with the bottom gravity
        // below, the dialog spans from edge to edge.
        setWindowSize(SystemConfig.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setContentView(R.layout.dialog_date_select);
        dateSelectView = (DateSelectView) findViewById(R.id.address_date_view);
        btOk = findViewById(R.id.btn_ok);
        btCencl = findViewById(R.id.btn_cancel);
        btOk.setOnClickListener(this);
        btCencl.setOnClickListener(this);
    }

    public Calendar getNowCalendar() {
        return dateSelectView.getNowCalendar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The listener is optional; if none is set, OK just closes the dialog without
                // reporting the date.
                if (onCloneListener != null) {
                    onCloneListener.onClone(getNowCalendar());
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public void setStartCal(Calendar cal) {
        dateSelectView.setStartCal(cal);
    }

    public void setEndCal(Calendar cal) {
        dateSelectView.setEndCal(cal);
    }

    public void setEnterYear(int year) {
        dateSelectView.setEnterYear(year);
    }

    public void setEnterMonth(int month) {
        dateSelectView.setEnterMonth(month);
    }

    public void setEnterDate(int date) {
        dateSelectView.setEnterDate(date);
    }

    /**
     * The setters above only pass values to the view; this is the one call here that asks it to
     * refresh its wheels.
     */
    public void setDateDatas() {
        dateSelectView.refreshWheels();
    }

    public void setOnCloneListener(OnCloneListener onCloneListener) {
        this.onCloneListener = onCloneListener;
    }

    /**
     * Receives the Calendar read from the view at the moment OK is pressed.
     */
    public interface OnCloneListener {
        void onClone(Calendar cal);
    }
}
