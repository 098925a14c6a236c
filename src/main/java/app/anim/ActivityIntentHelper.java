package app.anim;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Hands objects that are not Parcelable or Serializable to the next activity: the object stays in
 * memory under a key, and the intent carries only that key. clearIntent drops what an intent
 * carried once its activity is done with it.
 */
public class ActivityIntentHelper {

    public static final String KEY_PREFIX = "activity_intent_helper:";
    /**
     * An entry stays until clearIntent removes it. The map is static and lives only in memory, so
     * after the process is recreated a restored intent's key finds nothing and reads as null.
     */
    public static final Map<String, Object> objects = new HashMap<>();

    public static void putExtraObject(Intent intent, String name, Object value) {
        // A fresh random key on every put, so objects put under the same name for different
        // intents never share an entry.
        String key = UUID.randomUUID().toString();
        synchronized (objects) {
            objects.put(key, value);
        }
        intent.putExtra(KEY_PREFIX + name, key);
    }

    public static Object getExtraObject(Intent intent, String name) {
        // Gives null for a null intent, a name never put, or a key already cleared.
        String key = intent == null ? null : intent.getStringExtra(KEY_PREFIX + name);
        synchronized (objects) {
            return key == null ? null : objects.get(key);
        }
    }

    public static void putExtra(Intent intent, String name, Object value) {
        putExtraObject(intent, name, value);
    }

    public static Object getExtra(Intent intent, String name) {
        return getExtraObject(intent, name);
    }

    public static void clearIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        // Only extras with KEY_PREFIX are touched; other extras of the intent are left alone.
        for (String name : intent.getExtras().keySet()) {
            if (name.startsWith(KEY_PREFIX)) {
                synchronized (objects) {
                    objects.remove(intent.getStringExtra(name));
                }
            }
        }
    }
}
