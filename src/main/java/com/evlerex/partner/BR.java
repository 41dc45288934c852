/*
 * Holds the data-binding id constant; _all is id 0.
 */
package com.evlerex.partner;

public class BR {
  public static final int _all = 0;
}
