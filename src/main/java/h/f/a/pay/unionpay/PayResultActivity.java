/*
 * Reports an activity result with request code 101 to the callback from setPayCallback as a fixed
 * ResultData saying payment ended and must be verified, then passes every result to the parent
 * class.
 */
package h.f.a.pay.unionpay;

import android.content.Intent;

import app.callback2.ResultCallback;
import app.callback2.ResultData;

public abstract class PayResultActivity extends app.core.page.PayResultActivity {
    public ResultCallback payCallback;

    public void setPayCallback(ResultCallback callback){
        this.payCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        boolean handleResult = requestCode == 101;
        if(handleResult){
            ResultData payResultEntity = new ResultData();
            payResultEntity.setType(3);
            payResultEntity.setSubType(1);
            payResultEntity.setCode(0);
            payResultEntity.setMessage("支付结束，需要验证支付结果！");
            // setPayCallback must have run before a result with code 101 arrives, since the
            // callback is called directly.
            payCallback.onResult(payResultEntity);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
