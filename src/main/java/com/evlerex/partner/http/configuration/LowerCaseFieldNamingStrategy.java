/*
 * Gson naming rule that lower-cases each Java field name with US locale rules, so userId maps to
 * userid.
 */
package com.evlerex.partner.http.configuration;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;
import java.util.Locale;

public class LowerCaseFieldNamingStrategy implements FieldNamingStrategy {

    @Override public String translateName(Field f) {
        return f.getName().toLowerCase(Locale.US);
    }
}
