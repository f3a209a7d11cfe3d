/*
 * Declares a presenter for local music and volume. The view receives songs both as MusicBean
 * objects and, separately, as plain names. volumeSuccess reports the maximum together with the
 * current progress.
 */
package com.evtazo.evtazo.contract;

import com.evtazo.evtazo.base.BaseContract;
import com.evtazo.evtazo.bean.MusicBean;

import java.util.List;

public interface MusicContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getLocalMusic();

        void getVolume();

        void setVolume(int progress);
    }

    interface  View extends BaseContract.BaseView{
        void musicSuccess(List<MusicBean> list);

        void volumeSuccess(int max,int progress);

        void musicNamesSuccess(List<String> list);
    }

}
