/*
 * Shows one size row of a goods item and lets the user add that size to the cart or ask for an
 * arrival reminder. bindSize fills the row from an ItemSizeEntity and ItemColorEntity and picks
 * one of three states: in stock, reminder, or sold out. The plus and minus buttons change
 * quantity, and addToCart sends it with the bound entities to ApiClient, using this view as the
 * callback. onResult then flies an item from the size text to the title bar cart button, or calls
 * onAnimationEnd at once, which refreshes the cached cart count.
 */
package app.goods.size;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemSizeEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import app.account.login.BuyCarsCache;
import app.account.login.UserLoginManager;
import app.anim.DisplayUtils;
import app.api.ApiClient;
import app.booking.BookSizeDialog;
import app.callback.ResultCallback;
import app.config.ConfigManager;
import app.core.constant.AppConstants;
import app.core.page.TitleBarActivity;
import app.core.ui.common.json.JsonUtils;
import androidx.databinding.Observable;
import com.nineoldandroids.animation.Animator;
import app.util.Result;
import app.webbridge.ObservableModel;

public class GoodsSizeView extends LinearLayout implements View.OnClickListener, Animator.AnimatorListener, ResultCallback<String>{

	public View quantityLayout;
	public TextView sizeText;
	public TextView stockText;
	public View addCartButton;
	public TextView countText;
	public View soldOutText;
	public View minusButton;
	public View plusButton;
	public View addRemindButton;
	public View addRemindTag;
	/**
	 * Starts at 1 and is changed only by the plus and minus buttons; minus is disabled at 1, and
	 * disabled views get no clicks, so the buttons keep it at 1 or above.
	 */
	public int quantity = 1;
	public FlyAnimView addToCartAnimView;
	public ItemColorEntity colorEntity;
	public ItemSizeEntity sizeEntity;
	
	public GoodsSizeView(Context context) {
		this(context, null);

	}

	public GoodsSizeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public GoodsSizeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Returns null when the context is not a TitleBarActivity or the lookup throws, and onResult
	 * then skips the fly animation.
	 */
	private View getShopcartView(){
		try {
			return ((TitleBarActivity)getContext()).getTitleBar().findTextButton("TITLE_BT_CART");
		}catch (Exception e){
			return null;
		}
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		// 加入购物车成功, 更新购物车中数量
		BuyCarsCache.getInstance(getContext()).refreshBuyCount(UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId(),AppConstants.deviceId);
	}

	/**
	 * Requires bindSize to have run first, since every request field is read from the bound color
	 * and size entities; the reply arrives in onResult.
	 */
	public final void addToCart(){
		String goodsId = colorEntity.getGoods_id();
		String goodsPropertyId = sizeEntity.getProduct_id() + "";
		String buycount = quantity + "";
		String goodsAttr = "颜色:" + colorEntity.getColorname() + " 尺码:" + sizeEntity.getAttr_value();
		// Joins the color image and the size attribute id with a comma into one request field.
		String imageAndattrannex = colorEntity.getImg_color() + "," + sizeEntity.getGoods_attr_id();
		String saletype = colorEntity.getSale_type(); //商品售卖类型
		String issueid = colorEntity.getIssue_id(); //商品期号
		
		// Logged-in users are keyed by member id, guests by device id, and each case calls a
		// different ApiClient endpoint.
		if(UserLoginManager.getInstance(getContext()).isLoggedIn()){
			ApiClient.getInstance(getContext()).createBuyCarInsert(UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId(), goodsId, goodsPropertyId, buycount, goodsAttr, imageAndattrannex, saletype, issueid, this, 0);
		}else {
			ApiClient.getInstance(getContext()).createInsertBuyCarUnLoginIn(AppConstants.deviceId, goodsId, goodsPropertyId, buycount, goodsAttr, imageAndattrannex,saletype,issueid, this, 0);
		}
	}
	
