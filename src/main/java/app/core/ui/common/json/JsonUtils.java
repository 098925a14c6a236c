/*
 * Converts between JSON text and Java objects with Gson, building a new default Gson on every
 * call. The many alias methods each forward to one of four core methods, so for the same input
 * they give the same result.
 */
package app.core.ui.common.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtils {

    /**
     * Gson returns null when json is null or empty, and throws JsonSyntaxException on malformed
     * text.
     */
    public static <T> T fromJsonToClass(String json, Class<T> clsT) {
        Gson gson = new Gson();
        return gson.fromJson(json, clsT);
    }

    public static Map<String, String> fromJsonToMap(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type Map<String, String> at runtime,
        // which a plain class literal cannot express; Gson needs it to build a string map.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static <T> T fromJsonToType(String json, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clsT) {
        return fromJsonToClass(json, clsT);
    }

    public static <T> T fromJson(String json, Type type) {
        return fromJsonToType(json, type);
    }

    public static <T> T parse(String json, Class<T> clsT) {
        return fromJsonToClass(json, clsT);
    }

    public static <T> T parseObject(String json, Class<T> clsT) {
        return fromJsonToClass(json, clsT);
    }

    public static Map<String, String> parseMap(String json) {
        return fromJsonToMap(json);
    }

    public static Object fromJsonByType(String json, Type type) {
        return fromJsonToType(json, type);
    }

    public static <T> T fromJson2(String json, Class<T> classOfT) {
        return fromJsonToClass(json, classOfT);
    }

    public static String toJson2(Object obj) {
        return toJson(obj);
    }

}
