/*
 * Empty model type with no fields or methods of its own.
 */
package com.evlerex.partner.bean;

public class HotelBillListInfo {
}
