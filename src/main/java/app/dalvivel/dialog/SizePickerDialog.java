/*
 * Bottom dialog where the user picks a size and an entry count for an activity before paying. bind
 * loads an activity, works out the highest allowed count, fills the quick-count grid and the size
 * list, and shows the dialog. The count picker, grid and size list change the selection, and the
 * amount text follows count times unit price. The pay button checks that a size and a positive
 * count are chosen, dismisses this dialog and passes the selection to the PayDialog owned here,
 * which fetches a quote and then shows itself.
 */
package app.dalvivel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.NumberPickView;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYSizeList;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;

import app.util3.PriceFormatter;
import app.util2.DialogHelper;
import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.list.ListAdapter2;

import java.util.Arrays;
import java.util.List;

/**
 * 一元购商品尺码选择弹出Pop
 */
public class SizePickerDialog extends Dialog implements View.OnClickListener,
		NumberPickView.OnCountChangeListener, AdapterView.OnItemClickListener {

	public Context context;
	public View rootView;

	public NumberPickView countPicker;

	public GridView countGrid;
	public ListView sizeList;

	public TextView selectedSizeText;

	public View sizeBox;
	public View arrowView;
	public View payButton;

	public CountAdapter countAdapter;
	public SizeAdapter sizeAdapter;

	public OnedollarEntity activity;
	public ItemOYSizeList selectedSize;
	public TextView moneyText;
	public PayDialog payDialog;

	/**
	 * Highest count allowed for the bound activity, set in bind; the grid adapter and grid clicks
	 * also compare against it.
	 */
	public int maxCount = 0;
	public boolean sizeListOpen = false;

	public SizePickerDialog(Context context) {
		this(context, R.style.BottomDialogStyle);
	}

	public SizePickerDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	/**
	 * Amount is count times the user unit price, e.g. count 3 at price 2 gives 6, then formatted
	 * to two decimals.
	 */
	@Override
	public void onCountChanged() {
		moneyText.setText(PriceFormatter.formatTwoDecimals(""
				+ countPicker.getCount() * activity.getUserUnitPrice()));
	}

	public final void initView(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(context)
				.inflate(R.layout.popu_oy_choose, null);
		rootView.setMinimumWidth(DisplayUtils.getScreenWidth(context));
		setContentView(rootView);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.setBackgroundDrawable(null);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		window.setAttributes(wl);

		// One PayDialog is created here and reused for every payment; setOrderListener forwards to
		// it.
		payDialog = new PayDialog(context);
		countPicker = (NumberPickView) findViewById(R.id.bpv_count);
		selectedSizeText = (TextView) findViewById(R.id.txt_choosed_size);
		payButton = findViewById(R.id.btn_to_pay);
		sizeBox = findViewById(R.id.box_choose_size);

		moneyText = (TextView) findViewById(R.id.txt_money);

		countPicker.setOnCountChangeListener(this);

		countGrid = (GridView) findViewById(R.id.grid_count);
		sizeList = (ListView) findViewById(R.id.list_size);

		arrowView = findViewById(R.id.imgv_open_in);

		countAdapter = new CountAdapter();
		countGrid.setAdapter(countAdapter);
		countGrid.setOnItemClickListener(this);

		sizeAdapter = new SizeAdapter();
		sizeList.setAdapter(sizeAdapter);
		sizeList.setOnItemClickListener(this);

		sizeBox.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	/**
	 * 打开或关闭尺码选择列表
	 */
	public final void toggleSizeList() {
		if (sizeListOpen) {
			sizeListOpen = false;
			AnimUtils.fadeOutDefault(sizeList);
			AnimUtils.rotateTo(arrowView, 0f);
		} else {
			sizeListOpen = true;
			AnimUtils.fadeInDefault(sizeList);
			AnimUtils.rotateTo(arrowView, 180f);
		}
	}

	public void setOrderListener(
			OYGoodsActActivity.OneDollarController orderListener) {
		payDialog.setOrderListener(orderListener);
	}

	/**
	 * Resets the size choice and closes the size list before filling the dialog for the new
	 * activity. The count strings must be numeric or parsing throws.
	 */
	public void bind(OnedollarEntity activity) {
		this.activity = activity;
		selectedSize = null;
		selectedSizeText.setText("");

		sizeListOpen = false;
		sizeList.setVisibility(View.GONE);

		// maxCount is the remaining entries, capped by the user limit only when that limit is
		// positive. E.g. target 100, actual 90, limit 5 gives min(10, 5) = 5; limit 0 gives 10. At
		// 0 the picker is pinned to 0 and the pay button refuses.
		int actualNum = Integer.parseInt(activity.getActualAttendeeNumber());
		int targetNum = Integer.parseInt(activity.getTargetAttendNumber());
		int pcount = targetNum - actualNum;
		int pcount2 = Integer.parseInt(activity.getUserLimitCount());
		maxCount = pcount;
		if (pcount2 > 0)
			maxCount = Math.min(pcount, pcount2);
		if (maxCount == 0) {
			countPicker.setMinCount(0);
			countPicker.setMaxCount(0);
			countPicker.setCount(0);
		} else {
			countPicker.setMinCount(1);
			countPicker.setMaxCount(maxCount);
			countPicker.setCount(1);
		}

		// Full-width commas are turned into ASCII commas before splitting, e.g. "5，10,20" becomes
		// the items "5", "10", "20".
		String numberLimit = activity.getSelectableNumber();
		if (!TextUtils.isEmpty(numberLimit)) {
			if (numberLimit.contains("，")) {
				numberLimit = numberLimit.replaceAll("，", ",");
			}

			List<String> list = Arrays.asList(numberLimit.split(","));
			if (!list.isEmpty()) {
				countAdapter.setItems(list);
			}
		}

		// The first size is preselected; with no sizes selectedSize stays null, so the size box
		// does not open and pay is refused.
		List<ItemOYSizeList> sizes = activity.getListSize();
		if (sizes != null && !sizes.isEmpty()) {
			selectedSize = sizes.get(0);
			selectedSizeText.setText(selectedSize.getSize());
			sizeAdapter.setItems(sizes);
		}

		super.show();
	}

	@Override
	public void onClick(View v) {
		// The size list opens only once a size exists to choose from.
		if (v == sizeBox && selectedSize != null) {
			toggleSizeList();
		} else if (v == payButton) {
			if (selectedSize == null) {
				DialogHelper.from(context).showToast(
						context.getString(R.string.chose_size));
				return;
			}
			int count = countPicker.getCount();
			// Catches the case where maxCount was 0 and the picker was pinned to 0.
			if (count <= 0) {
				DialogHelper.from(context).showToast(
						context.getString(R.string.not_less_than_one));
				return;
			}
			// This dialog closes first, and the pay dialog shows itself later, once its quote
			// arrives.
			dismiss();
			payDialog.showWithSelection(activity, selectedSize, count);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (parent == sizeList) {
			selectedSize = (ItemOYSizeList) sizeAdapter.getItem(position);
			selectedSizeText.setText(selectedSize.getSize());
			toggleSizeList();
		} else if (parent == countGrid) {
			int count = 1;
			try {
				count = Integer.parseInt(countAdapter.getItem(position)
						.toString());
			} catch (Exception e) {
			}
			if (maxCount >= count)
				countPicker.setCount(count);
		}
	}

	/**
	 * Inflates a new cell on every call without reusing convertView, and disables numbers above
	 * maxCount; labels that are not numbers stay enabled.
	 */
	public class CountAdapter extends ListAdapter2 {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView txt = (TextView) LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_oy_count_grid, parent, false);
			String text = getItem(position).toString();
			txt.setText(text);
			try {
				int val = Integer.parseInt(text);
				txt.setEnabled(maxCount >= val);
			} catch (Exception e) {
			}
			return txt;
		}
	}

	/**
	 * Each row is a plain TextView with 15 dp padding showing the size name.
	 */
	public class SizeAdapter extends ListAdapter2 {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView txt = new TextView(parent.getContext());
			int padding = DisplayUtils.dpToPx(parent.getContext(), 15f);
			txt.setPadding(padding, padding, padding, padding);
			txt.setText(((ItemOYSizeList) getItem(position)).getSize());
			return txt;
		}
	}
}
