package com.evlerex.partner.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.evlerex.partner.R;

public class DialogHelper {

    // Loading dialog with a spinner and the text view tv_load_dialog; an outside touch does not close it.
    public static Dialog getLoadingDialog(Activity activity) {
        return create(activity, R.layout.dialog_loading);
    }

    // Message dialog with dialog_message, btn_yes and btn_no; the caller sets texts and listeners and shows it.
    public static Dialog showDialog(Context context) {
        return create(context, R.layout.dialog_common);
    }

    private static Dialog create(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
