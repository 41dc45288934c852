package com.evlerex.partner.http.configuration;

/**
 * Converting all request parameter units to Http request parameters that require this Params subclass
 *
 * General request parameters do not need to convert to the other parameter fields, the request parameters define member variables in the class, you can handle different request parameters,
 * convert parameters like {"key":"value"}
 *
 * */

public interface Params {
}
