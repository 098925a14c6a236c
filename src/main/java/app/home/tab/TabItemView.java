/*
 * A vertical tab cell with an icon above a title, whose icon switches between an unselected and a
 * selected image. setImageUrl splits a comma list whose first entry is the unselected image and
 * second the selected one, and setSelected reloads the matching entry. setLockIcon can pin a
 * drawable resource that blocks those loads until it is cleared with a non-positive value.
 */
package app.home.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;

public class TabItemView extends LinearLayout {
	public ImageView iconView;
	public TextView titleView;
	public String[] imageUrls;

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// With fewer than two URLs no icon is loaded at all, e.g. a single URL without a comma.
		if (imageUrls.length < 2)
			return;
		String url = imageUrls[isSelected() ? 1 : 0];
		loadIcon(url);
	}

	public TabItemView(Context context) {
		this(context, null);
	}

	/**
	 * A positive value is a drawable resource that overrides the URL icons.
	 */
	public int lockType = 0x0;

	public void loadIcon(String url) {
		if (lockType > 0x0)
			return;
		ImageLoader.display(iconView, url);
	}

	public TabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public final void initViews() {

		setBackgroundResource(R.drawable.bg_bt_t);
		LayoutInflater.from(getContext()).inflate(R.layout.item_main_tab,
				this, true);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		titleView = (TextView) findViewById(R.id.text);
		iconView = (ImageView) findViewById(R.id.icon);
		iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	public void setImageUrl(String url) {
		imageUrls = url.split(",");
		if (imageUrls.length < 2)
			return;
		loadIcon(imageUrls[isSelected() ? 1 : 0]);
	}

	public void setLockIcon(int resId) {
		lockType = resId;
		if (lockType > 0x0) {
			ImageLoader.clear(iconView);
			iconView.setImageResource(lockType);
		}else{
			// Clearing the lock reruns setSelected with the current state to reload the URL icon.
			setSelected(isSelected());
		}
	}

	public void setText(String title) {
		titleView.setText(title);
	}

}
