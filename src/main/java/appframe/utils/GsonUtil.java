/*
 * Wraps one static Gson. The Type overload is for generic targets such as a List of items, which a
 * Class cannot express.
 */
package appframe.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json to object and back with one shared Gson.
 */
public class GsonUtil {

    public static final Gson gson = new Gson();

    public static <T> T getObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T getObject(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
