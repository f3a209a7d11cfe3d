/*
 * Declares the presenter and view pair for loading a details record by id. The view receives the
 * resulting DetailsBean through getDataInfoComplete.
 */
package com.evtazo.evtazo.contract;

import com.evtazo.evtazo.base.BaseContract;
import com.evtazo.evtazo.bean.DetailsBean;

/**
 * 基本信息
 */
public interface BasicContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getDataInfo(String id);
    }

    interface View extends BaseContract.BaseView {
        void getDataInfoComplete(DetailsBean bean);
    }

}
