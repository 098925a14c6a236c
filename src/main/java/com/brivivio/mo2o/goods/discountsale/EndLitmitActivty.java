/*
 * A screen that only inflates the activity_end_litmit layout; writePage is empty, so it loads and
 * shows no data.
 */
package com.brivivio.mo2o.goods.discountsale;

import android.os.Bundle;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;

public class EndLitmitActivty extends Mo2oActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_litmit);
    }

    @Override
    public void writePage() {

    }
}
