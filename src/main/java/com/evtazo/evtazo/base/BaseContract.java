/*
 * Contract between screens and presenters: BaseView is what a presenter may call on its screen,
 * and a BasePresenter binds to one view of type T from attachView until detachView.
 */
package com.evtazo.evtazo.base;

import android.content.Context;

public interface BaseContract {

    interface BaseView{
        Context getContext();
        boolean isActive();
        void startCall();
        void showToast(String msg);
        void complete();
        void showErr(Exception e);
        void showErr(String msg);
        void requestComplete();
        void showErr(Throwable e);

    }
    interface BasePresenter<T>{
        BasePresenter<T> attachView(T view);
        void detachView();
        T getView();
        boolean isViewAttached();

    }
}
