/*
 * Bottom sheet for buying a quantity of an OnedollarEntity. The caller opens it with
 * showWithEntity and gets a bolts Task, which resolves with a PurchaseResult when the dialog
 * closes with a non-zero status. Setting an entity resets the view and limits the quantity picker
 * to the remaining allowance. Each quantity change is debounced and sent to getDigJiesuan, and the
 * reply fills in the total, the coupon row and the recharge button. The chosen size, coupon (sent
 * over EventBus from OYCouponActivity) and quantity are kept in fields that submitOrder reads when
 * it places the order.
 */
package app.dialog.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYSizeList;
import com.brivivio.mo2o.core_model.dalvivel.act.OYPayInfosEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OYPayInfosResult;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.order.AddOrderInfosResult;
import com.brivivio.mo2o.dig.widget.DigNumberPickEditView;
import com.brivivio.mo2o.dalvivel.other.OYCouponActivity;

import app.binding.DigPickBinding;
import app.api.ApiClient;
import app.visitlog.VisitLogManager;
import app.account.login.UserLoginManager;
import app.task.StringContinuation;
import app.util3.PriceFormatter;
import app.dialog.SizedDialog;
import app.util2.DialogHelper;
import app.util2.EventBus;
import app.core.ui.common.json.JsonUtils;
import app.anim.DisplayUtils;
import bolts.TaskCompletionSource;
import bolts.Task;
import bolts.Continuation;

import java.util.List;