	/**
	 * Inflates the row layout into this view and wires the click listeners; the quantity controls
	 * show only when the config value goods_num_add equals "1" in any case.
	 */
	public void initViews(){
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		LayoutInflater.from(getContext()).inflate(R.layout.goods_list_size_xml, this, true);
		
		quantityLayout = findViewById(R.id.goods_list_size_txtqty);
		sizeText = (TextView) findViewById(R.id.txt_size);
		stockText = (TextView) findViewById(R.id.txt_num);
		countText = (TextView) findViewById(R.id.count);
		soldOutText = findViewById(R.id.txt_stockout);
		addCartButton = findViewById(R.id.goods_list_size_addcart);
		plusButton = findViewById(R.id.btn_plus);
		minusButton = findViewById(R.id.btn_minus);
		addCartButton.setOnClickListener(this);
		
		addRemindButton = findViewById(R.id.txt_addremind_btn);
		addRemindTag = findViewById(R.id.txt_addremind_tag);

		String add = ConfigManager.getConfig("goods_num_add");
		quantityLayout.setVisibility(add.equalsIgnoreCase("1") ? VISIBLE : GONE);
		plusButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		addRemindButton.setOnClickListener(this);
		
		// Quantity starts at 1, so decrementing is not allowed until plus is pressed.
		minusButton.setEnabled(false);
	}
	
	/**
	 * Unhooks propertyCallback from the previously bound size first, so that entity's later
	 * changes no longer redraw this row, then redraws every child view for the new size and
	 * returns this for chaining.
	 */
	public GoodsSizeView bindSize(ItemSizeEntity sizeEntity,ItemColorEntity colorEntity){

		if(this.sizeEntity != null){
			this.sizeEntity.removeOnPropertyChangedCallback(propertyCallback);
		}
		this.sizeEntity = sizeEntity;
		this.colorEntity = colorEntity;
		
		sizeText.setText(sizeEntity.getAttr_value());
		// Stays 0 when the config value is missing or not a number, and with 0 no positive stock
		// count is below it, so the stock hint stays hidden.
		int show_inv_num = 0 ;
		try {
			 show_inv_num = Integer.parseInt( ConfigManager.getConfig("show_inv_num"));
		}catch (Exception e){

		}
		sizeText.setTextColor(getResources().getColor(R.color.text_lightbg));
		if (sizeEntity.getProduct_number() > 0) {
			// With a threshold of 5, a stock of 3 shows "库存3件" and a stock of 8 hides the hint; a
			// threshold of -1 always hides it.
			if(show_inv_num != -1 && sizeEntity.getProduct_number() < show_inv_num){
				stockText.setVisibility(View.VISIBLE);
				stockText.setText("库存" + sizeEntity.getProduct_number() + "件");
			}else {
				stockText.setVisibility(View.INVISIBLE);
			}

			quantityLayout.setVisibility(View.VISIBLE);
			addCartButton.setVisibility(View.VISIBLE);
			soldOutText.setVisibility(View.GONE);
			addRemindButton.setVisibility(View.GONE);
			addRemindTag.setVisibility(View.GONE);
		} else {
			// A negative count marks a size that can be reserved, so the row shows either the
			// reminder button or the already-booked tag instead of the cart controls.
			if (sizeEntity.getActual_reduce_stock_count() < 0){
				// 有提醒和已预约2个状态
				quantityLayout.setVisibility(View.GONE);
				stockText.setVisibility(View.INVISIBLE);
				soldOutText.setVisibility(View.GONE);
				addCartButton.setVisibility(View.GONE);
				if ("1".equals(sizeEntity.getIs_add_goods_arrive_reminder())) {
					addRemindButton.setVisibility(View.GONE);
					addRemindTag.setVisibility(View.VISIBLE);
				} else {
					addRemindButton.setVisibility(View.VISIBLE);
					addRemindTag.setVisibility(View.GONE);
				}
			} else {
				// Any other zero-stock size is sold out: its text turns gray and only the sold-out
				// label stays visible.
				sizeText.setTextColor(getResources().getColor(R.color.gray_7f));
				quantityLayout.setVisibility(View.GONE);
				stockText.setVisibility(View.INVISIBLE);
				addCartButton.setVisibility(View.GONE);
				addRemindButton.setVisibility(View.GONE);
				addRemindTag.setVisibility(View.GONE);
				soldOutText.setVisibility(View.VISIBLE);
			}

		}

		return this;
	}

