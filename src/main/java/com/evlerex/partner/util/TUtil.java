package com.evlerex.partner.util;

import java.lang.reflect.ParameterizedType;

public class TUtil {

    /**
     * Creates an instance of the i-th type argument of o's generic superclass.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            ParameterizedType type = (ParameterizedType) o.getClass().getGenericSuperclass();
            return ((Class<T>) type.getActualTypeArguments()[i]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
