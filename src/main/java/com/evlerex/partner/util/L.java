package com.evlerex.partner.util;

import android.util.Log;

public class L {

    /**
     * Logs the text and shows it as a toast.
     */
    public static void t(String message) {
        Log.i("L", String.valueOf(message));
        ToastUtil.showMessage(message);
    }
}
