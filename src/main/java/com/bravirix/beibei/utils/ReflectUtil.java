/*
 * Reads a field by name through reflection and returns null on any failure.
 */
package com.bravirix.beibei.utils;

import java.lang.reflect.Field;

/**
 * @Description 反射工具类
 */
public class ReflectUtil {

    public static <T> Object getField(Class<T> clazz, T object, String name) {
        try {
            // Only fields declared on clazz itself are found, not inherited ones.
            Field field = clazz.getDeclaredField(name);
            if (field != null) {
                field.setAccessible(true);
                return field.get(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
