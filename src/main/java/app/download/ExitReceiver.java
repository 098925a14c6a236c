/*
 * Closes components on an app-wide "action.exit" broadcast. sendExitBroadcast sends it, and each
 * receiver registered with createFilter finishes the Activity, or stops the Service, it was
 * registered from.
 */
package app.download;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.base.activity.DialogBaseActivity;

public class ExitReceiver extends BroadcastReceiver {

    public static void sendExitBroadcast(Context ctx){
        Intent intent = new Intent();
        intent.setAction("action.exit");
        ctx.sendBroadcast(intent);
    }

    public IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.exit");
        return filter;
    }

    /**
     * DialogBaseActivity is tested before the general Activity case, so it closes through
     * finishWithoutAnimation; other kinds of context are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (context == null) {
            return;
        }
        if (context instanceof DialogBaseActivity) {

            ((DialogBaseActivity)context).finishWithoutAnimation();
        } else if (context instanceof Activity) {

            ((Activity)context).finish();
        } else if (context instanceof Service) {

            ((Service)context).stopSelf();
        }
    }
}
