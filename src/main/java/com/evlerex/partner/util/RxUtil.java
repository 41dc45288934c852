/*
 * Transformers that run an Observable's subscription on the IO scheduler and deliver its results
 * on the main thread. The second one also ties a loading dialog to the life of the subscription.
 */
package com.evlerex.partner.util;

import android.app.Activity;
import android.app.Dialog;

import com.evlerex.partner.view.dialog.DialogHelper;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Apply with compose(). Without observeOn, results would arrive on an IO thread and could not
     * touch views.
     */
    public static <T> ObservableTransformer<T, T> io2main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like io2main, with the loading dialog shown while the request runs.
     */
    public static <T> ObservableTransformer<T, T> io2mainLoad(Activity activity) {
        // The dialog is created once, when the transformer is built. Reusing one transformer for
        // several streams shares this dialog.
        Dialog dialog = DialogHelper.getLoadingDialog(activity);
        // The dialog is shown on subscribe and dismissed in doFinally, which runs after
        // completion, after an error or on disposal, so a cancelled request does not leave it
        // open.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> dialog.show())
                .doFinally(dialog::dismiss);
    }
}
