/*
 * Declares a presenter that loads by page number. The view has two callbacks, one for a
 * GiftListBean list and one for a WallBean.
 */
package com.evtazo.evtazo.contract;

import com.evtazo.evtazo.base.BaseContract;
import com.evtazo.evtazo.bean.GiftListBean;
import com.evtazo.evtazo.bean.WallBean;

import java.util.List;

public interface WallContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getData(int page);
    }

    interface View extends BaseContract.BaseView {
        void getGiftList(List<GiftListBean> list);

        void getWallSuccess(WallBean wallBean);
    }

}
