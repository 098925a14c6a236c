/*
 * Keeps the shopping-cart count as a string inside the shared user info that LoginManager holds,
 * and refreshes it from the server. upDataCartCount fetches the cart and writes the parsed number
 * through setCartCount. getCartCount reads the value back and returns 0 when the stored text is
 * not a number.
 */
package com.brivivio.mo2o.core_base.manager.user;

import android.content.Context;
import android.text.TextUtils;

import appframe.utils.GsonUtil;

import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.SimpleData;

public class CountManager {
    /**
     * One shared instance, created lazily in getInstance with the application context.
     */
    private static CountManager mInstance;

    private Context context;

    public CountManager(Context context) {
        this.context = context;
    }

    public static CountManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (CountManager.class) {
                if (mInstance == null) {
                    mInstance = new CountManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * No executor is passed, so unlike the other managers this callback does not ask for
     * Task.UI_THREAD_EXECUTOR. An empty response leaves the count unchanged.
     */
    public void upDataCartCount(String userId , String cookieId){
        Mo2oRequestUtil.getInstance(context).getShoppingCart(userId,cookieId)
                .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String dataStr) throws Exception {
                        if (!TextUtils.isEmpty(dataStr)) {
                            SimpleData data = GsonUtil.getObject(dataStr, SimpleData.class);
                            // Example: data "3" stores "3". Data "abc" or null makes parseInt
                            // throw NumberFormatException, so 0 is stored.
                            int cartcount=0;
                            try {
                                cartcount = Integer.parseInt(data.getData());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            setCartCount(cartcount);
                        }
                        return null;
                    }
                });
    }
    /**
     * Example: a stored "5" gives 5, while a null or non-numeric value gives 0.
     */
    public int getCartCount(){
        int cartcount=0;
        try {
            cartcount= Integer.parseInt(LoginManager.getInstance(context).getUserInfosGeter().getBuyCars());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return cartcount;
    }
    public void setCartCount(int cartCount){
        // Stored as a decimal string; for example, 12 becomes "12".
        LoginManager.getInstance(context).getUserInfosGeter().setBuyCars(""+cartCount);
    }
}
