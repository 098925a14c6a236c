/*
 * Shows the gift list from a gift scan in a dialog with a close button and a button that opens the
 * home screen's user tab. The constructor inflates the layout, wires the RecyclerView and both
 * buttons, and measures one standalone row once. setItems uses that row height to size the list
 * and then hands the items to the adapter. Each row picks an icon from its gift type and shows the
 * type name and the content.
 */
package app.scan.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.main.home.HomeActivity;

import app.dialog.SizedDialog;
import app.recycler.ItemViewHolder;
import app.recycler.ItemsAdapter;

import java.util.List;

/**
 * 不超过4条记录时高度自适应，超过4条记录时高度保持为4条记录的高度。
 * 所有记录项按相同的高度计算（只测量一个记录项的高度）。
 */
public class BatGiftDialog extends SizedDialog implements View.OnClickListener{
	public View closeButton, gotoButton;
	public RecyclerView list;
	public BatItemAdapter adapter;
	public int itemHeight;
	
	public BatGiftDialog(Context context) {
		super(context, R.style.Dialog_Transparent);
		applyWindowDefaults();
	}

	@Override
	public void onClick(View view) {
		if (view == closeButton) {
			dismiss();
		} else if (view == gotoButton) {
			// Opens home on the user function without dismissing this dialog.
			HomeActivity.startWithFuncType(getHostContext(), FuncType.USER);
		}
	}

	public final void applyWindowDefaults() {
		setContentView(R.layout.dialog_aeest);
		list = (RecyclerView) findViewById(R.id.recyclerview);
		closeButton = findViewById(R.id.bt_close);
		gotoButton = findViewById(R.id.bt_goto);
		
		list.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new BatItemAdapter();
		list.setAdapter(adapter);
		closeButton.setOnClickListener(this);
		gotoButton.setOnClickListener(this);
		
		// An UNSPECIFIED spec lets the row take its natural wrap size, so the result is one row's
		// own height. Every row is assumed to share it.
		int cs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		View item = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_asset, null, false);
		item.measure(cs, cs);
		itemHeight = item.getMeasuredHeight();
	}

	public BatGiftDialog setItems(List<ScanEntity.ScanQrCodeBATItemEntity> items) {
		// A null list counts as zero items, which gives a wrap-content height.
		final int count = items != null ? items.size() : 0;

		// The cast assumes the RecyclerView's parent in the layout is a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.getLayoutParams();
		// For example, with a 60 px row and 6 items the list is fixed at 240 px and scrolls. With
		// 4 items it wraps to fit.
		if (count > 4) {
			params.height = itemHeight * 4;
		} else {
			params.height = LinearLayout.LayoutParams.WRAP_CONTENT; 
		}
		list.setLayoutParams(params);

		// Items, null included, go to the adapter unchanged.
		adapter.setItems(items);
		return this;
	}

	public class BatItemAdapter extends ItemsAdapter<BatItemHolder> {

		@Override
		public void onBindViewHolder(BatItemHolder holder, int position) {
			super.onBindViewHolder(holder, position);
			// itemAt returns the item untyped, so it is cast to the gift entity.
			ScanEntity.ScanQrCodeBATItemEntity entity = (ScanEntity.ScanQrCodeBATItemEntity) itemAt(position);
			holder.bind(entity);
		}

		@Override
		public BatItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new BatItemHolder(parent);
		}
	}

	public class BatItemHolder extends ItemViewHolder {
		/**
		 * These initializers run after the super constructor has stored the inflated row, so
		 * findView searches that row.
		 */
		public ImageView icon = (ImageView) findView(R.id.img_icon);
		public TextView nameView = (TextView) findView(R.id.txt_name);
		public TextView textView = (TextView) findView(R.id.txt_text);

		public BatItemHolder(ViewGroup parent) {
			super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_asset, parent, false));
		}

		public void bind(ScanEntity.ScanQrCodeBATItemEntity entity) {
			// Gift types "1", "2" and "3" select one of three icons. Any other value leaves the
			// image as it was.
			if ("1".equals(entity.getGiftType())) {
				icon.setImageResource(R.drawable.ic_dialog_asset_coupon);
			} else if ("2".equals(entity.getGiftType())) {
				icon.setImageResource(R.drawable.ic_dialog_asset_point);
			} else if ("3".equals(entity.getGiftType())) {
				icon.setImageResource(R.drawable.ic_dialog_asset_rebp);
			}

			nameView.setText(entity.getGiftTypeName());
			textView.setText(entity.getGiftContent());
		}
	}
}
