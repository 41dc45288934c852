/*
 * Declares no request methods, so the Retrofit proxy built for it exposes none.
 */
package com.evlerex.partner.http.api;

public interface OtherService {
}
