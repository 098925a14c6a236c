/*
 * Shows a pick-a-picture sheet with photo, camera and cancel items, all built in the constructor
 * so the view fields exist before onCreate or show() runs. Choosing photo or camera logs an
 * EVENT_CHANGE_HEADER visit, dismisses the sheet and has the host Activity start
 * PhotoPickerActivity with request code 1, so the result comes back to that Activity's
 * onActivityResult. show() hides the items and then slides them in shortly after the window
 * appears.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.calrilor.photopicker.activity.PhotoPickerActivity;

import app.anim.AnimUtils;
import app.dialog.SizedDialog;
import app.util2.DialogHelper;
import app.visitlog.VisitLogManager;

public class HeaderPickDialog extends SizedDialog {
    public LayoutInflater inflater;
    public TextView titleView;
    public View gotoPhotoView;
    public View gotoCameraView;
    public View cancelView;
    public View rootView;


    public HeaderPickDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    /**
     * This runs from the constructor, before onCreate installs rootView. If an id is missing from
     * the layout, findViewById returns null and the matching setOnClickListener call throws
     * NullPointerException.
     */
    private void initViews(Context context) {
        DialogHelper.from(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = inflater.inflate(R.layout.item_usercenter_mydialog, null);
        titleView = (TextView) rootView.findViewById(R.id.item_usercenter_dialog_title);
        gotoPhotoView = rootView.findViewById(R.id.item_usercenter_dialog_gotophoto);
        gotoCameraView = rootView.findViewById(R.id.item_usercenter_dialog_gotocamera);
        cancelView = rootView.findViewById(R.id.item_usercenter_dialog_cancel);

        gotoPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitLogManager.logPageVisit("EVENT_CHANGE_HEADER", "", "", "", "");
                // The sheet is dismissed before the launch so it does not stay over the picker.
                // The host context is cast to Activity, so a context that is not an Activity
                // throws ClassCastException here.
                HeaderPickDialog.this.dismiss();
                ((Activity)getHostContext()).startActivityForResult(PhotoPickerActivity.newIntent(getHostContext(),true,0,null), 1);
            }
        });
        gotoCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitLogManager.logPageVisit("EVENT_CHANGE_HEADER", "", "", "", "");
                // Takes the same path as the photo item: the same log call, the same intent and
                // request code 1.
                HeaderPickDialog.this.dismiss();
                ((Activity)getHostContext()).startActivityForResult(PhotoPickerActivity.newIntent(getHostContext(),true,0,null), 1);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeaderPickDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the view inflated in the constructor, so the content is ready when the window is
        // created.
        setContentView(rootView);
    }

    @Override
    public void show() {
        // The items start invisible so they are not seen in their final places during the 100 ms
        // before their slide-in begins.
        gotoPhotoView.setVisibility(View.INVISIBLE);
        gotoCameraView.setVisibility(View.INVISIBLE);
        cancelView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.INVISIBLE);
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                DecelerateInterpolator interpolator = new DecelerateInterpolator();
                // Cancel slides in horizontally. The title slides vertically with the opposite
                // sign to the two option rows, and all four share one duration and one
                // decelerating interpolator.
                AnimUtils.slideInHorizontalWithInterpolator(cancelView,300,2,interpolator);
                AnimUtils.slideInVerticalWithInterpolator(titleView,300,-2,interpolator);
                AnimUtils.slideInVerticalWithInterpolator(gotoPhotoView,300,2,interpolator);
                AnimUtils.slideInVerticalWithInterpolator(gotoCameraView,300,2,interpolator);
            }
        },100);
        // super.show() runs at once, so the window appears while the items are still invisible.
        // The posted runnable fires about 100 ms later.
        super.show();
    }
}
