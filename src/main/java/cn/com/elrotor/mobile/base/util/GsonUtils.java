/*
 * Shares one Gson instance, which Gson supports across threads. fromJson lets JsonSyntaxException
 * reach the caller. Both fromLocalJson overloads catch it, log it and return null, so a corrupt
 * cached string reads as absent.
 */
package cn.com.elrotor.mobile.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Gson 工具：fromJson 用于接口数据，fromLocalJson 用于本地缓存的 json（解析失败返回 null）
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromLocalJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Logcat.D("fromLocalJson fail: " + e.getMessage());
            return null;
        }
    }

    /**
     * The Type overload handles generic targets such as a List of beans, which a Class argument
     * cannot describe.
     */
    public static <T> T fromLocalJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Logcat.D("fromLocalJson fail: " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
