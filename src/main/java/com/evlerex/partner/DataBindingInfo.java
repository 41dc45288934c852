/*
 * Empty marker class with no fields or methods.
 */
package com.evlerex.partner;

public class DataBindingInfo {
}
