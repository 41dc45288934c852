/*
 * Base for RxJava observers that places each subscription in a CompositeDisposable owned by the
 * caller, so clearing that container cancels the stream. It also offers check() to vet the code of
 * a RowsWrapper or RowsWrapperList. Subclasses still supply onNext, onError and onComplete.
 */
package com.evlerex.partner.util;

import com.evlerex.partner.http.api.RowsWrapper;
import com.evlerex.partner.http.api.RowsWrapperList;
import com.evlerex.partner.http.configuration.ApiException;
import com.evlerex.partner.http.configuration.CodeErrorShowException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private final CompositeDisposable compositeDisposable;

    public BaseObserver(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Every subscription goes into the shared container. The caller decides when to clear or
        // dispose it.
        compositeDisposable.add(d);
    }

    /**
     * Code 200 passes; any other code shows its text and fails.
     */
    public boolean check(RowsWrapper<?> wrapper) {
        return check(wrapper.getCode(), wrapper.getMsg());
    }

    /**
     * Same rule as the RowsWrapper overload, applied to list responses.
     */
    public boolean check(RowsWrapperList<?> wrapper) {
        return check(wrapper.getCode(), wrapper.getMsg());
    }

    /**
     * Both wrapper kinds end here. On any code other than OK, the error is shown before false is
     * returned, so callers only need to stop on false.
     */
    private boolean check(int code, String msg) {
        if (code == ApiException.CODE_OK) return true;
        CodeErrorShowException.show(code, msg);
        return false;
    }
}
