package app.util3;

import android.content.Context;

import app.model.b0;
import app.model.c_2;
import app.model.d_2;
import app.model.r;
import app.model.v;
import app.model.x;

import java.util.Date;

public class RealmConfig {

    public static Context appContext;

    public static r getDefaultRealm(){
       return r.O();
    }
    /**
     * Runs only once; later calls return early because appContext is already set.
     */
    public static void init(Context context) {
        if (appContext != null) return;
        appContext = context.getApplicationContext();
        // 初始化动作
        r.S(appContext);
        v.a configurationBuilder = new v.a();
        configurationBuilder.c("MO2O.realm");
        // Schema version 2; a stored version 1 database gets the migration below.
        configurationBuilder.d(2L);
        v config = configurationBuilder.a();
        r.V(config);
        // 执行手动迁移
        try {
            // Migration errors are swallowed, so a failed upgrade surfaces only when the realm is
            // later opened.
            r.t(config, new MigrationListener());
        } catch (Exception e) {
            // 忽略迁移异常
        }

    }


    public static class MigrationListener implements x {
        @Override
        public void a(c_2 realm, long oldVersion, long newVersion) {
            // 从版本1迁移：为ItemCustomer补充新字段
            if (oldVersion == 1) {
                b0 itemCustomer = realm.n().c("ItemCustomer");
                if (itemCustomer != null) {

                    itemCustomer.a("imgWidth", int.class);
                    itemCustomer.a("imgHeight", int.class);
                    itemCustomer.a("showTime", Date.class);
                    itemCustomer.a("state", int.class);
                    itemCustomer.l(new b0.c_2() {
                                @Override
                                public void a(d_2 obj) {
                                    obj.k("imgWidth", 0);
                                    obj.k("imgHeight", 0);
                                    // showTime is filled from the existing stimeDate value of each
                                    // row.
                                    obj.j("showTime", obj.g("stimeDate"));
                                    obj.k("state", 0);
                                }
                            });
                }


                // The realm passed in is closed only on the version 1 path.
                realm.close();
            }
        }
    }


}
