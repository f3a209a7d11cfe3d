/*
 * Declares a presenter that takes two type strings in queryIp and a view that receives one url
 * string back through returnUrl.
 */
package com.evtazo.evtazo.contract;

import com.evtazo.evtazo.base.BaseContract;

/**
 * 封装了一些比较公用的url
 */

public interface GeneralHtmlContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void queryIp(final String type_1,final String type_2);
    }

    interface  View extends BaseContract.BaseView{
        void returnUrl(String url);
    }

}
