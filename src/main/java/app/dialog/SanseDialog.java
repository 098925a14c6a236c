/*
 * Provides a container dialog with up to three bottom buttons and a replaceable content area. The
 * constructor reads theme attributes for the background and button colours, then inflates the
 * shared layout and applies them, so subclasses can fill the content area from their own
 * constructors. setSingleButton or setTwoButtons makes the buttons visible, and setButtons
 * attaches their listeners; a button without a listener just dismisses the dialog. T is the
 * concrete subclass, so the chained setters return that type.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.common.R;

/**
 * 一行/二行按钮的dialog
 */
public class SanseDialog<T extends SanseDialog> extends SizedDialog implements View.OnClickListener {

	public View rootView, line1, line2, btnBox;
	public ViewGroup contentContainer;
	public TextView btn1, btn2, btn3;

	/**
	 * initAttributes fills these from the theme; the zero initialisers hold only until that call.
	 */
	public int bk_sanse_dialog = 0;
	public int btn1Color = 0;
	public int btn2Color = 0;
	public int btn3Color = 0;

	public DialogInterface.OnClickListener clik1Listener;
	public DialogInterface.OnClickListener clik2Listener;
	public DialogInterface.OnClickListener clik3Listener;

	/**
	 * 只负责容器样式
	 */
	public SanseDialog(Context context) {
		super(context, R.style.Dialog_Sanse);
		initAttributes();
		initDialogViews();
	}

	public SanseDialog(Context context, int theme) {
		super(context, theme);
		initAttributes();
		initDialogViews();
	}

	/**
	 * Each button reports a fixed constant: btn1 is positive, btn2 neutral and btn3 negative. A
	 * supplied listener replaces the default dismiss, so it must close the dialog itself if
	 * needed.
	 */
	@Override
	public void onClick(View v) {
		if (v == btn1) {
			if (clik1Listener != null) {
				clik1Listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
			} else {
				this.dismiss();
			}
		} else if (v == btn2) {
			if (clik2Listener != null) {
				clik2Listener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
			} else {
				this.dismiss();
			}
		} else if (v == btn3) {
			if (clik3Listener != null) {
				clik3Listener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
			} else {
				this.dismiss();
			}
		}
	}

	public final void initDialogViews() {
		// Replaces the whole content view, so it must run before subclasses add content through
		// setContentLayout or setContent.
		this.setContentView(R.layout.dialog_sanse);
		rootView = findViewById(R.id.root);
		contentContainer = (ViewGroup) findViewById(R.id.dialog_cev);
		btnBox = (ViewGroup) findViewById(R.id.btn_box);
		btn1 = (TextView) findViewById(R.id.btn1);
		btn2 = (TextView) findViewById(R.id.btn2);
		btn3 = (TextView) findViewById(R.id.btn3);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);
		//默认配置
		rootView.setBackgroundResource(bk_sanse_dialog);
		btn1.setTextColor(btn1Color);
		btn2.setTextColor(btn2Color);
		btn3.setTextColor(btn3Color);
		//在dialog创建好之后再绑定监听
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
	}

	/**
	 * 获取自定义属性
	 */
	public final void initAttributes() {
		TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(R.styleable.SanseDialog);
		// Unset attributes fall back to library defaults. Button 1 defaults to the highlight
		// colour, and buttons 2 and 3 default to the normal text colour.
		bk_sanse_dialog = typedArray.getResourceId(R.styleable.SanseDialog_dialogBackground, R.drawable.sanse_dialog_bg);
		int dialogTextColor = typedArray.getColor(R.styleable.SanseDialog_dialogTextColor, getContext().getResources().getColor(R.color.text_lightbg));
		int dialogTextLightColor = typedArray.getColor(R.styleable.SanseDialog_dialogTextHighColor, getContext().getResources().getColor(R.color.text_high_light));
		btn1Color = typedArray.getColor(R.styleable.SanseDialog_dialogBtn1TextColor, dialogTextLightColor);
		btn2Color = typedArray.getColor(R.styleable.SanseDialog_dialogBtn2TextColor, dialogTextColor);
		btn3Color = typedArray.getColor(R.styleable.SanseDialog_dialogBtn3TextColor, dialogTextColor);
		typedArray.recycle();
	}

	/**
	 * 设置按钮点击事件
	 * 按钮样式需另行配置
	 */
	@SuppressWarnings("unchecked")
	public T setButtons(DialogInterface.OnClickListener... btns) {
		//设置点击事件
		clik1Listener = btns.length > 0 ? btns[0] : null;
		// Listeners are matched by position. Missing ones become null, so those buttons dismiss,
		// and entries past the third are ignored; calling with no arguments clears all three.
		clik2Listener = btns.length > 1 ? btns[1] : null;
		clik3Listener = btns.length > 2 ? btns[2] : null;
		return (T) this;
	}

	/**
	 * 配置内容区域
	 */
	public void setContentLayout(int resource) {
		// Clears the previous content first, so a second call replaces the content instead of
		// stacking it.
		contentContainer.removeAllViews();
		LayoutInflater.from(getContext()).inflate(resource, contentContainer, true);
	}

	/**
	 * 替换内容区域
	 */
	public void setContent(View view, FrameLayout.LayoutParams lp) {
		contentContainer.removeAllViews();
		contentContainer.addView(view, lp);
	}

	/**
	 * 配置单个按钮, 可显示及点击
	 */
	public T useSingleButton() {
		// Passing an empty title makes setSingleButton use the ok string.
		return setSingleButton("");
	}

	public T setSingleButton(CharSequence btnTitle) {
		btnBox.setVisibility(View.VISIBLE);
		btn1.setVisibility(View.VISIBLE);

		// Hides both dividers and the other buttons so the row collapses to btn1 with the
		// single-button background.
		line1.setVisibility(View.GONE);
		btn2.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
		btn3.setVisibility(View.GONE);
		btn1.setBackgroundResource(R.drawable.sanse_dialog_single_bt);
		if (TextUtils.isEmpty(btnTitle)) {
			btnTitle = getContext().getString(R.string.ok);
		}
		btn1.setText(btnTitle);
		return (T) this;
	}

	/**
	 * 配置两个按钮, 使用默认文字
	 */
	public T useDefaultButtons() {
		return setTwoButtons(null, null);
	}

	/**
	 * 配置两个按钮, 显示btn, 可点击
	 */
	public T setTwoButtons(CharSequence btn1Title, CharSequence btn2Title) {
		// Shows btn1 and btn2 with left and right backgrounds and hides btn3. A null or empty
		// title becomes the confirm or cancel string.
		btnBox.setVisibility(View.VISIBLE);
		btn1.setVisibility(View.VISIBLE);

		line1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.VISIBLE);
		line2.setVisibility(View.GONE);
		btn3.setVisibility(View.GONE);
		if (TextUtils.isEmpty(btn1Title)) {
			btn1Title = getContext().getString(R.string.confirm);
		}
		if (TextUtils.isEmpty(btn2Title)) {
			btn2Title = getContext().getString(R.string.cancel);
		}
		btn1.setBackgroundResource(R.drawable.sanse_dialog_left_bt);
		btn2.setBackgroundResource(R.drawable.sanse_dialog_right_bt);
		btn1.setText(btn1Title);
		btn2.setText(btn2Title);
		return (T) this;
	}

}
