/*
 * A base presenter that holds one view and tracks its RxJava subscriptions. attachView stores the
 * view and creates the subscription container. addDisposable runs work on the io scheduler and
 * delivers results on the Android main thread. detachView clears the view and disposes every
 * tracked subscription.
 */
package com.evtazo.evtazo.base;

import android.text.TextUtils;

import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity;
import com.evtazo.evtazo.user.UserInfoHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {
    private T mvpView;
    private CompositeDisposable compositeDisposable;

    public RPresenter() {
    }

    public RPresenter(T mvpView) {
        attachView(mvpView);
    }

    @Override
    public RPresenter<T> attachView(T view) {
        mvpView = view;
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return this;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        removeDisposable();
    }

    @Override
    public boolean isViewAttached() {
        return mvpView != null;
    }

    @Override
    public T getView() {
        return mvpView;
    }

    /**
     * attachView must be called first: with the no-arg constructor, compositeDisposable is still
     * null here and this throws NullPointerException.
     */
    protected void addDisposable(Observable<?> observable, BaseObserver baseObserver) {
        /**
         * 订阅
         */
        compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(baseObserver));

        TextUtils.isEmpty(Constant.JPUSH_REGISTRATION_ID);
    }

    public void removeDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Needs an attached view, because it dereferences mvpView to get the Context.
     */
    public void showVipDialog() {
        NewPayActivity.Companion.start(mvpView.getContext(), UserInfoHelper.getInstance().getUser().getSex() + 1);
    }
}
