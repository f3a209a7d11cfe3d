package com.evtazo.evtazo.base;

import android.app.Service;
import android.content.Context;

/**
 * An abstract Android Service that meets the BaseView contract with empty feedback methods.
 */
public abstract class ViewService extends Service implements BaseContract.BaseView {

    @Override
    public void showErr(Throwable e) {

    }

    @Override
    public void showErr(String err) {

    }

    @Override
    public void showErr(Exception e) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void requestComplete() {

    }

    @Override
    public void startCall() {

    }

    @Override
    public void complete() {

    }

    /**
     * Returns null here, so a presenter needing a Context gets one only if a subclass overrides
     * this.
     */
    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Always false in this base class.
     */
    @Override
    public boolean isActive() {
        return false;
    }
}
