/*
 * Collects a phone number for a product-size arrival reminder and posts it. showForItem prefills
 * the field, records itemSize and shows the dialog. The action text's click then sends the member
 * id, product id and number through ApiClient. On success the item's reminder flag becomes "1",
 * the number is saved per member and the dialog closes. Otherwise the server message is toasted.
 */
package app.booking;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemSizeEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import androidx.databinding.DataBindingUtil;

import app.anim.DisplayUtils;

import app.util2.DialogHelper;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.binding.EditTextBaseBinding;
import app.dialog.SizedDialog;
import app.prefs.PrefsHelper;
import app.task.LoggingContinuation;

import bolts.Task;

public class BookSizeDialog extends SizedDialog implements View.OnClickListener {
    public static String TAG = "BookDialog";
    /**
     * The member id is appended, so member 42's number is stored under BookPhone_42 in the
     * preferences named by TAG.
     */
    public static String PHONE_KEY_PREFIX = "BookPhone_";

    public DialogHelper toaster;
    public EditTextBaseBinding binding;

    public PrefsHelper preferenceCache;

    public UserInfosGeter userInfos;

    public BookSizeDialog(Context context) {
        super(context, R.style.Dialog_Sanse);
        applyWindowDefaults();
    }

    @Override
    public void dismiss() {
        DisplayUtils.hideKeyboard(getWindow().getDecorView());
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        final String phone = binding.editText.getText().toString();
        // Only an empty field is rejected; the number is not otherwise checked before it is sent.
        if (TextUtils.isEmpty(phone)){
            toaster.showToast("手机号不能为空");
            return;
        }
        // Captured at click time so the callback updates the item this request was made for, even
        // if showForItem replaces itemSize before the reply arrives.
        final ItemSizeEntity item = itemSize;
        // The continuation runs on the UI thread because it changes the item, shows toasts and
        // dismisses the dialog.
        ApiClient.getInstance(getContext())
                .postCreateGoodsArriveReminder(userInfos.getMemberId(),
                        item.getProduct_id(),
                        phone)
        .continueWith(new LoggingContinuation<ResultEntity, Void>() {
            @Override
            public Void onSuccess(ResultEntity task) {
                if (task.isSucceed()){
                    item.setIs_add_goods_arrive_reminder("1");
                    item.notifyChange();
                    toaster.showToast("设置成功");
                    preferenceCache.putString(PHONE_KEY_PREFIX + userInfos.getMemberId(), phone);
                    dismiss();
                }else{
                    toaster.showToast(task.getMsg());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void applyWindowDefaults(){
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_book_size, null, false);
        setContentView(binding.getRoot());
        binding.actionText.setOnClickListener(this);
        toaster = DialogHelper.from(getHostContext());

        // Clearing these flags lets the window take input-method focus, so the visible soft-input
        // mode and the show listener can open the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                DisplayUtils.showKeyboard(binding.editText);
            }
        });

        preferenceCache = new PrefsHelper(getContext(), TAG);
        userInfos = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
    }

    public ItemSizeEntity itemSize;
    public void showForItem(ItemSizeEntity item){
        if (userInfos.isLogined()){
            // Prefers the number saved after this member's last successful request, else the
            // account's mobile number.
            binding.editText.setText(preferenceCache.getStringOrDefault(PHONE_KEY_PREFIX + userInfos.getMemberId(), userInfos.getMobileNo()));
        }else{
            binding.editText.setText("");
        }
        itemSize = item;
        super.show();
    }

}
