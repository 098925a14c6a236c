/*
 * Builds views for a menu: text items with an icon above the text, inflated from item_rount_menu,
 * and thin divider lines. Each view gets the given id and stores what as its tag for the caller to
 * read back.
 */
package com.brivivio.mo2o.core_base.helper.factory;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.mo2o.R;

public class AnimMenuBtFactory {


    public static View createTextImageItem(int id, int imgId, int txtId, ViewGroup parenet, int what)
    {
        // Passing false uses the parent's layout params but leaves adding the view to the caller.
        View mView = LayoutInflater.from(parenet.getContext()).inflate(R.layout.item_rount_menu, parenet,false);
        // The cast needs the root of item_rount_menu to be a TextView, or a ClassCastException
        // follows.
        TextView tv=(TextView)mView;
        tv.setCompoundDrawablesWithIntrinsicBounds(0,imgId,0,0);
        tv.setText(txtId);
        tv.setId(id);
        tv.setTag(what);

        return tv;
    }

    /**
     * Same as the overload above, but takes the label as text instead of a string resource id.
     */
    public static View createTextImageItem(int id, int imgId, CharSequence txt, ViewGroup parenet, int what)
    {

        View mView = LayoutInflater.from(parenet.getContext()).inflate(R.layout.item_rount_menu, parenet,false);
        TextView tv=(TextView)mView;
        tv.setCompoundDrawablesWithIntrinsicBounds(0,imgId,0,0);
        tv.setText(txt);
        tv.setId(id);
        tv.setTag(what);

        return tv;

    }

    @SuppressLint("ResourceAsColor")
    public static View createLineItem(int id,ViewGroup parenet, int what)
    {



        View mView = new View(parenet.getContext());

        // Height is 1 pixel. setMargins takes pixels, so the 15 on each side does not scale with
        // screen density.
        android.widget.LinearLayout.LayoutParams layoutparams=new  android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        layoutparams.setMargins(15, 0, 15, 0);

        mView.setLayoutParams(layoutparams);
        // The colour is resolved from the parent's resources when the divider is built.
        mView.setBackgroundColor(parenet.getResources().getColor(R.color.color_rightbar_line));
        mView.setId(id);
        mView.setTag(what);
        return mView;
    }


}
