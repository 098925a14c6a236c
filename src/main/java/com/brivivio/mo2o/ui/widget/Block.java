/*
 * Inflates a layout into a detached view and keeps it, so a caller can build a view and look up
 * its children without subclassing View.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Block {

    private View view;
    private Context context;
    /**
     * Stays null when built from a Context alone, in which case the layout is inflated with no
     * parent.
     */
    private ViewGroup parent=null;

    public Block(Context context) {
        this.context = context;
    }

    public Block(ViewGroup parent) {
        this.context = parent.getContext();
        this.parent = parent;
    }

    public View  setContentView(int layout){
        // With attachToRoot set to false, the parent only supplies the layout params and the view
        // is not added to it. Each call replaces the held view.
        view = LayoutInflater.from(context).inflate(layout, parent,false);
        return view;
    }

    public View findViewById(int id){
        // Needs setContentView to have been called first; before that, view is null.
        return view.findViewById(id);
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }
}
