/*
 * Sets up the app's Realm database once. init stores the application context, names the database
 * file and sets schema version 2. It makes that the default configuration and runs a migration
 * whose exceptions are ignored. getDefaultRealm then opens instances of that default.
 */
package app.util3;

import android.content.Context;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

import java.util.Date;

public class RealmConfig {

    public static Context appContext;

    public static Realm getDefaultRealm(){
       return Realm.getDefaultInstance();
    }
    public static void init(Context context) {
        // The stored context doubles as the done flag, so repeat calls do nothing.
        if (appContext != null) return;
        appContext = context.getApplicationContext();
        // 初始化动作
        Realm.init(appContext);
        RealmConfiguration.Builder configurationBuilder = new RealmConfiguration.Builder();
        configurationBuilder.name("MO2O.realm");
        configurationBuilder.schemaVersion(2L);
        RealmConfiguration config = configurationBuilder.build();
        Realm.setDefaultConfiguration(config);
        // 执行手动迁移
        try {
            // Any exception from the migration is swallowed, so init completes even when the
            // migration fails.
            Realm.migrateRealm(config, new MigrationListener());
        } catch (Exception e) {
            // 忽略迁移异常
        }

    }


    public static class MigrationListener implements RealmMigration {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            // 从版本1迁移：为ItemCustomer补充新字段
            if (oldVersion == 1) {
                // Only a version 1 database is changed; from any other old version the method does
                // nothing.
                RealmObjectSchema itemCustomer = realm.getSchema().get("ItemCustomer");
                if (itemCustomer != null) {

                    itemCustomer.addField("imgWidth", int.class);
                    itemCustomer.addField("imgHeight", int.class);
                    itemCustomer.addField("showTime", Date.class);
                    itemCustomer.addField("state", int.class);
                    // Every existing row gets zero for the two size fields and state, and showTime
                    // copies the row's old stimeDate value.
                    itemCustomer.transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    obj.setInt("imgWidth", 0);
                                    obj.setInt("imgHeight", 0);
                                    obj.setDate("showTime", obj.getDate("stimeDate"));
                                    obj.setInt("state", 0);
                                }
                            });
                }
            }
        }
    }


}