public class PurchaseDialog
        extends SizedDialog
        implements View.OnClickListener,
        SizePopup.OnSizeSelectListener,
        DigNumberPickEditView.OnCountChangeListener {

    private DigPickBinding binding;

    private DialogHelper loadingView;

    private UserInfosGeter userInfo;

    /**
     * Extra width in pixels (20dp) added to layout3's width when sizing the size popup.
     */
    private int padding;

    private OnedollarEntity onedollarEntity;

    /**
     * Size picked in SizePopup; submitOrder refuses to run while it is null.
     */
    private ItemOYSizeList selectedSize;
    private SizePopup sizePicker;

    /**
     * Coupon chosen in OYCouponActivity; null means none, and requests then send "0".
     */
    private OYCouponActivity.ChosenCoupon selectedCoupon;
    /**
     * Comma-separated bonus ids from the last pay-info reply; openCouponList does nothing while
     * this is empty.
     */
    private String couponIds;
    /**
     * Last non-negative total passed to setTotalPrice, reused when it is called with a negative
     * value.
     */
    private double totalPrice = 0;

    private Handler handler2;

    /**
     * Posted by onCountChanged, which first removes any earlier post, so only the last change
     * within 500 ms triggers a request.
     */
    private Runnable delayedCalc = new Runnable() {
        @Override
        public void run() {
            requestPayInfos();
        }
    };

    public PurchaseDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        initDialog();
    }

    /**
     * 购买主操作选项卡
     */
    private void initDialog() {
        this.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setPosition(Gravity.BOTTOM, 0, 0);

        handler2 = new Handler(Looper.getMainLooper());
        padding = DisplayUtils.dpToPx(getContext(), 20);
        userInfo = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        // Used for toasts and the loading indicator, bound to the host context.
        loadingView = DialogHelper.from(getHostContext());

        LayoutInflater inflater = LayoutInflater.from(getContext());
        final ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView();
        // The layout is attached directly to the window's decor view (attachToRoot true) rather
        // than through setContentView, and the dialog fills the screen.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_purchase, decorView, true);

        sizePicker = new SizePopup(getHostContext());
        sizePicker.setOnSizeSelectListener(this);

        // All four targets go through onClick: layout3 opens the size list, layout2 the coupon
        // list, frameLayout submits and text2 opens recharge.
        binding.layout3.setOnClickListener(this);
        binding.layout2.setOnClickListener(this);
        binding.frameLayout.setOnClickListener(this);
        binding.text2.setOnClickListener(this);
    }

    /**
     * Value given to the task. It holds an int status, read back by getCode, an optional paid
     * quantity, and a string read back by getMessage that is either the size product id or a
     * server message. Statuses set in this class: 1 paid, 2 and 3 for server codes -2 and -3, -1
     * closed by the user, -2 for other server failures.
     */
    public class PurchaseResult {
        private int message;
        private int quantity;
        private String code;

        public PurchaseResult(int message, int quantity, String code) {
            this.message = message;
            this.quantity = quantity;
            this.code = code;
        }

        /**
         * Used for non-payment outcomes; quantity stays 0.
         */
        public PurchaseResult(int message, String code) {
            this.message = message;
            this.code = code;
        }

        public int getCode() {
            return message;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getMessage() {
            return code;
        }
    }

    /**
     * Pending result for the current showWithEntity call; replaced on each call.
     */
    private TaskCompletionSource<PurchaseResult> callback;

    
    /**
     * Status 0 closes the dialog but leaves the task unresolved, because dismissWithResult returns
     * early for 0. It is used when handing off to RechargeDialog, which shows this dialog again
     * later.
     */
    void dismissSuccessfully() {
        dismissWithResult(0, "");
    }

    void dismissWithPayResult(int quantity, String code) {
        // super.dismiss skips the overridden dismiss, which would report -1.
        super.dismiss();
        if (this.callback != null) {
            this.callback.setResult(new PurchaseResult(1, quantity, code));
        }
    }

    void dismissWithResult(int message, String code) {
        super.dismiss();
        if (message == 0) {
            return;
        }
        if (this.callback != null) {
            this.callback.setResult(new PurchaseResult(message, code));
        }
    }

    /**
     * A task still pending from an earlier call is cancelled before a new one replaces it.
     */
    public Task<PurchaseResult> showWithEntity(OnedollarEntity entity) {
        if (this.callback != null) {
            this.callback.trySetCancelled();
            this.callback = null;
        }
        this.callback = new TaskCompletionSource<>();
        setEntity(entity);
        super.show();
        return this.callback.getTask();
    }

    private void setEntity(OnedollarEntity entity) {
        onedollarEntity = entity;

        // Clears pricing and coupon state from a previous entity and hides both coupon price views
        // until a pay-info reply arrives.
        totalPrice = 0;
        selectedCoupon = null;
        couponIds = null;
        binding.price2.setVisibility(View.GONE);
        binding.price1.setVisibility(View.GONE);
        binding.text3.setVisibility(View.VISIBLE);
        binding.layout2.setEnabled(false);
        binding.image1.setEnabled(false);

        // 充值按钮
        binding.text2.setVisibility(View.INVISIBLE);
        binding.text2.setEnabled(false);

        // 数量控制器
        binding.numberPicker.setOnCountChangeListener(null);
        // The listener is detached while the picker is reset to -1, so the reset values do not
        // reach onCountChanged. It is attached again before the real range is applied.
        binding.numberPicker.setMinCount(-1);
        binding.numberPicker.setMaxCount(-1);
        binding.numberPicker.setCount(-1);
        // Clears any size chosen for the previous entity and blanks its title.
        onSizeSelected(null);
        // With no entity, the size and coupon controls are disabled, the quantity range is 0..0
        // and the total reads "0".
        if (entity == null) {
            binding.layout3.setEnabled(false);
            binding.image2.setEnabled(false);

            binding.price4.setVisibility(View.GONE);
            binding.numberPicker.setOnCountChangeListener(this);
            binding.numberPicker.setMinCount(0);
            binding.numberPicker.setMaxCount(0);

            binding.price3.setText("0");
            return;
        }

        // Size selection is enabled only when the entity has at least one size.
        List<ItemOYSizeList> sizeList = entity.getListSize();
        boolean sizeNotEmpty = sizeList != null && !sizeList.isEmpty();
        binding.layout3.setEnabled(sizeNotEmpty);
        binding.image2.setEnabled(sizeNotEmpty);

        int maxInput;
        binding.price4.setVisibility(View.VISIBLE);
        // The allowed quantity is the remaining parts, further capped by the user's remaining
        // allowance when a per-user limit is set. Example: 10 parts left and 3 left for the user
        // gives min(10, 3) = 3; with no limit it is 10.
        if (entity.getUserLimitCountrInt() > 0) {
            maxInput = Math.min(entity.getSurplusTakePartInInt(), entity.getSurplusTakeUserLimitInt());
        } else {
            maxInput = entity.getSurplusTakePartInInt();
        }
        binding.price4.setText("" + maxInput);

        binding.numberPicker.setOnCountChangeListener(this);
        // With nothing left, the picker is pinned to 0..0. Otherwise it runs from 1 to maxInput
        // and starts at 1.
        if (maxInput <= 0) {
            binding.numberPicker.setMinCount(0);
            binding.numberPicker.setMaxCount(0);
        } else {
            binding.numberPicker.setMinCount(1);
            binding.numberPicker.setMaxCount(maxInput);
            binding.numberPicker.setCount(1);
        }
    }

    private void showSizePicker() {
        if (onedollarEntity == null) {
            return;
        }
        // The popup is as wide as layout3 plus the 20dp padding.
        sizePicker.show(onedollarEntity.getListSize(),
                binding.layout3.getWidth() + padding);
        sizePicker.showAt(binding.layout3);
    }

    /**
     * Needs couponIds from a pay-info reply. The chosen bonus id, or "" when none, is passed
     * along, and the host context is cast to Activity.
     */
    private void openCouponList() {
        if (TextUtils.isEmpty(couponIds)) {
            return;
        }
        OYCouponActivity.start((Activity) getHostContext(),
                couponIds, selectedCoupon == null ? "" : selectedCoupon.getBonusId());
    }

    /**
     * 判断余额是否足够支付
     *
     * @param totalPrice 支付总价
     * @return true 余额足够支付,false 余额不足以支付
     */
    private boolean isBalanceEnough(double totalPrice) {
        // The balance string is compared with the total turned into a string; a compareAmounts
        // result of zero or more counts as enough.
        return PriceFormatter.compareAmounts(userInfo.getScurrencyAmount(), totalPrice + "") >= 0;
    }

    /**
     * 设置总价并刷新充值按钮
     *
     * @param totalPrice 总价（负数时沿用上次的总价）
     */
    private void setTotalPrice(double totalPrice) {
        // A negative argument shows the stored total again and rechecks it against the balance. A
        // non-negative one replaces the stored total.
        if (totalPrice < 0) {
            totalPrice = this.totalPrice;
        } else {
            this.totalPrice = totalPrice;
        }
        binding.price3.setText(PriceFormatter.formatTwoDecimals(totalPrice + ""));
        // The recharge button text2 is visible and clickable only while the balance falls short of
        // the total.
        if (isBalanceEnough(totalPrice)) {
            binding.text2.setVisibility(View.INVISIBLE);
            binding.text2.setEnabled(false);
        } else {
            binding.text2.setVisibility(View.VISIBLE);
            binding.text2.setEnabled(true);
        }
    }

    /**
     * Replaces this dialog with RechargeDialog. This dialog closes with status 0, so its task
     * stays pending, and it is shown again when the recharge dialog closes.
     */
    private void showBalanceDialog() {
        RechargeDialog rechargeDialog = new RechargeDialog(getHostContext());
        rechargeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Calls show rather than showWithEntity, so the pending task, the entity, the size
                // and the quantity are kept.
                PurchaseDialog.this.show();
            }
        });
        rechargeDialog.setCallback(new RechargeDialog.RechargeCallback() {
            @Override
            public void onRecharged() {
                // After a recharge the balance is reloaded. The total is rechecked against it here
                // only when no entity is set.
                UserLoginManager.getInstance(getContext())
                        .refreshCurrencyAmount()
                        .continueWith(new Continuation<Void, Object>() {
                            @Override
                            public Object then(Task<Void> task) {
                                if (onedollarEntity == null) {
                                    setTotalPrice(-1);
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
            }
        });
        // true makes RechargeDialog show its flContainer section.
        rechargeDialog.showDialog(true);
        dismissSuccessfully();
    }

    private void submitOrder() {
        if (onedollarEntity == null) {
            return;
        }
        // Checks run in this order: size, typed quantity, then per-user limit. Each failure shows
        // a toast and leaves the dialog open.
        if (selectedSize == null) {
            loadingView.showToast("请选择尺码");
            return;
        }
        if (!binding.numberPicker.hasInput()){
            loadingView.showToast("请输入购买数量");
            return;
        }
        // The limit is reached when a positive per-user limit is at or below the user's attended
        // count; for example, a limit of 3 with 3 attended blocks the order.
        if (onedollarEntity.getUserLimitCountrInt() > 0
                && onedollarEntity.getUserLimitCountrInt() <= onedollarEntity.getUserAttendNumberInt()) {
            loadingView.showToast("已到达购买限制:" + onedollarEntity.getUserLimitCount() + "次");
            return;
        }
        // Values are captured as finals for the async callback. code is the size's product id and
        // goes into the result.
        final int paymentQuantity = binding.numberPicker.getCount();
        final String code = selectedSize.getProductId();
        final String couponId = selectedCoupon == null ? "0" : selectedCoupon.getBonusId();
        VisitLogManager.logPageVisit("EVENT_DIG_BUY",
                "", "", "","");
        loadingView.showLoading(false);
        ApiClient.getInstance(getContext())
                .addDigOrderInfo(onedollarEntity.getOnedollarId(),
                        userInfo.getMemberId(),
                        onedollarEntity.getGoodsId(),
                        code,
                        paymentQuantity + "",
                        couponId)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String data) {
                        loadingView.hideLoading();
                        // An empty reply only hides the loading view and leaves the dialog open.
                        if (!TextUtils.isEmpty(data)) {
                            AddOrderInfosResult result = JsonUtils
                                    .fromJson(data, AddOrderInfosResult.class);
                            // On success the balance is refreshed, and the dialog reports status 1
                            // with the paid quantity from the server.
                            if (result.isSucceed()) {
                                UserLoginManager.getInstance(getContext()).refreshCurrencyAmount();
                                dismissWithPayResult(result.getData().getPayQuantityInt(), code);
                            } else {
                                String resultCode = result.getCode();
                                // Server codes map as follows: -2 gives status 2, -3 gives status
                                // 3, -5 opens recharge, -4 shows a toast and keeps the dialog
                                // open, and anything else gives status -2 with the server message.
                                if ("-2".equals(resultCode)) {
                                    dismissWithResult(2, code);
                                } else if ("-3".equals(resultCode)) {
                                    dismissWithResult(3, code);
                                } else if ("-5".equals(resultCode)) {
                                    showBalanceDialog();
                                } else if ("-4".equals(resultCode)) {
                                    loadingView.showToast(result.getMsg());
                                } else {
                                    dismissWithResult(-2, result.getMsg());
                                }
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Applies a pay-info reply. It sets the total from the pay entity, then shows either the
     * coupon discount or, when there is none, the coupon count and id list. Any exception, such as
     * a total Double.parseDouble cannot read, is swallowed, and the views it had not reached stay
     * as they were.
     */
    private void bindPayInfos(OYPayInfosEntity data) {
        try {
            if (data == null) {
                return;
            }

            String money = "";

            if (data.getPayEntity() != null) {
                setTotalPrice(Double.parseDouble(data.getPayEntity().getTotalprice()));
                money = data.getPayEntity().getUseCouponsMoney();
            }
            OYPayInfosEntity.CouponEntityBean couponBean = data.getCouponEntity();

            // A positive discount takes precedence: it shows in price2 and the coupon row stays
            // clickable. couponIds is not updated in this branch.
            if (PriceFormatter.isPositive(money) > 0) {
                binding.price2.setText(PriceFormatter.formatTwoDecimals(money));
                binding.price2.setVisibility(View.VISIBLE);
                binding.price1.setVisibility(View.GONE);
                binding.text3.setVisibility(View.GONE);
                binding.layout2.setEnabled(true);
                binding.image1.setEnabled(true);
            } else if (couponBean != null) {
                String canUseCouponNum = couponBean.getCanUseCouponNum();
                couponIds = couponBean.getBonus_ids();

                if (selectedCoupon != null) {
                    if (TextUtils.isEmpty(couponIds)) {
                        selectedCoupon = null;
                    } else {
                        // Wrapping both sides in commas matches whole ids only. A selected "3"
                        // against "12,34" looks for ",3," in ",12,34,", finds nothing and drops
                        // the coupon, while "34" would match.
                        String compact = "," + selectedCoupon.getBonusId() + ",";
                        String target = "," + couponIds + ",";
                        if (target.indexOf(compact) < 0) {
                            selectedCoupon = null;
                        }
                    }
                }

                // With a positive usable-coupon count, the count is shown and the row enabled.
                // Otherwise text3 is shown and the row disabled.
                if (PriceFormatter.isPositive(canUseCouponNum) > 0) {
                    binding.price1.setText(canUseCouponNum);
                    binding.price2.setVisibility(View.GONE);
                    binding.price1.setVisibility(View.VISIBLE);
                    binding.text3.setVisibility(View.GONE);
                    binding.layout2.setEnabled(true);
                    binding.image1.setEnabled(true);
                } else {
                    binding.price2.setVisibility(View.GONE);
                    binding.price1.setVisibility(View.GONE);
                    binding.text3.setVisibility(View.VISIBLE);
                    binding.layout2.setEnabled(false);
                    binding.image1.setEnabled(false);
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Needs an entity and a typed quantity, and sends "0" for size or coupon when none is chosen.
     * A failed reply closes the dialog with status -2 and the server message.
     */
    private void requestPayInfos() {
        if (onedollarEntity == null) {
            return;
        }
        if (!binding.numberPicker.hasInput()) {
            return;
        }
        final int count = binding.numberPicker.getCount();
        String sizeId = selectedSize == null ? "0" : selectedSize.getProductId();
        String couponId = selectedCoupon == null ? "0" : selectedCoupon.getBonusId();
        loadingView.showLoading(false);
        ApiClient.getInstance(getContext())
                .getDigJiesuan(onedollarEntity.getOnedollarId(),
                        userInfo.getMemberId(),
                        onedollarEntity.getGoodsId(),
                        sizeId,
                        count + "",
                        couponId)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String data) {
                        loadingView.hideLoading();
                        if (!TextUtils.isEmpty(data)) {
                            OYPayInfosResult result = JsonUtils
                                    .fromJson(data, OYPayInfosResult.class);
                            if (result.isSucceed()) {
                                bindPayInfos(result.getData());
                            } else {
                                dismissWithResult(-2, result.getMsg());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Compares the raw event x/y with the view's position in the window, edges excluded. Example:
     * a 200×50 view at (10, 100) contains (50, 120) but not (10, 120).
     */
    public boolean isTouchInside(View v, MotionEvent ev) {
        int[] pos = {0, 0};
        v.getLocationInWindow(pos);
        int left = pos[0];
        int top = pos[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        float x = ev.getX();
        float y = ev.getY();
        return x > left && x < right && y > top && y < bottom;
    }

    @Override
    public void onClick(View v) {
        if (binding.layout3 == v) {
            showSizePicker();
            return;
        }
        if (binding.layout2 == v) {
            openCouponList();
            return;
        }
        if (binding.frameLayout == v) {
            submitOrder();
            return;
        }
        if (binding.text2 == v) {
            showBalanceDialog();
            return;
        }
    }

    /**
     * Called by SizePopup, and with null from setEntity to clear the choice; the size label goes
     * into titleText.
     */
    @Override
    public void onSizeSelected(ItemOYSizeList size) {
        this.selectedSize = size;
        if (size == null) {
            binding.titleText.setText("");
        } else {
            binding.titleText.setText(size.getSize());
        }
    }

    /**
     * A negative count or empty input sets the total to 0 at once. Otherwise the request waits 500
     * ms, so typing "1" then "2" quickly sends one request for 12.
     */
    @Override
    public void onCountChanged() {
        if (onedollarEntity == null) {
            return;
        }
        if (binding.numberPicker.getCount() < 0 || !binding.numberPicker.hasInput()) {
            setTotalPrice(0);
            return;
        }
        handler2.removeCallbacks(delayedCalc);
        handler2.postDelayed(delayedCalc, 500);
    }

    /**
     * Any dismiss from outside this class, including outside touches, closes the dialog with
     * status -1 and completes the task.
     */
    @Override
    public void dismiss() {
        dismissWithResult(-1, "");
    }

    /**
     * Any touch event outside image3 and layout1 closes the dialog with status -1 and is then
     * dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isTouchInside(binding.image3, event)
                || isTouchInside(binding.layout1, event)) {
            // nothing to do
        } else {
            dismiss();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void registerSelf(final DialogInterface owner) {
        // The coupon subscription made here is removed in onDismiss.
        super.registerSelf(owner);
        EventBus.subscribe(OYCouponActivity.CHOOSE_COUPON_KEY, couponListener);
    }

    /**
     * Receives the coupon picked in OYCouponActivity. Null data clears the choice, and in both
     * cases pay info is requested again so the total reflects it.
     */
    private EventBus.EventSubscriber couponListener = new EventBus.EventSubscriber() {
        @Override
        public void onEvent(Object sender, Object data) {
            if (data == null) {
                selectedCoupon = null;
            } else {
                selectedCoupon = (OYCouponActivity.ChosenCoupon) data;
            }

            PurchaseDialog.this.requestPayInfos();
        }
    };

    @Override
    public void onDismiss(final DialogInterface owner) {
        // Unsubscribing on close means a later coupon event no longer triggers a request from this
        // dialog.
        EventBus.unsubscribe(OYCouponActivity.CHOOSE_COUPON_KEY, couponListener);
        super.onDismiss(owner);
    }
}
