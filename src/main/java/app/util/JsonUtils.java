/*
 * Thin Gson wrappers that turn JSON text into an object of a given class and back, with a new
 * default Gson on every call.
 */
package app.util;

import com.google.gson.Gson;

/**
 * Json工具类
 *
 */
public class JsonUtils {

    public static <T> T fromJson2(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    public static String toJson2(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

}
