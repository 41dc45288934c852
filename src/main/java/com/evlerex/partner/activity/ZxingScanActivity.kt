/*
 * Barcode scanning screen that inherits the ZXing embedded CaptureActivity behavior unchanged.
 */
package com.evlerex.partner.activity

import android.os.Bundle
import com.journeyapps.barcodescanner.CaptureActivity

class ZxingScanActivity : CaptureActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
