/*
 * Declares a presenter that loads music by a classification string and an int type, with the
 * results returned as a MusicBean list through musicSuccess.
 */
package com.evtazo.evtazo.contract;

import com.evtazo.evtazo.base.BaseContract;
import com.evtazo.evtazo.bean.MusicBean;

import java.util.List;

public interface MusicChildContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getMusic(String classification,int type);
    }

    interface  View extends BaseContract.BaseView{
        void musicSuccess(List<MusicBean> list);
    }

}
