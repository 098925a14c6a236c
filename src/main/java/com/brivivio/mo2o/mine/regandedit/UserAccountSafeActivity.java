/*
 * Menu page whose three rows share one onClick that dispatches on the view id. Password editing
 * opens through a plain intent via the redirect resolver. Phone change opens the bind-phone screen
 * in its change form, and unregistering goes through that screen's own launch method.
 */
package com.brivivio.mo2o.mine.regandedit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivivio.mo2o.R;

import app.core.FuncRouter;
import app.core.page.TitleBarActivity;

/**
 * 账号安全: entries for changing the password, the bound phone and unregistering the account.
 */
public class UserAccountSafeActivity extends TitleBarActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(UserAccountSafeActivity.class)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_safe);
        setTitle("账号安全");
        findViewById(R.id.txt_edit_password).setOnClickListener(this);
        findViewById(R.id.txt_change_phone).setOnClickListener(this);
        findViewById(R.id.txt_unregister).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_edit_password) {
            startActivity(new Intent(this, FuncRouter.resolveRedirect(UserEditPasswordActivity.class)));
        } else if (id == R.id.txt_change_phone) {
            // "2" is the pageType that UserBindPhoneActivity titles as changing the bound number.
            UserBindPhoneActivity.start(this, "2");
        } else if (id == R.id.txt_unregister) {
            UserUnregisterActivity.launch(this);
        }
    }
}
