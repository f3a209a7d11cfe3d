package com.evtazo.evtazo.contract;

import com.evtazo.evtazo.base.BaseContract;
import com.evtazo.evtazo.bean.HomeBean;

import java.util.List;

/**
 * 获取在线真人列表
 */
public interface CompanyLiveContract {

    /**
     * getData takes an int type; the results arrive as a list through dataSuccess.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getData(int type);
    }

    interface View extends BaseContract.BaseView {
        void dataSuccess(List<HomeBean.LivingLiveHousModelListBean> list);
    }

}
