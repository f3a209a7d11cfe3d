/*
 * Declares a presenter that submits three strings for a live room notice, and a view that is told
 * only of success, with no payload.
 */
package com.evtazo.evtazo.contract;

import com.evtazo.evtazo.base.BaseContract;

public interface LiveNoticeContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void submitNotice(String re, String unit, String mLiveId);
    }

    interface View extends BaseContract.BaseView {
        void submitSuccess();
    }

}
