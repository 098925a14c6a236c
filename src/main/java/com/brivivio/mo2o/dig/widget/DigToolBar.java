/*
 * A top bar that shows the logged-in user's currency amount and four optional icon slots. The
 * amount comes from the user info object held by UserLoginManager. A property-change callback is
 * kept registered while the bar is attached and its window has focus, and it rewrites the text
 * whenever that property changes. Tapping the amount opens a RechargeDialog, and a successful
 * recharge asks the login manager to refresh the currency amount. Each icon slot is shown or
 * hidden by setting its width, and the caller supplies its click listener.
 */
package com.brivivio.mo2o.dig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.databinding.BR;
import app.databinding.ImageGoldBinding;
import app.account.login.UserLoginManager;
import app.webbridge.ObservableModel;
import app.dialog.ui.RechargeDialog;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

public class DigToolBar extends FrameLayout {

    public ImageGoldBinding binding;
    public UserInfosGeter userInfo;

    /**
     * Non-null exactly while registered; both register and unregister check it, so repeated calls
     * from attach and focus changes neither add a second callback nor remove one twice.
     */
    public AmountChangeCallback amountCallback = null;

    public DigToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Rereads the amount from userInfo instead of using the sender argument.
     */
    public class AmountChangeCallback extends ObservableModel.PropertyChangedCallback {
        @Override
        public void onChangedOnMain(Observable sender, int propertyId) {
            setAmountText(userInfo.getScurrencyAmount());
        }
    }

    public void registerCallback() {
        // Setting the text before registering shows any change that happened while the callback
        // was removed.
        setAmountText(userInfo.getScurrencyAmount());
        if (amountCallback == null) {
            amountCallback = new AmountChangeCallback();
            userInfo.addOnPropertyChangedCallback(BR.scurrencyAmount, amountCallback);
        }
    }

    public DigToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * userInfo is fetched once at construction and reused by every later register, unregister and
     * callback.
     */
    public final void initView() {
        userInfo = UserLoginManager
                .getInstance(getContext()).getUserInfosGeter();

        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.dig_tool_bar, this, true);

        binding.goldView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeDialog dialog = new RechargeDialog(getContext());
                dialog.setCallback(new RechargeDialog.RechargeCallback() {
                    @Override
                    public void onRecharged() {
                        UserLoginManager
                                .getInstance(getContext()).refreshCurrencyAmount();
                    }
                });
                dialog.show();
            }
        });
    }

    public void unregisterCallback() {
        if (amountCallback != null) {
            userInfo.removeOnPropertyChangedCallback(BR.scurrencyAmount, amountCallback);
            amountCallback = null;
        }
    }

    /**
     * Hides the icon by giving it zero width rather than changing its visibility, so it keeps its
     * place in the layout; the listener is set whether or not the icon is shown.
     */
    public void setFirstItem(boolean visibility, OnClickListener l) {
        binding.guideIcon.getLayoutParams().width = visibility ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        binding.guideIcon.setOnClickListener(l);
    }

    public void setSecondItem(boolean visibility, OnClickListener l) {
        binding.shareIcon.getLayoutParams().width = visibility ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        binding.shareIcon.setOnClickListener(l);
    }

    public void setThirdItem(boolean visibility, OnClickListener l) {
        binding.postIcon.getLayoutParams().width = visibility ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        binding.postIcon.setOnClickListener(l);
    }

    public void setFourthItem(boolean visibility, OnClickListener l) {
        binding.meIcon.getLayoutParams().width = visibility ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        binding.meIcon.setOnClickListener(l);
    }

    public void setAmountText(String amount) {
        binding.goldView.setText(amount);
    }

    /**
     * Attach registers and detach unregisters, so a detached bar holds no callback on the shared
     * user info object.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerCallback();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterCallback();
    }

    /**
     * While another window such as a dialog holds focus, amount updates stop; regaining focus
     * re-registers and refreshes the text at once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            registerCallback();
        } else {
            unregisterCallback();
        }
    }

}
