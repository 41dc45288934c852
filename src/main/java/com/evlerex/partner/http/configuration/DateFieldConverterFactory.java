/*
 * Retrofit converter factory that acts only when the declared type is exactly Date. Returning null
 * for other types lets Retrofit try the next factory or its built-in conversion.
 */
package com.evlerex.partner.http.configuration;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns Date request values (query, field, path) into yyyy-MM-dd HH:mm:ss text.
 */
public class DateFieldConverterFactory extends Converter.Factory {

    public static DateFieldConverterFactory create() {
        return new DateFieldConverterFactory();
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Exact class comparison, so subclasses of Date and other date types are not matched here.
        if (type == Date.class) {
            // A new formatter per value means no SimpleDateFormat instance is shared between
            // threads. It formats in the device's default time zone.
            return (Converter<Date, String>) value ->
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(value);
        }
        return null;
    }
}
