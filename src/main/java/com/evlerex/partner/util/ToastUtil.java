/*
 * Shows a short toast through the application context kept by Utils.
 */
package com.evlerex.partner.util;

import android.widget.Toast;

public class ToastUtil {

    public static void showMessage(String message) {
        Toast.makeText(Utils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