	/**
	 * Reads this.sizeEntity when it fires, and only redraws the reminder state, so it can flip the
	 * button to the tag after a booking without touching stock rows.
	 */
	public ObservableModel.PropertyChangedCallback propertyCallback = new ObservableModel.PropertyChangedCallback() {
		@Override
		public void onChangedOnMain(Observable observable, int fieldId) {
			if(sizeEntity.getActual_reduce_stock_count() < 0){
				quantityLayout.setVisibility(View.GONE);
				stockText.setVisibility(View.INVISIBLE);
				soldOutText.setVisibility(View.GONE);
				addCartButton.setVisibility(View.GONE);
				if ("1".equals(sizeEntity.getIs_add_goods_arrive_reminder())) {
					addRemindButton.setVisibility(View.GONE);
					addRemindTag.setVisibility(View.VISIBLE);
				} else {
					addRemindButton.setVisibility(View.VISIBLE);
					addRemindTag.setVisibility(View.GONE);
				}
			}
		}
	};
	
	/**
	 * Guests are sent to the login screen and no dialog opens.
	 */
	public final void requestArrivalReminder() {
		 UserLoginManager userloginManager = UserLoginManager.getInstance(getContext());
		   if(!userloginManager.isLoggedIn()){
			   UserLoginActivity.showLoginRequired(getContext());
			   return;
		   }
		BookSizeDialog dialog = new BookSizeDialog(getContext());
		// Registered before the dialog shows so changes the dialog makes to the entity redraw this
		// row, and removed on dismiss so the entity stops holding this view.
		sizeEntity.addOnPropertyChangedCallback(propertyCallback);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				sizeEntity.removeOnPropertyChangedCallback(propertyCallback);
			}


		});
		dialog.showForItem(sizeEntity);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.goods_list_size_addcart){
			addToCart();
		}else if(id == R.id.txt_addremind_btn){
			requestArrivalReminder();
		}else {
			if (id == R.id.btn_plus) {
				quantity++;
				countText.setText(quantity + "");
			} else if (id == R.id.btn_minus) {
				quantity--;
				countText.setText(quantity + "");
			}
			// After minus takes quantity from 2 to 1, this disables minus again.
			if(quantity <= 1){
				minusButton.setEnabled(false);
			}else {
				minusButton.setEnabled(true);
			}
		}
	}

	public void setAddToCartAnimView(FlyAnimView addToCartAnimView) {
		this.addToCartAnimView = addToCartAnimView;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}
	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
	
	/**
	 * Parses the JSON reply into a ResultEntity; on success it animates toward the cart, on
	 * failure it shows the server message, and an empty result is ignored.
	 */
	@Override
	public void onResult(Result<String> result) {
		if(result != null && result.hasValue()){
			ResultEntity resultEntity = JsonUtils.parseObject(result.getValue(), ResultEntity.class);
			if(resultEntity.isSucceed()){

				View shopcartButton = getShopcartView();

				if(shopcartButton != null &&  addToCartAnimView != null){ // 能取到目标才做动画效果
					/*
					 * 为加入购物车动画提供参数
					 */

					// 从尺码文字中心开始
					int[] fromPos = new int[2];
					sizeText.getLocationInWindow(fromPos);
					// Moves from the view's top-left corner in the window to its center by adding
					// half the measured width and height.
					fromPos[0] += sizeText.getMeasuredWidth() / 2;
					fromPos[1] += sizeText.getMeasuredHeight() / 2;

					// 到购物车中心
					int[] toPos = new int[2];
					shopcartButton.getLocationInWindow(toPos);
					toPos[0] += shopcartButton.getMeasuredWidth() / 2;
					toPos[1] += shopcartButton.getMeasuredHeight() / 2;

					// 控制点,
					int dis = (int)((toPos[0] - fromPos[0]) * 0.9f);
					int ctrlPos[] = new int[]{dis, DisplayUtils.getScreenHeight(getContext())};

					// The animation reports back through this view as its animator listener,
					// so onAnimationEnd refreshes the cart count after the flight.
					addToCartAnimView.startFly(this, 1000,fromPos, ctrlPos, toPos);
				}else {
					// 无法使用动画效果, 直接请求
					onAnimationEnd(null);
				}
			}else {
				// Uses the activity's own toast when it has one, otherwise a short system Toast.
				if(getContext() instanceof TitleBarActivity){
					((TitleBarActivity)getContext()).showToast(resultEntity.getMsg());
				}else {
					Toast.makeText(getContext(), resultEntity.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

}
