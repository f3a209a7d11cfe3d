/*
 * Declares a presenter that loads data by id. The view gets back a message string together with a
 * SkillBean list in one callback.
 */
package com.evtazo.evtazo.contract;

import com.evtazo.evtazo.base.BaseContract;
import com.evtazo.evtazo.bean.SkillBean;

import java.util.List;

/**
 * 擅长
 */
public interface ShareContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getData(String id);
    }

    interface View extends BaseContract.BaseView {
        void dataSuccess(String msg,List<SkillBean> list);
    }

}
