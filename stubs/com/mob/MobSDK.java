// Stand-in for Mob's SDK entry point: nothing to start without the Mob services.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
