/*
 * Builds floating-menu buttons, either an icon above a text label from item_float_menu_imgtext or
 * an icon alone from item_float_menu_img. Each returned view carries the given id and has what
 * stored as its tag.
 */
package com.brivivio.mo2o.core_base.helper.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;

public class FloatBtFactory {


    public static View createTextImageItem(int id, int imgId, int txtId, ViewGroup parenet, int what)
    {
        // Not attached to the parent, so the caller must add the view. The parent is used only for
        // its context and layout params.
        View mView = LayoutInflater.from(parenet.getContext()).inflate(R.layout.item_float_menu_imgtext, parenet,false);
        // Requires the root of item_float_menu_imgtext to be a TextView.
        TextView tv=(TextView)mView;
        tv.setCompoundDrawablesWithIntrinsicBounds(0,imgId,0,0);
        tv.setText(txtId);
        tv.setId(id);
        tv.setTag(what);

        return tv;
    }

    /**
     * Same as the overload above, but the label is given as text.
     */
    public static View createTextImageItem(int id, int imgId, CharSequence txt, ViewGroup parenet, int what)
    {

        View mView = LayoutInflater.from(parenet.getContext()).inflate(R.layout.item_float_menu_imgtext, parenet,false);
        TextView tv=(TextView)mView;
        tv.setCompoundDrawablesWithIntrinsicBounds(0,imgId,0,0);
        tv.setText(txt);
        tv.setId(id);
        tv.setTag(what);

        return tv;

    }


    public static View createImageItem(int id, int imgId, ViewGroup parenet, int what)
    {



        // This layout's root must be an ImageView, because the cast below depends on it.
        View mView = LayoutInflater.from(parenet.getContext()).inflate(R.layout.item_float_menu_img, parenet,false);
        ImageView tv=(ImageView)mView;
        tv.setImageResource(imgId);
        tv.setId(id);
        tv.setTag(what);
        return tv;
    }


}
