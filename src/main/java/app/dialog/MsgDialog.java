/*
 * Fills the content area of the button dialog with an icon, a title and a message. Each setter
 * hides its view when given empty input or a zero resource, and returns this for chaining.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import appframe.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.brivivio.mo2o.common.R;

/**
 * Detail:文本框和图标
 */
public class MsgDialog extends SanseDialog<MsgDialog> {

	public CircleImageView iconView;
	public TextView titleView;
	public TextView messageView;

	public MsgDialog(Context context) {
		super(context);
		initMsgViews();
	}

	public MsgDialog(Context context, int theme) {
		super(context, theme);
		initMsgViews();
	}

	private void initMsgViews() {
		// Inflates into the container that SanseDialog's constructor has already created, so the
		// findViewById calls below can find these views.
		super.setContentLayout(R.layout.view_dialog_sanse_msg);
		iconView = (CircleImageView) findViewById(R.id.icon);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.cev);
	}

	/**
	 * 自由控制message
	 */
	public TextView getMessageView() {
		return messageView;
	}

	public MsgDialog setMessageText(CharSequence str) {
		if (TextUtils.isEmpty(str)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(str);
		}
		return this;
	}



	public MsgDialog setIconRes(int resId) {
		if (resId == 0) {
			iconView.setVisibility(View.GONE);
		} else {
			iconView.setVisibility(View.VISIBLE);
			// Loads through the application context, so the image request is not bound to the
			// dialog's host.
			Glide.with(getContext().getApplicationContext())
					.load(resId).into(iconView);
		}
		return this;
	}

	/**
	 * An empty url falls back to the resource and hides the icon if that resource is 0. Otherwise
	 * the url is loaded, with the resource shown as a placeholder while the image arrives.
	 */
	public MsgDialog setIconUrl(String url, int res) {
		if (TextUtils.isEmpty(url)) {
			if (res == 0) {
				iconView.setVisibility(View.GONE);
			} else {
				iconView.setVisibility(View.VISIBLE);
				Glide.with(getContext().getApplicationContext())
						.load(res).into(iconView);
			}
		} else {
			iconView.setVisibility(View.VISIBLE);
			Glide.with(getContext().getApplicationContext())
					.load(url).placeholder(res).into(iconView);
		}
		return this;
	}

	public MsgDialog setIconCrop(boolean isCrop) {
		iconView.setCrop(isCrop);
		return this;
	}

	public MsgDialog setTitleText(CharSequence str) {
		if (TextUtils.isEmpty(str)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(str);
		}
		return this;
	}

	

}
