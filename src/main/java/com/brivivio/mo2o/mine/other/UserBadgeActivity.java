/*
 * Shows the user badge screen by inflating its layout on top of the shared base activity setup,
 * with no logic of its own.
 */
package com.brivivio.mo2o.mine.other;

import android.os.Bundle;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;

public class UserBadgeActivity extends Mo2oActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_badge);
    }
}
