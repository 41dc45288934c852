/*
 * Marker interface with no members, and the bound for presenter view types.
 */
package com.evlerex.partner.base

interface BaseMvpView
