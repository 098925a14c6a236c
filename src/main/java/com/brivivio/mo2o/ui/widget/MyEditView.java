/*
 * Applies a font loaded from the app assets to an editable text field.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.widget.edit.ListenableEditText;

/**
 * 自定义字体的EditView
 */
public class MyEditView extends ListenableEditText {

	/**
	 * Cached across instances; the asset is read only while this is null.
	 */
	public static Typeface typeface;

	public MyEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadFont();
	}

	private void loadFont() {
		if (typeface == null) {
			// 读取字体文件资源
			typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/sanse_w6.ttf");
		}
		setTypeface(typeface);
	}

}
