/*
 * Shows a bottom-sheet style picker that lets the user take a new picture with the camera or
 * choose one from the gallery. Its layout and click handlers are built in init, which each
 * constructor calls, so the views exist before onCreate or show. Both picker routes share one
 * ImageToolConfiguration that sends camera and crop output to a HeadImg folder under the public
 * Pictures directory. The image result goes to the listener passed to setOnGetBitmapListenr, so
 * that listener must be set before the user taps an item.
 */
package com.brivivio.mo2o.ui.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import appframe.utils.AnimUtils;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.utils.NetLogUtil;
import com.calrilor.systemtool.ImageMainActivty;
import com.calrilor.systemtool.ImageToolConfiguration;
import com.calrilor.systemtool.SystemImageTool;

import java.io.File;

public class SelectPicDialog extends EasyDialog {
    /**
     * Built once in init and passed unchanged to both the gallery and camera calls.
     */
    ImageToolConfiguration imageToolConfiguration;
    View cevView;
    private LayoutInflater mInflater;
    TextView txtTitle;
    View itemGotophoto;
    View itemGotocamera;
    View btCancel;
    /**
     * Receives the picked or captured image; while it is null, tapping gallery or camera only
     * dismisses the dialog.
     */
    ImageMainActivty.OnGetBitmapListenr onGetBitmapListenr;
    /**
     * Must be a Mo2oActivity, because both item click handlers cast it to one for page logging.
     */
    Context context;
    ShowMsgManager showMsgManager;

    public SelectPicDialog(Context context) {
        super(context);
        init(context);
    }

    public SelectPicDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        showMsgManager=new ShowMsgManager(context);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The HeadImg folder under the public Pictures directory serves as both the camera output
        // and the crop output location.
        File file = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HeadImg");
        Uri uri=Uri.fromFile(file);
        imageToolConfiguration=new ImageToolConfiguration();
        imageToolConfiguration.setCamareOutputDirUri(uri);
        imageToolConfiguration.setCropOutputDirUri(uri);
        // Inflated here rather than in onCreate, so setTxtTitle and show can reach the child views
        // before the dialog is first created.
        cevView = mInflater.inflate(R.layout.item_usercenter_mydialog, null);
        txtTitle = (TextView) cevView
                .findViewById(R.id.item_usercenter_dialog_title);
        itemGotophoto = cevView
                .findViewById(R.id.item_usercenter_dialog_gotophoto);
        itemGotophoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the page and dismisses the dialog before checking storage, so the dialog
                // closes even when the picker cannot open.
                NetLogUtil.getInstance().writePage((Mo2oActivity)context, "修改头像", "", "", "", "");
                dismiss();
                // The pickers write under external storage, so when it is not mounted a message is
                // shown instead of opening the gallery.
                boolean sdCardExist = Environment.getExternalStorageState()
                        .equalsIgnoreCase(Environment.MEDIA_MOUNTED);
                if (!sdCardExist) {
                    showMsgManager.showMsg(context.getResources().getString(R.string.Sd_card_is_not_available));
                } else {
                    if (onGetBitmapListenr != null) {
                        SystemImageTool.OpenGalleryZDY(SelectPicDialog.this.context,true, onGetBitmapListenr,imageToolConfiguration);
                    }
                }

            }
        });
        itemGotocamera = cevView
                .findViewById(R.id.item_usercenter_dialog_gotocamera);
        itemGotocamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same log, dismiss and storage-check order as the gallery item, but
                // opens the camera.
                NetLogUtil.getInstance().writePage((Mo2oActivity)context, "修改头像", "", "", "", "");
                dismiss();
                boolean sdCardExist = Environment.getExternalStorageState()
                        .equalsIgnoreCase(Environment.MEDIA_MOUNTED);
                if (!sdCardExist) {
                    showMsgManager.showMsg(context.getResources().getString(R.string.Sd_card_is_not_available));
                } else {
                    if (onGetBitmapListenr != null) {
                        SystemImageTool.OpenCamare(SelectPicDialog.this.context,true, onGetBitmapListenr,imageToolConfiguration);
                    }
                }

            }
        });
        btCancel = cevView.findViewById(R.id.item_usercenter_dialog_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the view that init built and wired.
        setContentView(cevView);

    }

    @Override
    public void show() {
        // All four views start invisible so the delayed slide-in animations are what reveal them.
        itemGotophoto.setVisibility(View.INVISIBLE);
        itemGotocamera.setVisibility(View.INVISIBLE);
        btCancel.setVisibility(View.INVISIBLE);
        txtTitle.setVisibility(View.INVISIBLE);
        // The 100 ms delay runs after super.show below has put the dialog on screen, and each
        // slide then lasts 300 ms; the title moves along Y with the opposite sign to the two
        // items, and the cancel button moves along X.
        cevView.postDelayed(new Runnable() {

            @Override
            public void run() {
                DecelerateInterpolator decelerateInterpolator=new DecelerateInterpolator();

                AnimUtils.sildeInX(btCancel, 300, 2, decelerateInterpolator);
                AnimUtils.sildeInY(txtTitle, 300, -2, decelerateInterpolator);
                AnimUtils.sildeInY(itemGotophoto, 300, 2, decelerateInterpolator);
                AnimUtils.sildeInY(itemGotocamera, 300, 2, decelerateInterpolator);

            }
        }, 100);
        super.show();
    }


    public void setOnGetBitmapListenr(ImageMainActivty.OnGetBitmapListenr onGetBitmapListenr) {
        this.onGetBitmapListenr = onGetBitmapListenr;
    }

    /**
     * Safe to call before show, since init has already inflated the title view.
     */
    public void setTxtTitle(String title){
        txtTitle.setText(title);
    }
}
