/*
 * Wraps an RxJava DisposableObserver so that each item reaches onSuccess, and an optional BaseView
 * hears about progress. requestComplete runs before each item and each error, an error also passes
 * its message to showErr(String), and normal completion calls complete. Without a view, only
 * onSuccess and error logging happen.
 */
package com.evtazo.evtazo.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtazo.evtazo.utils.LogUtil;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private
    @Nullable
    BaseContract.BaseView baseView;

    public BaseObserver() {

    }

    public BaseObserver(BaseContract.BaseView baseView) {

        this.baseView = baseView;
    }

    public abstract void onSuccess(T t);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(@NonNull T t) {
        if (baseView != null) {
            baseView.requestComplete();
        }
        onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        LogUtil.showLog("异常记录:" + e.toString());
        if (baseView != null) {
            baseView.requestComplete();
            // getMessage() may be null, and it is passed on unchanged.
            baseView.showErr(e.getMessage());

        }


    }

    @Override
    public void onComplete() {

        if (baseView != null) {
            baseView.complete();
        }

    }
}
