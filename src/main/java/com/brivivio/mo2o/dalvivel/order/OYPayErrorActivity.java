/*
 * Shows the outcome of a payment that did not succeed as two texts, a main message and a hint,
 * chosen by a type code passed in the launch intent. onCreate sets the layout and title, reads the
 * type, binds both TextViews and then fills them. showResultText needs both the type and the bound
 * views, so it has to stay last in that sequence.
 */
package com.brivivio.mo2o.dalvivel.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.core.FuncRouter;
import app.core.page.TitleBarActivity;

public class OYPayErrorActivity extends TitleBarActivity {
    /**
     * "3" is also the fallback when the intent has no type. It matches no branch in
     * showResultText, so it produces the unknown-result texts.
     */
    public String payType = "3";

    public TextView mainText;
    public TextView hintText;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(OYPayErrorActivity.class));
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public final void loadPayType(){
        payType = getExtraString("type", "3");
    }

    public final void showResultText(){
        // The code is compared from the literal side, so a null payType falls through to the else
        // branch instead of throwing. Mapping: "1" gives payment failed, "4" gives order timed out
        // and cancelled, "2" gives person-times not enough or activity over, and any other value
        // gives unknown result.
        if ("1".equals(payType)) {
            mainText.setText(getResources().getString(R.string.sorry_pay_failed));
            hintText.setText(getResources().getString(R.string.place_the_order_join_again));
        }
        else if ("4".equals(payType)) {
            mainText.setText(getResources().getString(R.string.your_order_overtime_and_canceled));
            // Types "4" and "2" share the same refund hint; only their main messages differ.
            hintText.setText(getResources().getString(R.string.return_your_money));
        }
        else if ("2".equals(payType)) {
            mainText.setText(getResources().getString(R.string.person_time_not_enough_or_act_over));
            hintText.setText(getResources().getString(R.string.return_your_money));
        }
        else {
            mainText.setText(getResources().getString(R.string.unknown_result));
            hintText.setText(getResources().getString(R.string.verify_failed_check_your_join_record));
        }
    }

    public final void bindViews(){
        mainText = (TextView) findViewById(R.id.txt_oy_pay_error_ronson);
        hintText = (TextView) findViewById(R.id.txt_oy_pay_error_samm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oypay_error);
        setTitle(getString(R.string.tt_pay_end));
        loadPayType();
        bindViews();
        showResultText();
    }
}
