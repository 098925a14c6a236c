/*
 * Shows a centred vertical placeholder with an icon, an optional name line and an optional button
 * when there is nothing to list. Icon, name and button visibility come from XML attributes read
 * before the layout is inflated, and init then pushes them into the inflated children; later
 * setters update both the field and the child view. A button click goes to the registered
 * BtnClickListener, or, when none is set, opens HomeActivity with FuncType.CLASSIFY and
 * FuncType.BRAND.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.main.home.HomeActivity;

/**
 * 空列表，找不到东西展示的统一页面
 */
public class EmptyView extends LinearLayout implements View.OnClickListener {
	public BtnClickListener btnClickListener;
	/**
	 * 图标,由调用界面提供
	 */
	public int iconResId;
	/**
	 * 名称,由调用界面提供
	 */
	public CharSequence name;


	public EmptyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmptyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes must be read before init, because init applies iconResId, name and showBtn to
		// the views; with null attrs the field defaults stay (icon 0, name null, button shown).
		setAttrValue(attrs);
		init(context);
	}

	private void setAttrValue(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.emptyView);
			iconResId = ta.getResourceId(R.styleable.emptyView_emptyIcon, 0);
			name = ta.getText(R.styleable.emptyView_emptyName);
			// Falls back to true when the attribute is absent, matching the field's own default.
			this.showBtn = ta.getBoolean(R.styleable.emptyView_emptyBtnShow, true);
			ta.recycle();
		}
	}

	public final void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.view_public_empty, this, true);
		this.icon = (ImageView) findViewById(R.id.icon);
		this.nameView = (TextView) findViewById(R.id.name);
		this.btn = (TextView) findViewById(R.id.btn);
		btn.setOnClickListener(this);
		icon.setImageResource(iconResId);
		setName(name);
		setShowBtn(showBtn);
	}

	public ImageView icon;
	public TextView nameView;
	public TextView btn;
	public boolean showBtn = true;

	@Override
	public void onClick(View v) {
		if (btnClickListener != null)
			btnClickListener.onClicked(v);
		else
			HomeActivity.startWithFuncType(getContext(), FuncType.CLASSIFY, FuncType.BRAND);
	}

	public void setBtnClickListener(BtnClickListener btnClickListener) {
		this.btnClickListener = btnClickListener;
	}

	public void setBtnText(String str) {
		btn.setText(str);
	}

	public void setIconId(int iconId) {
		this.iconResId = iconId;
		icon.setImageResource(iconId);
	}

	public void setName(CharSequence name) {
		this.name = name;
		nameView.setText(name);
		// Null or empty text hides the line with GONE so it takes no space in the vertical stack.
		nameView.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
	}

	public void setShowBtn(boolean showBtn) {
		this.showBtn = showBtn;
		btn.setVisibility(showBtn ? VISIBLE : GONE);
	}

	public interface BtnClickListener {
		void onClicked(View v);
	}
}
