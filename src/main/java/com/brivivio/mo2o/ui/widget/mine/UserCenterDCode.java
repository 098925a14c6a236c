/*
 * Shows a phone number next to an image and exposes a setter for each. The layout is inflated
 * without attaching and then added as a single child. findViewById then searches that child to
 * find both views. The setters rely on init having found the views, so the layout must contain
 * both ids.
 */
package com.brivivio.mo2o.ui.widget.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;

public class UserCenterDCode extends FrameLayout {
    TextView phoneNo;
    ImageView imgDCode;

    public UserCenterDCode(Context context) {
        this(context, null);
    }

    public UserCenterDCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCenterDCode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflating with this as parent but attachToRoot false still builds the root's layout
        // params from this FrameLayout before addView adds it.
        addView(LayoutInflater.from(getContext()).
                inflate(R.layout.view_user_center_dcode, this, false));

        phoneNo = (TextView) findViewById(R.id.txt_user_center_phone);
        imgDCode = (ImageView) findViewById(R.id.img_user_center_dcode);

    }

    public void setImgDCode(Drawable drawImgDCode) {
        imgDCode.setImageDrawable(drawImgDCode);
    }

    public void setPhoneNo(String phoneNO) {
        phoneNo.setText(phoneNO);
    }
}
