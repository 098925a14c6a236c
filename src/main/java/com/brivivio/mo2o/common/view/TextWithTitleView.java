/*
 * A horizontal row of two text views, a title and a second text named cev. Both are filled from
 * XML attributes when inflated, and setters later update the field and its view together.
 */
package com.brivivio.mo2o.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.common.R;

public class TextWithTitleView extends LinearLayout {

	public TextView titleView;
	public TextView cevView;

	public TextWithTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(attrs);
	}

	/**
	 * Attributes are read before inflation. getString returns null for a missing attribute, which
	 * replaces the empty default, and with null attrs the empty defaults stay.
	 */
	public final void init(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TextWithTitleView);
			title = ta.getString(R.styleable.TextWithTitleView_textTitle);
			cev = ta.getString(R.styleable.TextWithTitleView_cev);
			ta.recycle();
		}
		// Forced horizontal here, whatever the XML sets, before the two text views are inflated
		// in.
		setOrientation(HORIZONTAL);
		LayoutInflater.from(getContext()).inflate(R.layout.view_title_cev, this, true);
		titleView = (TextView) findViewById(R.id.txt_title);
		cevView = (TextView) findViewById(R.id.txt_cev);
		titleView.setText(title);
		cevView.setText(cev);
	}

	public CharSequence title = "";
	public CharSequence cev = "";

	public void setCev(CharSequence cev) {
		this.cev = cev;
		cevView.setText(cev);
	}

	public void setTitle(CharSequence title) {
		this.title = title;
		titleView.setText(title);
	}

}
