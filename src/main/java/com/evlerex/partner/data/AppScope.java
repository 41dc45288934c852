/*
 * A Dagger scope marker; each type that carries it gets one cached instance per AppComponent.
 */
package com.evlerex.partner.data;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
