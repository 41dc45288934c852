/*
 * Lets Retrofit turn a Params object used as a string-valued parameter, such as @Query or @Field,
 * into one JSON string, serialized by the Gson passed to create. For any other type
 * stringConverter returns null, so Retrofit moves on to its next factory or its default toString
 * conversion.
 */
package com.evlerex.partner.http.configuration;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Convert Json request parameters to Http request parameters
 *
 * */

public class GsonParamsConverterFactory extends Converter.Factory {
    private Gson mGson;

    private GsonParamsConverterFactory(Gson gson){
        this.mGson = gson;
    }

    public static GsonParamsConverterFactory create(Gson gson){

        return new GsonParamsConverterFactory(gson);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only raw classes match. A parameterized type such as List<Foo> is not a Class, so it is
        // skipped.
        if (type instanceof Class<?> && Params.class.isAssignableFrom((Class<?>) type)){

            return new GsonParamsConverter(mGson, type);
        }

        return null;
    }

    private static class GsonParamsConverter implements Converter<Params, String>{
        private Gson mGson;
        private final Type mType;

        private GsonParamsConverter(Gson gson, Type type) {
            this.mGson = gson;
            this.mType = type;
        }


        @Override
        public String convert(Params value) throws IOException {

            // Serializes against the declared parameter type. For example, a Params with a field
            // name set to "a" becomes {"name":"a"}.
            return mGson.toJson(value, mType);
        }
    }
}
