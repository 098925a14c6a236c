/*
 * A plain holder for a label, an icon bitmap and a click listener.
 */
package com.mob;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
    public String label;
    public Bitmap logo;
    public View.OnClickListener listener;
}
